/*
 * Sends a blocking HTTP POST of URL-encoded form fields and returns the response body as a UTF-8
 * string. Each call builds a fresh client and shuts its connection manager down in the finally
 * block, so no connection is reused between calls.
 */
package idea.siyana.CONTROLS;

import android.util.Log;

import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;

public class ServerCall {
    String TAG= "koshi";
    /**
     * This is an ordinary method that happens to share the class name, not a constructor, so
     * callers write new ServerCall().ServerCall(url, pairs).
     */
    public String ServerCall(String url, List<NameValuePair> nameValuePairs) {

        // Stays null if any step below throws, and that null is what the caller receives.
        String str = null;
        Log.d(TAG, "url "+url);
        Log.d(TAG, "name value pair "+nameValuePairs);
        HttpClient myClient = new DefaultHttpClient();
        try {
            HttpPost myRequest = new HttpPost(url);
            Log.d(TAG, "HttpPost "+myRequest);
            myRequest.setEntity(new UrlEncodedFormEntity(nameValuePairs));
            Log.d(TAG, "HttpPost"+myRequest);

            HttpResponse myResponse = myClient.execute(myRequest);
            Log.d(TAG, "Response ");
            Log.d(TAG, "Status line : " + myResponse.getStatusLine().getStatusCode());

            // Only status 500 is turned into a marker. For example, a 404 still returns whatever
            // body the server sent, so callers cannot tell it apart from a success by this value
            // alone.
            if (myResponse.getStatusLine().getStatusCode() != 500) {
                str = EntityUtils.toString(myResponse.getEntity(), "UTF-8");
                Log.d(TAG, "Server Call str"+str);

            } else {
                str = "500";
            }

        } catch (Exception e) {
            Log.e(TAG, "Server Call failed", e);
        } finally {
            // Runs on success and on failure alike, closing the connections that this call's
            // client opened.
            myClient.getConnectionManager().shutdown();
        }
        Log.d(TAG, "Server Call str2"+str);
        return str;
    }
}
