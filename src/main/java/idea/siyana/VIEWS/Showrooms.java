/*
 * Shows showrooms on a map and lets the user narrow them by district or pick one showroom from two
 * spinners. Once the map is ready, SpinnerData fetches every showroom, stores coordinates and
 * names in the activity's lists, draws dot markers and fills both spinners. Picking a district
 * runs DistrictData, which fetches that district's showrooms, draws labelled markers and refills
 * the showroom spinner. Picking a showroom runs ShowroomData, which draws one marker with its name
 * and phone number and zooms to it. Each task shows a non-cancelable progress dialog while it
 * runs. When offline, the activity only shows a dialog that closes it.
 */
package idea.siyana.VIEWS;

import android.annotation.TargetApi;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.MapsInitializer;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.maps.android.ui.IconGenerator;

import idea.siyana.CONTROLS.ServerCall;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The class's own onMapReady is empty; the map is actually set up by the anonymous callback passed
 * to getMapAsync in onCreate.
 */
public class Showrooms extends FragmentActivity implements OnMapReadyCallback{

    @BindView(R.id.district)
    Spinner spinner_district;
    @BindView(R.id.showroom)
    Spinner spinner_showrooms;
    String TAG ="showroomsLog";
    /**
     * Set only in the map-ready callback in onCreate. allLocations, the district listener and the
     * tasks' UI runnables call it directly, so they must run after that callback.
     */
    public GoogleMap gMap;
    Marker marker1;
    @BindView(R.id.imgBtnBACK)
    ImageButton imgbtnBack;
    @BindView(R.id.btnCreateShowroom)
    Button btnCreateShowroom;
    @BindView(R.id.mapView)
    MapView mMapView;
    /**
     * Filled in step with district_showroomNameList by DistrictData, so index i of one matches index
     * i of the other. Both are cleared after the markers are drawn, or when the request fails.
     */
    ArrayList<LatLng> district_locationsList = new ArrayList<LatLng>();
    ArrayList<String> district_showroomNameList = new ArrayList<String>();
    /**
     * Coordinates of every showroom, filled by SpinnerData and drawn as dots by allLocations.
     * Entry i here matches entry i+1 of all_showroomsName, because that list begins with "City".
     */
    ArrayList<LatLng> all_showroomsList = new ArrayList<LatLng>();
    /**
     * Starts with the "City" entry.
     */
    ArrayList<String> all_showroomsName = new ArrayList<String>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_showrooms);
        // Views are bound and the map is started only when a network is connected or connecting.
        // Otherwise the else branch shows a dialog and the fields stay unbound.
        if(isOnline()) {
            ButterKnife.bind(this);
            // MapView needs its lifecycle forwarded by hand. onCreate must receive the saved state
            // before getMapAsync; onResume, onPause and onDestroy below pass on the rest.
            mMapView.onCreate(savedInstanceState);
            // gMap stays null until this callback runs. Every later use of gMap depends on it
            // having run first, so the showrooms are loaded only from here.
            mMapView.getMapAsync(new OnMapReadyCallback() {
                @Override
                public void onMapReady(GoogleMap mMap) {
                    // Initialises the Maps API so BitmapDescriptorFactory can build marker icons
                    // later.
                    MapsInitializer.initialize(getApplicationContext());
                    gMap = mMap;
                    gMap.getUiSettings().setZoomControlsEnabled(true);
                    // Starts the full showroom load now that gMap is set.
                    new SpinnerData(Showrooms.this).execute("gdfgdgf");
                }
            });
            spinner_district.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String selected_district = spinner_district.getSelectedItem().toString();
                    if (selected_district == "Districts") {
                        // For the "Districts" entry, the map is cleared, every showroom dot is
                        // redrawn and the full name list goes back into the showroom spinner.
                        gMap.clear();
                        allLocations();
                        setShowroomSpinner(all_showroomsName);
                    } else {
                        // Any other entry is sent by its display name as the d_id request
                        // parameter. The task then redraws the markers and refills the showroom
                        // spinner with that district's names.
                        new DistrictData(getApplicationContext()).execute(selected_district);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
            spinner_showrooms.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    final String selected_showroom = spinner_showrooms.getSelectedItem().toString();
                    if (selected_showroom == "City") {

                    } else {
                        // A showroom name is sent as sr_name. ShowroomData replaces all markers
                        // with that single showroom.
                        new ShowroomData(getApplicationContext()).execute(selected_showroom);
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });
        }else {
            // Offline path: nothing is bound and the map view is never created, so mMapView stays
            // null and the lifecycle methods below skip it.
            android.support.v7.app.AlertDialog.Builder dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
            dialogBuilder.setMessage("No internet connection.Turn on Data & reload the app again..");
            dialogBuilder.setCancelable(true);
            dialogBuilder.setPositiveButton("Ok",new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int id) {
                    // Finishes this activity, then opens the system data-usage settings screen by
                    // explicit class name so the user can turn on mobile data.
                    finish();
                    Intent intent = new Intent(Intent.ACTION_MAIN);
                    intent.setClassName("com.android.settings", "com.android.settings.Settings$DataUsageSummaryActivity");
                    startActivity(intent);
                }
            });
            dialogBuilder.setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                    finish();
                }
            });

            android.support.v7.app.AlertDialog alertDialog = dialogBuilder.create();
            alertDialog.show();
        }
    }
    @OnClick (R.id.imgBtnBACK)
    void BtnBack(){
        finish();
    }
    /**
     * Called through the click listener set up in Showrooms_ViewBinding. It starts
     * CreateShowroomActivity on top of this one, which stays in the back stack.
     */
    @OnClick (R.id.btnCreateShowroom)
    void BtnCreateShowroom(){
        Intent intent = new Intent(this,CreateShowroomActivity.class);
        startActivity(intent);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // mMapView is null when onCreate took the offline path, because ButterKnife never bound
        // it.
        if (mMapView != null) {
            mMapView.onResume();
        }
    }

    @Override
    protected void onPause() {
        if (mMapView != null) {
            mMapView.onPause();
        }
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mMapView != null) {
            mMapView.onDestroy();
        }
        super.onDestroy();
    }

    /**
     * Returns true only when an active network exists and is connected or connecting. If there is
     * no active network, the result is false.
     */
    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            Log.d(TAG, "isOnline: True");
            return true;
        }
        Log.d(TAG, "isOnline: False");
        return false;
    }

    /**
     * Adds a dot marker for each entry of all_showroomsList without clearing the map, then
     * animates to a fixed centre at zoom 7. It is called from SpinnerData.onPostExecute on a fresh
     * map and, in the district listener, right after gMap.clear.
     */
    public void allLocations(){
        List<Marker> markersList = new ArrayList<Marker>();
        MarkerOptions position;
        for (int i = 0;i<all_showroomsList.size();i++){
            position = new MarkerOptions().position(all_showroomsList.get(i));
            position.icon(BitmapDescriptorFactory.fromResource(R.drawable.loc_dot));
            gMap.addMarker(position);
        }
        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(7.341569,80.99371)).zoom(7).build();
        gMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));
    }
    /**
     * Posts the adapter change to the UI thread, so callers on any thread can use it.
     */
    public void setDistrictSpinner(final ArrayList<String> spinnerName){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayAdapter<String> deviceAdapter = new ArrayAdapter<String>(Showrooms.this, android.R.layout.simple_spinner_item, spinnerName);
                deviceAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_district.setAdapter(deviceAdapter);
            }
        });
    }
    /**
     * Receives three kinds of list: SpinnerData's showroomsList, all_showroomsName when
     * "Districts" is chosen, and DistrictData's sorted_showroomsName. Each of these begins with
     * "City".
     */
    public void setShowroomSpinner(final ArrayList<String> spinnerName){
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ArrayAdapter<String> showroomAdapter = new ArrayAdapter<String>(Showrooms.this, android.R.layout.simple_spinner_item, spinnerName);
                showroomAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinner_showrooms.setAdapter(showroomAdapter);
            }
        });

    }
    /**
     * Loads the whole showroom list once. doInBackground fills the name, district and coordinate
     * lists; onPostExecute then draws the dots and fills both spinners on the UI thread.
     */
    public class SpinnerData extends AsyncTask<String, Void, Integer>{

        ProgressDialog progress;
        String TAG = "showroomsLog";
        /**
         * District ids already seen, used only to skip repeats. districtNameList gets a name only
         * the first time an id appears. For example, showrooms in districts 3, 5, 3 leave
         * districtNameList as "Districts" plus two names.
         */
        ArrayList<String> districtNoList = new ArrayList<String>();
        ArrayList<String> districtNameList = new ArrayList<String>();
        /**
         * Names for the showroom spinner: "City" first, then every showroom in response order.
         */
        ArrayList<String> showroomsList = new ArrayList<String>();
        Context context;

        public SpinnerData(Context context) {

        }

        @Override
        protected void onPreExecute() {
            // Built with the activity rather than the passed context, because a dialog needs an
            // activity window.
            progress = new ProgressDialog(Showrooms.this);
            progress.setMessage("processing....");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            // Because it can't be dismissed by the user, the dialog stays until onPostExecute
            // cancels it.
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected Integer doInBackground(String... strings) {
            try {

                Log.d(TAG, "Inside ASyntask");
                // The full-list request sends no parameters.
                List<NameValuePair> nameValuePairs = new ArrayList<>(0);
                ServerCall serverCall = new ServerCall();

                String str = serverCall.ServerCall("https://www.showrooms.example/api/showroom.php", nameValuePairs);

                Log.d(TAG, "str" + str);
                // The response is expected to be an object whose "dataset" array holds one object
                // per showroom with sr_dist, sr_distname, sr_name, sr_lati and sr_long. The
                // coordinates arrive as strings and are parsed to doubles.
                JSONObject json = new JSONObject(str);
                Log.d(TAG, "JSON Object " + json);
                JSONArray jArray = json.getJSONArray("dataset");
                Log.d(TAG, "JSON Array " + jArray);
                Log.d(TAG, "JSON Array length" + jArray.length());
                // The placeholders are added before the loop so that each spinner shows them as
                // its first entry.
                showroomsList.add("City");
                all_showroomsName.add("City");
                districtNameList.add("Districts");
                for (int i = 0; i < jArray.length(); i++) {
                    final JSONObject showroomObject = jArray.getJSONObject(i);
                    Log.d(TAG, "jo1" + showroomObject);
                    final String district = showroomObject.getString("sr_dist");
                    showroomsList.add(showroomObject.getString("sr_name"));

                    String dis_Lat = showroomObject.getString("sr_lati");
                    String dis_Lon = showroomObject.getString("sr_long");

                    // A missing key or an unparsable coordinate throws and jumps to the catch. The
                    // lists then keep only the showrooms added before the failing entry.
                    all_showroomsList.add(new LatLng(Double.parseDouble(dis_Lat),Double.parseDouble(dis_Lon)));
                    all_showroomsName.add(showroomObject.getString("sr_name"));

                    Log.d(TAG, "district" + district);
                    if (!districtNoList.contains(district)) {
                        districtNoList.add(district);
                        districtNameList.add(showroomObject.getString("sr_distname"));
                    }
                }
                Log.d(TAG, "Array List_Sidtrict no" + districtNoList.size());
                Log.d(TAG, "Array List_district name" + districtNameList.size());
                Log.d(TAG, "Array List_showrooms" + showroomsList.size());

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Integer integer) {
            super.onPostExecute(integer);
            // Runs on the UI thread, so allLocations can draw on the map directly.
            progress.cancel();
            allLocations();
            setDistrictSpinner(districtNameList);
            setShowroomSpinner(showroomsList);
        }

    }
    /**
     * Fetches the showrooms of one district. doInBackground parses them into the shared district
     * lists and sorted_showroomsName, then posts the marker drawing to the UI thread.
     * onPostExecute closes the dialog and puts the district's names into the showroom spinner.
     */
    public class DistrictData extends AsyncTask<String ,Void, String>{

        ProgressDialog progress;
        /**
         * List for the showroom spinner in this task: "City", then the district's showroom names
         * in response order.
         */
        ArrayList<String> sorted_showroomsName = new ArrayList<String>();

        public DistrictData(Context context) {

        }

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(Showrooms.this);
            progress.setMessage("processing....");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(1);

                final String selected_district = strings[0];
                Log.d(TAG, "Param "+selected_district );
                nameValuePairs.add(new BasicNameValuePair("d_id", selected_district));

                ServerCall serverCall = new ServerCall();

                String str = serverCall.ServerCall("https://www.showrooms.example/api/sr.php", nameValuePairs);

                Log.d(TAG, "str2" + str);
                // The response is expected to be an object whose "dataset" array holds objects
                // with sr_lati, sr_long and sr_name.
                JSONObject json = new JSONObject(str);
                Log.d(TAG, "JSON Object " + json);
                JSONArray jArray = json.getJSONArray("dataset");

                sorted_showroomsName.add("City");
                for (int i = 0; i < jArray.length(); i++) {
                    final JSONObject showroomObject = jArray.getJSONObject(i);
                    Log.d(TAG, "jo2" + showroomObject);

                    String dis_Lat = showroomObject.getString("sr_lati");
                    String dis_Lon = showroomObject.getString("sr_long");

                    // The two shared lists are cleared inside the posted runnable, after drawing,
                    // or in the catch below when the request fails.
                    district_locationsList.add(new LatLng(Double.parseDouble(dis_Lat),Double.parseDouble(dis_Lon)));
                    district_showroomNameList.add(showroomObject.getString("sr_name"));
                    sorted_showroomsName.add(showroomObject.getString("sr_name"));

                }

                Log.d(TAG, "sorted" + district_showroomNameList.size());

                final List<Marker> markersList = new ArrayList<Marker>();


                // Map calls must run on the UI thread, so the drawing is posted from the worker
                // thread.
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // Removes the previous dots or labelled markers before this district is
                        // drawn.
                        gMap.clear();
                        for (int i = 0;i<district_locationsList.size();i++){
                            Log.d(TAG,"district location"+district_locationsList.size());
                            // Each marker's icon is a bitmap rendered from a white TextView
                            // holding the showroom name.
                            TextView exText = new TextView(Showrooms.this);
                            exText.setText(district_showroomNameList.get(i));
                            exText.setTextColor(Color.WHITE);
                        /*
                        For customized Marker
                         */
                            IconGenerator iconGenerator = new IconGenerator(Showrooms.this);
                            iconGenerator.setContentView(exText);
                            iconGenerator.setColor(Color.parseColor("#ed008c"));
                            Bitmap iconBitMap = iconGenerator.makeIcon();
                            Marker m = gMap.addMarker(new MarkerOptions().
                                    position(district_locationsList.get(i)).icon(BitmapDescriptorFactory.fromBitmap(iconBitMap)));
                            markersList.add(m);
                                Log.d(TAG,"location "+String.valueOf(district_locationsList.get(i)));


                                // The bounds are rebuilt after every marker from all markers
                                // placed so far, so the last camera move fits the whole district.
                                // For example, after the third marker the bounds span markers one
                                // to three. With only one showroom, the bounds are a single point.
                                LatLngBounds.Builder builder = new LatLngBounds.Builder();
                                for (Marker marker: markersList) {
                                    builder.include(marker.getPosition());
                                }
                                LatLngBounds bounds = builder.build();
                                int padding = 0; // offset from edges of the map in pixels
                                CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, padding);
                                gMap.animateCamera(cu);

                        }
                        Log.d(TAG,"sorted district name "+district_showroomNameList.size());
                        district_locationsList.clear();
                        district_showroomNameList.clear();
                    }

                });


            } catch (Exception e) {
                district_locationsList.clear();
                district_showroomNameList.clear();
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            progress.cancel();
            // If the request or the parsing fails before "City" is added, the spinner gets an
            // empty list. A failure inside the loop leaves "City" plus the names parsed so far.
            setShowroomSpinner(sorted_showroomsName);
        }
    }
    /**
     * Fetches one showroom by name and replaces all markers with a single labelled marker showing
     * its name and phone number.
     */
    public class ShowroomData extends AsyncTask<String,Void, String>{

        ProgressDialog progress;

        public ShowroomData(Context context) {

        }

        @Override
        protected void onPreExecute() {
            progress = new ProgressDialog(Showrooms.this);
            progress.setMessage("processing....");
            progress.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            progress.setIndeterminate(true);
            progress.setCancelable(false);
            progress.show();
        }

        @Override
        protected String doInBackground(String... strings) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<>(1);

                final String selected_showroom = strings[0];
                Log.d(TAG, "Param "+selected_showroom );
                nameValuePairs.add(new BasicNameValuePair("sr_name", selected_showroom));

                ServerCall serverCall = new ServerCall();

                String str = serverCall.ServerCall("https://www.showrooms.example/api/sr_name.php", nameValuePairs);

                Log.d(TAG, "str2" + str);
                JSONObject json = new JSONObject(str);
                Log.d(TAG, "JSON Object " + json);
                // Only the first element of the "showroom" array is read. An empty array throws,
                // and nothing is drawn.
                JSONArray jArray = json.getJSONArray("showroom");

                Log.d(TAG, "jArray2 " + jArray);

                final JSONObject showroomObject = jArray.getJSONObject(0);


                String showroom_Lat = showroomObject.getString("sr_lati");
                String showroom_Lon = showroomObject.getString("sr_long");
                final Double s_lat = Double.parseDouble(showroom_Lat);
                final Double s_long = Double.parseDouble(showroom_Lon);
                final String showroom_name = showroomObject.getString("sr_name");
                final String showroom_Tel = showroomObject.getString("sr_tel");
                final List<Marker> markersList = new ArrayList<Marker>();
                progress.cancel();

                runOnUiThread(new Runnable() {
                    // setTextAlignment needs API 17. This annotation tells lint that the method
                    // targets that level.
                    @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void run() {
                        gMap.clear();
                        TextView exText = new TextView(Showrooms.this);
                        // The label has two lines: the name, then "Tel:" followed by the number.
                        exText.setText(showroom_name+"\nTel:"+showroom_Tel);
                        exText.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
                        exText.setTextColor(Color.WHITE);
                        /*
                        For customized Marker
                         */
                        IconGenerator iconGenerator = new IconGenerator(Showrooms.this);
                        iconGenerator.setContentView(exText);
                        iconGenerator.setColor(Color.parseColor("#ed008c"));
                        Bitmap iconBitMap = iconGenerator.makeIcon();
                        Marker m = gMap.addMarker(new MarkerOptions().
                                position(new LatLng(s_lat, s_long)).icon(BitmapDescriptorFactory.fromBitmap(iconBitMap)));
                        markersList.add(m);
                        // Centres on the showroom at zoom 9, closer than the zoom 7 overview used
                        // by allLocations.
                        CameraPosition cameraPosition = new CameraPosition.Builder().target(new LatLng(s_lat, s_long)).zoom(9).build();
                        gMap.animateCamera(CameraUpdateFactory.newCameraPosition(cameraPosition));

                    }

                });


            } catch (Exception e) {
            }
            return null;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // the dialog is not cancelable, so close it also when the request failed
            progress.cancel();

        }
    }


}
