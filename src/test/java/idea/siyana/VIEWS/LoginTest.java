/*
 * Drives the Login screen under Robolectric against the test backend for each way a mobile number
 * can be answered: a customer registered on this device, an unknown number, a number registered on
 * another device that must pass a NIC check, a newer store version, and server answers that cannot
 * be read. setUp prepares the backend and device through TestSupport before every test. Each test
 * takes its number from newMobile, so no test relies on another's registrations. Login is started
 * through login(), and the tests then poll with waitFor, because the screen's lookups finish after
 * setup() returns.
 */
package idea.siyana.VIEWS;

import static idea.siyana.TestSupport.DEVICE;
import static idea.siyana.TestSupport.backend;
import static idea.siyana.TestSupport.dialogTitled;
import static idea.siyana.TestSupport.dialogWithView;
import static idea.siyana.TestSupport.newMobile;
import static idea.siyana.TestSupport.onDevice;
import static idea.siyana.TestSupport.registerCustomer;
import static idea.siyana.TestSupport.tap;
import static idea.siyana.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.R;
import idea.siyana.SplashActivity;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Before
    public void setUp() {
        backend();
        onDevice();
    }

    /**
     * setup() takes the activity through create, start and resume before it is returned, so
     * callers wait for the lookup results rather than reading them at once.
     */
    private static Login login(String mobile, String status) {
        Intent intent = new Intent().putExtra("mobile", mobile).putExtra("status", status);
        return Robolectric.buildActivity(Login.class, intent).setup().get();
    }

    @Test
    public void aKnownCustomerOnTheirDeviceIsSavedAndWelcomedByFirstName() {
        String mobile = newMobile();
        String id = registerCustomer(mobile, DEVICE).getUserId();
        Login login = login(mobile, "splash");
        // The enabled state of the existing-customer button is how the test knows the lookup has
        // finished; reading the text earlier could race it.
        waitFor(() -> login.btnExistCus.isEnabled());

        assertEquals("NIMAL", login.btnExistCus.getText().toString());
        assertFalse(login.btnNewCus.isEnabled());
        // The customer is checked both in the stored object and in the separate uId preference, so
        // a change that drops either one is caught.
        assertEquals(id, new SharedPref().RetriveCustomer(login).getUserId());
        assertEquals(id, new SharedPref().getSharedUserId(login, "uId"));
        // tap returns the intent the click started, and here that intent must target MainActivity.
        assertEquals(MainActivity.class.getName(), tap(login, login.btnExistCus).getComponent().getClassName());
    }

    @Test
    public void anUnknownNumberIsOfferedRegistration() {
        String mobile = newMobile();
        Login login = login(mobile, "splash");
        waitFor(() -> login.btnNewCus.isEnabled());

        // An unknown number leaves the existing-customer button disabled; the registration intent
        // carries the device id under IME and the number under MOBILE.
        assertFalse(login.btnExistCus.isEnabled());
        Intent intent = tap(login, login.btnNewCus);
        assertEquals(UserRegistration.class.getName(), intent.getComponent().getClassName());
        assertEquals(DEVICE, intent.getStringExtra("IME"));
        assertEquals(mobile, intent.getStringExtra("MOBILE"));
    }

    /**
     * The NIC dialog is found by its editTextNIC view, not by a title. The answer is handled
     * asynchronously, so callers wait for its outcome.
     */
    private void answerNic(Login login, String nic) {
        waitFor(() -> dialogWithView(R.id.editTextNIC) != null);
        Dialog dialog = dialogWithView(R.id.editTextNIC);
        ((EditText) dialog.findViewById(R.id.editTextNIC)).setText(nic);
        dialog.findViewById(R.id.btnCheck).performClick();
    }

    @Test
    public void aKnownNumberOnAnotherDeviceMustGiveItsOwnersNic() {
        String mobile = newMobile();
        registerCustomer(mobile, "another-device");

        Login wrong = login(mobile, "splash");
        // This NIC does not belong to the number's owner.
        answerNic(wrong, "000000000V");
        waitFor(() -> {
            // The main looper is advanced one second on each poll, so any work posted with a delay
            // can run before the dialog is looked up.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return dialogTitled("SECURITY ALERT") != null;
        });
        // Confirming the alert must finish Login and start SplashActivity.
        Intent splash = tap(wrong, ((AlertDialog) dialogTitled("SECURITY ALERT")).getButton(DialogInterface.BUTTON_POSITIVE));
        assertTrue(wrong.isFinishing());
        assertEquals(SplashActivity.class.getName(), splash.getComponent().getClassName());

        // A fresh Login for the same number. The right NIC, typed with a lowercase final letter,
        // leads to the same welcome as a customer on this device.
        Login right = login(mobile, "splash");
        answerNic(right, "851234567v");
        waitFor(() -> right.btnExistCus.isEnabled());
        assertEquals("NIMAL", right.btnExistCus.getText().toString());
    }

    @Test
    public void aNewerStoreVersionPromptsAnUpdateAndTheSliderImagesAreKept() {
        try {
            // a version name with two dots is compared part by part
            for (String version : new String[] {"2.0", "1.0.1"}) {
                // Each pass sets the store version before a new Login starts. "2.0" differs from
                // "1.0" in its first part and "1.0.1" only in its third, and both must raise the
                // prompt.
                backend().storeVersion = version;
                // Clears the previous pass's dialogs, so dialogTitled cannot find the first
                // version's prompt.
                ShadowDialog.reset();
                Login login = login(newMobile(), "splash");
                // Login saves the slider images and loadArray reads them back; the wait covers
                // both the prompt and all three URLs.
                waitFor(() -> dialogTitled("Update Version") != null && login.loadArray(login).size() == 3);
                assertEquals(Arrays.asList("http://api-server.example/mobi/app/slide1.png",
                        "http://api-server.example/mobi/app/slide2.png", "http://api-server.example/mobi/app/slide3.png"),
                        login.loadArray(login));
            }
        } finally {
            // Restored even when an assertion fails, so later tests see a store version of "1.0".
            backend().storeVersion = "1.0";
        }
    }

    @Test
    public void anAnswerThatCannotBeReadIsReportedAndNotTakenForTheLastOne() {
        // the server answers "Not found" to a path it does not serve
        String missing = "https://api-server.example/api/missing.php";
        String mobile = newMobile();
        registerCustomer(mobile, "another-device");
        Login login = login(mobile, "splash");
        waitFor(() -> dialogWithView(R.id.editTextNIC) != null);
        // CheckDob is built directly so its URL can be pointed at the missing path before execute,
        // with the NIC, mobile and device as its arguments.
        Login.CheckDob check = login.new CheckDob();
        check.CheckDobURL = missing;
        check.execute("851234567V", mobile, DEVICE);
        // The toast shows that the unreadable answer was reported; the real NIC check that follows
        // must still be decided by the server's own answer.
        waitFor(() -> "IINTERNAL SERVER ERROR, PLEASE TRY AGAIN LATER !!".equals(ShadowToast.getTextOfLatestToast()));

        answerNic(login, "851234567v");
        waitFor(() -> login.btnExistCus.isEnabled());
        // GetUserDetails runs after a good lookup has already succeeded, so its failure must show
        // the error alert and not reuse the earlier answer.
        Login.GetUserDetails details = login.new GetUserDetails();
        details.userDetailsURL = missing;
        details.execute(mobile, DEVICE);
        waitFor(() -> "Internal server error.Please try again later"
                .equals(String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
    }
}
