/*
 * Sends the device's new Firebase instance ID token to a remote server each time the token
 * changes. onTokenRefresh reads the token and hands it to sendRegistrationToServer, which posts it
 * as a single "token" form field through ServerCall and logs the reply.
 */
package idea.siyana.CONTROLS;

import android.util.Log;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

public class FirebaseIDService extends FirebaseInstanceIdService {
    private static final String TAG = "koshi";

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();
        Log.d(TAG, "Refreshed token: " + refreshedToken);
       sendRegistrationToServer(refreshedToken);
    }

    private void sendRegistrationToServer(String refreshedToken) {
        List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(1);
        nameValuePairs.add(new BasicNameValuePair("token", refreshedToken));
        // The reply comes back from ServerCall as null when the request throws, "500" on a status
        // 500, and the response body otherwise.
        String str = new ServerCall().ServerCall("https://api-server.example/api/token.php", nameValuePairs);
        Log.d(TAG, "token sent " + str);
    }


}
