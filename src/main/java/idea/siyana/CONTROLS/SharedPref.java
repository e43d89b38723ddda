package idea.siyana.CONTROLS;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;

import idea.siyana.MODELS.Customer;
import idea.siyana.MODELS.QuatationItem;

import java.util.List;

/**
 * Keeps the logged-in user's id, the customer and the customer's quotations in the default
 * SharedPreferences, the objects as Gson JSON.
 */
public class SharedPref {

    private SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    /** Stores the id under "uId"; Login stores "none" before it knows the user. */
    public void setSharedUserId(Context context, String id) {
        getPrefs(context).edit().putString("uId", id).commit();
    }

    /** Returns the value under key, or "none" when nothing is stored. */
    public String getSharedUserId(Context context, String key) {
        return getPrefs(context).getString(key, "none");
    }

    public void SaveCustomer(Customer customer, Context context) {
        getPrefs(context).edit().putString("CustomerObject", new Gson().toJson(customer)).commit();
    }

    /** Returns null when no customer is stored. */
    public Customer RetriveCustomer(Context context) {
        String json = getPrefs(context).getString("CustomerObject", "");
        return new Gson().fromJson(json, Customer.class);
    }

    public void ClearShared(Context context, String key) {
        getPrefs(context).edit().remove(key).commit();
    }

    public void SaveQuatationItem(List<QuatationItem> quatationItems, Context context) {
        getPrefs(context).edit().putString("QuatationItemObject", new Gson().toJson(quatationItems)).commit();
    }
}
