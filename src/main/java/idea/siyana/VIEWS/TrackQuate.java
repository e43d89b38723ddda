/*
 * Inflates the tab's layout and reads the quotation JSON from the default shared preferences. Gson
 * turns that JSON back into QuatationItem objects, which QuateStatusAdapter then shows. The list
 * is read only when the view is created, so quotations saved later appear only once the tab's view
 * is made again.
 */
package idea.siyana.VIEWS;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import idea.siyana.MODELS.QuatationItem;
import idea.siyana.MODELS.QuateStatusAdapter;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The Track Orders tab: lists the quotations that MyAccountActivity saved under
 * "QuatationItemObject".
 */
public class TrackQuate extends Fragment {

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_track_quate, container, false);
        RecyclerView recyclerView = (RecyclerView) rootView.findViewById(R.id.track_recycler_view);

        SharedPreferences appSharedPrefs = PreferenceManager.getDefaultSharedPreferences(rootView.getContext());
        String json = appSharedPrefs.getString("QuatationItemObject", "");
        // The TypeToken keeps the element type, so Gson builds QuatationItem objects rather than
        // maps. When the key is absent, the empty default makes fromJson return null.
        List<QuatationItem> quatationList = new Gson().fromJson(json, new TypeToken<List<QuatationItem>>() {}.getType());
        // Nothing is stored when the first request failed.
        if (quatationList == null) {
            quatationList = new ArrayList<>();
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new QuateStatusAdapter(getActivity(), quatationList));
        return rootView;
    }
}
