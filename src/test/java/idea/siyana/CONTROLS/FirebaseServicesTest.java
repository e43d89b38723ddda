/*
 * Drives the two messaging services directly under Robolectric. A received message must post
 * notification 1410, titled "Message", whose tap starts SplashActivity. A message without a
 * notification body must post nothing. A token refresh must deliver the current instance token to
 * the backend replacement.
 */
package idea.siyana.CONTROLS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;

import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.messaging.RemoteMessage;

import idea.siyana.SplashActivity;
import idea.siyana.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FirebaseServicesTest {

    @Test
    public void aPushMessageBecomesANotificationThatOpensTheApp() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        service.onMessageReceived(new RemoteMessage("sender-1", "Your quotation is ready"));

        NotificationManager manager = TestSupport.context().getSystemService(NotificationManager.class);
        // Looks the notification up by the id the service posts under; any other id would make
        // getNotification return null.
        Notification notification = shadowOf(manager).getNotification(1410);
        assertEquals("Message", shadowOf(notification).getContentTitle());
        assertEquals("Your quotation is ready", shadowOf(notification).getContentText());
        assertEquals(SplashActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void aPushMessageWithOnlyADataPayloadShowsNoNotification() {
        MyFirebaseMessagingService service = Robolectric.setupService(MyFirebaseMessagingService.class);
        // The null body is the data-only case named by the test, and nothing at all may be posted
        // for it.
        service.onMessageReceived(new RemoteMessage("sender-1", null));

        NotificationManager manager = TestSupport.context().getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).size());
    }

    @Test
    public void aRefreshedTokenReachesTheBackend() {
        // Started first so the refresh has a server to reach; the assertion reads the tokens from
        // the backend that backend() returns again.
        TestSupport.backend();
        Robolectric.setupService(FirebaseIDService.class).onTokenRefresh();

        assertTrue(TestSupport.backend().tokens.contains(FirebaseInstanceId.getInstance().getToken()));
    }
}
