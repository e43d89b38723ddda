/*
 * Checks MainActivity's home screen using a customer and slider image that are stored in shared
 * preferences beforehand, in the way Login leaves them. setUp writes one slider URL, saves a
 * Customer through SharedPref and then builds the activity, so every test reads the screen from
 * that state. The tests cover the greeting, the screen each tile opens with its extras, the call
 * button, the slider after the screen is destroyed, the logout prompt on back, and the Products
 * screen that a tile opens.
 */
package idea.siyana.VIEWS;

import static idea.siyana.TestSupport.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.Customer;
import idea.siyana.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity home;

    @Before
    public void setUp() {
        TestSupport.backend();
        // the slider image Login saved
        PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).edit().putInt("Status_size", 1)
                .putString("Img_name0", "http://api-server.example/mobi/app/slide1.png").commit();
        new SharedPref().SaveCustomer(new Customer("7", "imei-1", "NIMAL", "PERERA", "851234567V", "12", "TEMPLE ROAD",
                "KANDY", "nimal@mail.example", "0711111111", "MALE", "Customer", "Kandy", "Kandy City"), TestSupport.context());
        home = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @Test
    public void greetsTheSavedCustomerAndItsTilesOpenTheirScreens() {
        assertEquals("NIMAL !!!", home.txtUserName.getText().toString());

        // Each row holds a tile, the page name its URL must use and the type label passed to
        // Products.
        Object[][] categories = {{home.layoutRoofing, "roofing", "Roofing"}, {home.layoutCeilling, "ceiling", "Ceiling"},
                {home.layoutWalling, "walling", "Walling"}, {home.layoutFlooring, "flooring", "Flooring"}};
        for (Object[] category : categories) {
            Intent intent = tap(home, (View) category[0]);
            assertEquals(Products.class.getName(), intent.getComponent().getClassName());
            assertEquals("http://store.example/mobi/" + category[1] + ".php", intent.getStringExtra("url"));
            assertEquals(category[2], intent.getStringExtra("type"));
        }
        assertEquals(Quotations.class.getName(), tap(home, home.layoutQuotations).getComponent().getClassName());
        assertEquals(Showrooms.class.getName(), tap(home, home.layoutShowrooms).getComponent().getClassName());
        Intent account = tap(home, home.layoutUserAccount);
        assertEquals(MyAccountActivity.class.getName(), account.getComponent().getClassName());
        // The account screen is told through this extra that it was opened from main.
        assertEquals("main", account.getStringExtra("intent"));
        assertEquals(Complains.class.getName(), tap(home, home.layoutComplains).getComponent().getClassName());

        Intent call = tap(home, home.imgBtnCall);
        // The call button must build an ACTION_CALL intent for the fixed number below.
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:+10000000000", call.getDataString());
    }

    @Test
    public void theSliderStopsFlippingOnceTheScreenIsGone() throws InterruptedException {
        // A second image gives the flipper somewhere to move to, so a flip still running after
        // destroy would show as a changed child.
        PreferenceManager.getDefaultSharedPreferences(TestSupport.context()).edit().putInt("Status_size", 2)
                .putString("Img_name1", "http://api-server.example/mobi/app/slide2.png").commit();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // The activity is destroyed before the sleep, so no flip should follow.
        controller.pause().stop().destroy();
        // The sleep lets wall-clock time pass and idle() then runs anything posted to the main
        // looper; the flipper must still show child 0.
        Thread.sleep(700);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, controller.get().slideViewFlipper.getDisplayedChild());
    }

    @Test
    public void backAsksToLogOutAndYesClosesTheApp() {
        home.onBackPressed();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Do you want to logout?", shadowOf(dialog).getMessage().toString());

        // Idling after the click lets the dismissal and the finish run.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void productsShowsItsTypeAndLoadsItsUrl() {
        Intent intent = tap(home, home.layoutFlooring);
        // The intent from the Flooring tile is given to Products unchanged, so this checks that
        // the screen reads both extras.
        Products products = Robolectric.buildActivity(Products.class, intent).setup().get();

        assertEquals("Flooring", products.txtType.getText().toString());
        // The last URL the view loaded must be the url extra.
        assertEquals("http://store.example/mobi/flooring.php", shadowOf(products.productView).getLastLoadedUrl());
    }
}
