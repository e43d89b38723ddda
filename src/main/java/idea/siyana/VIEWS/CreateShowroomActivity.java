/*
 * Records the device's current position on a map and sends it, together with the stored customer's
 * id, to a server as a showroom location. If the device is online at start, onCreate binds the
 * views and loads the map asynchronously. The map then enables the my-location layer, centres on
 * the last known fix and subscribes to updates, and each fix reaches onLocationChanged, which
 * stores the latitude and longitude and moves the camera. The add button runs AddShowroom, which
 * reads the saved customer, posts the id and coordinates, and shows the server's description in a
 * dialog.
 */
package idea.siyana.VIEWS;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.MODELS.Customer;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class CreateShowroomActivity extends FragmentActivity implements LocationListener {

    String TAG = "koshi";
    public GoogleMap gMap;
    @BindView(R.id.mapViewAddSr)
    MapView mapViewAddSr;
    /**
     * Both stay 0.0 until the first fix; AddShowroom sends whatever values are held when the
     * button is pressed.
     */
    double latitude, longitude;

    @BindView(R.id.btnAddShowroom)
    Button btnAddShowroom;

    String showroomStatus;

    Customer customer = new Customer();

    /**
     * Holds "0" until the first fix, so onMapReady replays the last known location only before any
     * update has arrived.
     */
    String status="0";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_showroom);

        // Views are bound and the map is loaded only when online; otherwise mapViewAddSr stays
        // null, which is why the lifecycle overrides check for null.
        if (isOnline()) {
            ButterKnife.bind(this);
            // MapView needs the activity's onCreate, with the saved state, forwarded to it before
            // it can load.
            mapViewAddSr.onCreate(savedInstanceState);

            mapViewAddSr.getMapAsync(new OnMapReadyCallback() {
                @SuppressWarnings("MissingPermission")
                @Override
                public void onMapReady(GoogleMap mMap) {
                    MapsInitializer.initialize(getApplicationContext());
                    gMap = mMap;
                    gMap.getUiSettings().setZoomControlsEnabled(true);

                    gMap.setMyLocationEnabled(true);

                    LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
                    Criteria criteria = new Criteria();
                    // Passing true makes getBestProvider choose only among enabled providers; the
                    // empty Criteria sets no requirements.
                    String provider = locationManager.getBestProvider(criteria, true);
                    Location location = locationManager.getLastKnownLocation(provider);

                    if (location != null && status=="0") {
                      onLocationChanged(location);
                    }

                    // Requests updates at least 20000 ms apart with no minimum distance, delivered
                    // to this activity; onDestroy removes them.
                    locationManager.requestLocationUpdates(provider, 20000, 0, CreateShowroomActivity.this);
                }
            });


        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (mapViewAddSr != null) {
            mapViewAddSr.onResume();
        }
    }

    @Override
    protected void onPause() {
        // The map is paused before super.onPause, matching how onResume resumes it after
        // super.onResume.
        if (mapViewAddSr != null) {
            mapViewAddSr.onPause();
        }
        super.onPause();
    }

    /**
     * Location updates are removed before the map is destroyed, so onLocationChanged cannot reach
     * the map afterwards.
     */
    @Override
    protected void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        if (mapViewAddSr != null) {
            mapViewAddSr.onDestroy();
        }
        super.onDestroy();
    }

    @OnClick(R.id.btnAddShowroom)
    void BtnAddShowroom() {
        new AddShowroom().execute();
    }

    @OnClick(R.id.imgBtnBACK)
    void BtnBack() {
        finish();
    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();

        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG, "isOnline: True");

            return true;
        }
        Log.d(TAG, "isOnline: False");
        return false;
    }
    @Override
    public void onLocationChanged(Location location) {
        // Marks that a fix has arrived, so the status check in onMapReady no longer passes.
        status = "1";
        latitude = location.getLatitude();
        longitude = location.getLongitude();

        LatLng latLng = new LatLng(latitude, longitude);
        // Centres on the fix at a fixed zoom level of 7.
        CameraPosition cameraPosition = new CameraPosition.Builder().target(
                new LatLng(latitude, longitude)).zoom(7).build();

        // gMap is already set here, because updates are requested, and the last fix replayed, only
        // inside onMapReady after gMap is assigned.
        gMap.animateCamera(CameraUpdateFactory
                .newCameraPosition(cameraPosition));

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    public class AddShowroom extends AsyncTask<String, Void, String> {

        ServerCall serverCall = new ServerCall();
        String showroomURL = "https://backend.example/api/add_showroom.php";
        String status;

        Login login = new Login();
        @Override
        protected void onPreExecute() {
            SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(CreateShowroomActivity.this);
            Gson gson = new Gson();
            String json = appSharedPrefs.getString("CustomerObject", "");
            // Runs on the UI thread before doInBackground and replaces the outer customer with the
            // JSON stored under "CustomerObject".
            customer = gson.fromJson(json, Customer.class);
        }

        @Override
        protected String doInBackground(String... params) {
            try {
                // The capacity of 3 matches the three parameters sent: user id, longitude and
                // latitude.
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(3);

                nameValuePairs.add(new BasicNameValuePair("uId", customer.getUserId()));
                Log.d(TAG, "uid " + customer.getUserId());

                nameValuePairs.add(new BasicNameValuePair("sr_long", String.valueOf(longitude)));
                nameValuePairs.add(new BasicNameValuePair("sr_lat", String.valueOf(latitude)));

                String response = serverCall.ServerCall(showroomURL, nameValuePairs);
                Log.d(TAG, "str2" + response);

                // Expects a JSON object with a "dataset" object whose "description" becomes the
                // status; each loop pass reads the same key, so the result is that one value.
                JSONObject jObject = new JSONObject(response).getJSONObject("dataset");

                for (int i = 0; i < jObject.length(); i++) {
                    showroomStatus = jObject.getString("description");
                    Log.d(TAG, "shwStatus " + showroomStatus);
                }
            } catch (Exception e) {
                // Any failure in building the request, calling the server or parsing the reply
                // gives this fallback text instead.
                showroomStatus = "Showroom location not sent";
            }
            return showroomStatus;
        }

        @Override
        protected void onPostExecute(String s) {

            AlertDialog.Builder alertDialog = new AlertDialog.Builder(CreateShowroomActivity.this);
            // Shows the showroomStatus field, which holds the same value as s.
            alertDialog.setMessage("" + showroomStatus);
            alertDialog.setIcon(R.drawable.ic_pin_drop_pink_18dp);
            alertDialog.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {

                    dialog.cancel();
                }
            });
            alertDialog.show();
        }
    }
}
