package idea.siyana;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Adapter;

import backend.BackendServer;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.MODELS.Customer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Helpers shared by the tests: the backend replacement, waiting for AsyncTasks, a customer. */
public final class TestSupport {
    /** The device id of the phone the tests run the app on. */
    public static final String DEVICE = "356938035643809";
    private static int nextNumber = 10000000;

    private TestSupport() {
    }

    public static BackendServer backend() {
        return BackendServer.start();
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Lets the app read the phone's device id, as Login and registration do. */
    public static void onDevice() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_PHONE_STATE");
        shadowOf(context().getSystemService(TelephonyManager.class)).setDeviceId(DEVICE);
    }

    /** What an adapter offers, in order. */
    public static List<Object> items(Adapter adapter) {
        List<Object> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i));
        }
        return items;
    }

    /**
     * Runs the main looper, its clock moving on 10 ms a round so that layout passes run, until the
     * condition holds: AsyncTasks work on their own threads.
     */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("condition not met in time");
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Taps the view and runs the main looper, so that the tap's debouncing ends; returns the
     * screen the tap started, or null.
     */
    public static Intent tap(Activity activity, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    /** The last dialog shown with this title, or null. */
    public static Dialog dialogTitled(String title) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (title.equals(String.valueOf(shadowOf(shown.get(i)).getTitle()))) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** The last dialog shown that holds a view with this id and still shows, or null. */
    public static Dialog dialogWithView(int id) {
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            if (shown.get(i).isShowing() && shown.get(i).findViewById(id) != null) {
                return shown.get(i);
            }
        }
        return null;
    }

    /** A mobile number no test has registered yet. */
    public static synchronized String newMobile() {
        return "07" + (nextNumber++);
    }

    /** Registers a customer with the backend through the app's ServerCall. */
    public static Customer registerCustomer(String mobile, String imei) {
        List<NameValuePair> pairs = new ArrayList<>();
        String[][] fields = {{"fname", "NIMAL"}, {"lname", "PERERA"}, {"imei", imei}, {"email", "nimal@mail.example"},
                {"contact", mobile}, {"addressNo", "12"}, {"addressStreet", "TEMPLE ROAD"}, {"addressCity", "KANDY"},
                {"nic", "851234567V"}, {"district", "Kandy"}, {"showroom", "Kandy City"}, {"sex", "MALE"},
                {"user_type", "Customer"}};
        for (String[] field : fields) {
            pairs.add(new BasicNameValuePair(field[0], field[1]));
        }
        new ServerCall().ServerCall("https://api.example/api/appuser.php", pairs);
        String id = null;
        synchronized (backend().users) {
            for (Map<String, String> user : backend().users) {
                if (mobile.equals(user.get("mobile_number"))) {
                    id = user.get("id");
                }
            }
        }
        return new Customer(id, imei, "NIMAL", "PERERA", "851234567V", "12", "TEMPLE ROAD", "KANDY",
                "nimal@mail.example", mobile, "MALE", "Customer", "Kandy", "Kandy City");
    }
}
