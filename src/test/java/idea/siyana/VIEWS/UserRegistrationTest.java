/*
 * Drives UserRegistration under Robolectric, opened with an IME and a MOBILE extra, by setting its
 * text fields, choosing spinner positions and clicking sign up, then reading the toast, dialog or
 * next started activity each attempt leaves. The helpers build on one another: start only
 * launches, open also waits for the district list, pickKandyCity picks a district and showroom,
 * and signUp fills and submits the form. Each test takes a new number from newMobile, and setUp
 * calls backend() and onDevice() before every test.
 */
package idea.siyana.VIEWS;

import static idea.siyana.TestSupport.DEVICE;
import static idea.siyana.TestSupport.backend;
import static idea.siyana.TestSupport.dialogTitled;
import static idea.siyana.TestSupport.items;
import static idea.siyana.TestSupport.newMobile;
import static idea.siyana.TestSupport.onDevice;
import static idea.siyana.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UserRegistrationTest {

    @Before
    public void setUp() {
        backend();
        onDevice();
    }

    /**
     * setup() takes the activity through create, start and resume only, so choices it loads in the
     * background may still be missing when this returns; the first part of the third test relies
     * on that.
     */
    private static UserRegistration start(String mobile) {
        Intent intent = new Intent().putExtra("IME", DEVICE).putExtra("MOBILE", mobile);
        return Robolectric.buildActivity(UserRegistration.class, intent).setup().get();
    }

    /**
     * Returns only after the district spinner has an adapter, so callers can pick a district by
     * its position.
     */
    private UserRegistration open(String mobile) {
        UserRegistration registration = start(mobile);
        waitFor(() -> registration.spinnerCusDistrict.getAdapter() != null);
        return registration;
    }

    /**
     * Position 0 of each list is a prompt ("District", "Showroom"), so position 2 of the district
     * list asserted in the first test is Kandy and position 1 of its showrooms is Kandy City.
     * Choosing the district must replace the showroom spinner's adapter, and the wait on
     * cusNearestShow makes sure the showroom choice has been taken up before the caller submits.
     */
    private void pickKandyCity(UserRegistration registration) {
        registration.spinnerCusDistrict.setSelection(2);
        waitFor(() -> registration.spinnerNearestShow.getAdapter() != null);
        assertEquals(Arrays.asList("Showroom", "Kandy City", "Peradeniya"), items(registration.spinnerNearestShow.getAdapter()));
        registration.spinnerNearestShow.setSelection(1);
        waitFor(() -> "Kandy City".equals(registration.cusNearestShow));
    }

    private void signUp(UserRegistration registration, String nic, String email, String mobile) {
        signUp(registration, "Kamal", nic, email, mobile);
    }

    /**
     * Every field but the first name, NIC, email and mobile gets a fixed value (Silva, 4 Lake
     * Road, Kandy). idle() runs what the click posted to the main looper, so the toast of this
     * attempt can be read right after.
     */
    private void signUp(UserRegistration registration, String fName, String nic, String email, String mobile) {
        registration.edittextCusFName.setText(fName);
        registration.edittextCusLName.setText("Silva");
        registration.edittextNIC.setText(nic);
        registration.edittextCusAddressNo.setText("4");
        registration.edittextCusAddressStreet.setText("Lake Road");
        registration.edittextCusAddressCity.setText("Kandy");
        registration.edittextCusEmail.setText(email);
        registration.edittextCusMobile1.setText(mobile);
        registration.btnSignUp.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void loadsItsChoicesRefusesBadFormsThenRegistersAndReturnsToLogin() {
        String mobile = newMobile();
        UserRegistration registration = open(mobile);
        assertEquals(mobile, registration.edittextCusMobile1.getText().toString());
        assertEquals(Arrays.asList("District", "Colombo", "Kandy", "Galle", "Jaffna"),
                items(registration.spinnerCusDistrict.getAdapter()));
        assertEquals(Arrays.asList("Customer", "Contractor", "Architect"), items(registration.spinnerUsertype.getAdapter()));

        // No district or showroom has been chosen yet, so even valid text fields are refused as
        // incomplete.
        signUp(registration, "901234567V", "kamal@mail.example", mobile);
        assertEquals("Complete all fields to continue!!", ShadowToast.getTextOfLatestToast());

        pickKandyCity(registration);

        // With the choices made, a malformed email and then a five-digit mobile number are each
        // refused with their own message, and neither attempt brings up the success dialog.
        signUp(registration, "901234567V", "kamal-at-mail", mobile);
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());
        signUp(registration, "901234567V", "kamal@mail.example", "07123");
        assertEquals("Invalid phone no", ShadowToast.getTextOfLatestToast());
        assertNull(dialogTitled("Registraion Success"));

        // The same form, with the valid email and the number the screen was opened with, is
        // accepted.
        signUp(registration, "901234567V", "kamal@mail.example", mobile);
        waitFor(() -> dialogTitled("Registraion Success") != null);
        // One more second of looper time lets a delayed start of the next activity run before it
        // is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent back = shadowOf(registration).getNextStartedActivity();
        assertEquals(Login.class.getName(), back.getComponent().getClassName());
        assertEquals(mobile, back.getStringExtra("mobile"));
        assertEquals("new", back.getStringExtra("status"));

        // Opening Login from the returned intent closes the round trip: once its existing-customer
        // button is enabled it shows the registered first name in capitals.
        Login login = Robolectric.buildActivity(Login.class, back).setup().get();
        waitFor(() -> login.btnExistCus.isEnabled());
        assertEquals("KAMAL", login.btnExistCus.getText().toString());
    }

    @Test
    public void aNicThatIsNotTenCharactersLongIsRefusedWithItsOwnMessage() {
        String mobile = newMobile();
        UserRegistration registration = open(mobile);
        signUp(registration, "90123456V", "kamal@mail.example", mobile);

        assertTrue(ShadowToast.showedToast("Invalid NIC no"));
        assertFalse(ShadowToast.showedToast("Invalid phone no"));
        assertEquals("", registration.edittextNIC.getText().toString());
    }

    /**
     * Clearing earlier toasts first means an attempt that shows no toast fails the check instead
     * of passing on an old one; the number is read back from phoneNo.
     */
    private void refused(UserRegistration registration, String fName, String nic) {
        ShadowToast.reset();
        signUp(registration, fName, nic, "kamal@mail.example", registration.phoneNo);
        assertEquals("Complete all fields to continue!!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aFormStillWithoutItsChoicesOrWithABlankOrOutdatedFieldIsRefused() {
        String mobile = newMobile();
        // while the test holds the backend it answers nothing: districts and user types are still on their way
        synchronized (backend()) {
            // start rather than open, so the form is sent before any choices exist.
            refused(start(mobile), "Kamal", "901234567V");
        }
        UserRegistration registration = open(mobile);
        pickKandyCity(registration);
        // A blank first name with everything else valid.
        refused(registration, "", "901234567V");
        // a NIC cut short after a whole one
        refused(registration, "Kamal", "90123456V");
        // a showroom of the district picked before
        registration.spinnerCusDistrict.setSelection(3);
        waitFor(() -> items(registration.spinnerNearestShow.getAdapter()).contains("Galle Fort"));
        refused(registration, "Kamal", "901234567V");
    }
}
