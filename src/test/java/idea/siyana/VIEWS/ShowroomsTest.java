/*
 * Tests the Showrooms map screen and CreateShowroomActivity, which sends a showroom suggestion.
 * The first test checks the markers and both spinners, then narrows them by picking a district and
 * a showroom, and checks the markers and the camera after each pick. The second grants the
 * location permission and gives GPS a last known fix. It then sends a suggestion with a customer
 * stored and again without one, and checks the backend's record, the dialog text of each attempt,
 * and that location updates stop once the screen is destroyed.
 */
package idea.siyana.VIEWS;

import static idea.siyana.TestSupport.DEVICE;
import static idea.siyana.TestSupport.backend;
import static idea.siyana.TestSupport.context;
import static idea.siyana.TestSupport.items;
import static idea.siyana.TestSupport.newMobile;
import static idea.siyana.TestSupport.registerCustomer;
import static idea.siyana.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.location.Location;
import android.location.LocationManager;
import android.preference.PreferenceManager;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.Customer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class ShowroomsTest {
    /**
     * The showroom names in the order the spinner must list them after its City prompt.
     */
    private static final List<String> SHOWROOMS = Arrays.asList("Colombo Fort", "Dehiwala", "Maharagama", "Kandy City",
            "Peradeniya", "Galle Fort", "Hikkaduwa", "Jaffna Town", "Chavakachcheri");

    @Before
    public void setUp() {
        backend();
    }

    /**
     * Collects marker positions into a list, so a whole set of markers can be compared with
     * equals.
     */
    private static List<LatLng> positions(List<Marker> markers) {
        List<LatLng> positions = new ArrayList<>();
        for (Marker marker : markers) {
            positions.add(marker.getPosition());
        }
        return positions;
    }

    @Test
    public void theMapAndSpinnersFollowTheDistrictAndShowroomPicked() {
        Showrooms screen = Robolectric.buildActivity(Showrooms.class).setup().get();
        waitFor(() -> screen.spinner_district.getAdapter() != null);
        // Advancing the main looper one second lets delayed work on the main thread finish before
        // the markers are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // With no district picked, every showroom has a marker.
        assertEquals(SHOWROOMS.size(), screen.gMap.getMarkers().size());
        assertEquals(Arrays.asList("Districts", "Colombo", "Kandy", "Galle", "Jaffna"),
                items(screen.spinner_district.getAdapter()));
        List<Object> offered = items(screen.spinner_showrooms.getAdapter());
        assertEquals("City", offered.get(0));
        assertEquals(SHOWROOMS, offered.subList(1, offered.size()));

        // Position 2 is Kandy, because position 0 is the Districts prompt.
        screen.spinner_district.setSelection(2);
        // Three entries means the City prompt plus Kandy's two showrooms.
        waitFor(() -> screen.spinner_showrooms.getAdapter().getCount() == 3);
        assertEquals(Arrays.asList("City", "Kandy City", "Peradeniya"), items(screen.spinner_showrooms.getAdapter()));
        assertEquals(Arrays.asList(new LatLng(7.2906, 80.6337), new LatLng(7.2690, 80.5940)), positions(screen.gMap.getMarkers()));

        // Position 2 is Peradeniya; picking it must leave one marker and move the camera there at
        // zoom 9.
        screen.spinner_showrooms.setSelection(2);
        waitFor(() -> screen.gMap.getMarkers().size() == 1);
        assertEquals(new LatLng(7.2690, 80.5940), screen.gMap.getMarkers().get(0).getPosition());
        assertEquals(new LatLng(7.2690, 80.5940), screen.gMap.getCameraPosition().target);
        assertEquals(9f, screen.gMap.getCameraPosition().zoom, 0f);
    }

    @Test
    public void aSuggestedShowroomIsSentFromWhereTheCustomerStands() {
        Customer customer = registerCustomer(newMobile(), DEVICE);
        new SharedPref().SaveCustomer(customer, context());
        // The permission, an enabled GPS provider and a last known fix let the screen read a
        // location under Robolectric.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.ACCESS_FINE_LOCATION");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(6.9271);
        here.setLongitude(79.8612);
        LocationManager locationManager = context().getSystemService(LocationManager.class);
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        ActivityController<CreateShowroomActivity> controller = Robolectric.buildActivity(CreateShowroomActivity.class).setup();
        CreateShowroomActivity screen = controller.get();
        // The camera starts at the last known location.
        assertEquals(new LatLng(6.9271, 79.8612), screen.gMap.getCameraPosition().target);

        screen.btnAddShowroom.performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Showroom location received", shadowOf(dialog).getMessage().toString());
        // The newest suggestion must carry the customer's id and the coordinates as text.
        Map<String, String> suggestion = backend().suggestions.get(backend().suggestions.size() - 1);
        assertEquals(customer.getUserId(), suggestion.get("uId"));
        assertEquals("6.9271", suggestion.get("sr_lat"));
        assertEquals("79.8612", suggestion.get("sr_long"));

        // with no customer stored the add fails, and the dialog does not repeat the last success
        PreferenceManager.getDefaultSharedPreferences(context()).edit().remove("CustomerObject").commit();
        screen.btnAddShowroom.performClick();
        // The test waits for a dialog object other than the first one, so that the second
        // attempt's answer is the one read.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != dialog);
        assertEquals("Showroom location not sent", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // leaving the screen stops its location updates
        controller.pause().stop().destroy();
        // No listener may remain registered with the location manager after destroy.
        assertEquals(0, shadowOf(locationManager).getLocationUpdateListeners().size());
    }
}
