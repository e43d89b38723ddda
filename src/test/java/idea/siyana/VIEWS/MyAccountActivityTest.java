/*
 * Exercises MyAccountActivity for a customer who is registered on the backend and saved through
 * SharedPref in setUp. open() builds the screen and waits until its pager and the Update User
 * fields are ready; the tests here and QuotationFlowTest start from it. The tests cover the header
 * and the two tabs, editing and sending user details, an update whose answer cannot be read, and
 * the view quote button of a tracked quotation when the server returns an error and when there is
 * no network.
 */
package idea.siyana.VIEWS;

import static idea.siyana.TestSupport.DEVICE;
import static idea.siyana.TestSupport.backend;
import static idea.siyana.TestSupport.context;
import static idea.siyana.TestSupport.newMobile;
import static idea.siyana.TestSupport.registerCustomer;
import static idea.siyana.TestSupport.tap;
import static idea.siyana.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.Customer;
import idea.siyana.MODELS.QuatationItem;
import idea.siyana.MODELS.QuateStatusAdapter;
import idea.siyana.MODELS.TabFragmentAdapter;
import idea.siyana.R;

import java.util.Collections;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MyAccountActivityTest {
    private Customer customer;

    @Before
    public void setUp() {
        backend();
        customer = registerCustomer(newMobile(), DEVICE);
        new SharedPref().SaveCustomer(customer, context());
    }

    /**
     * Package-private so QuotationFlowTest can open the screen from the intent the preview starts.
     * The tabs are not ready when setup() returns, so it waits until the adapter is set and
     * txtFName, a field of the Update User tab, can be found.
     */
    static MyAccountActivity open(Intent intent) {
        MyAccountActivity account = Robolectric.buildActivity(MyAccountActivity.class, intent).setup().get();
        waitFor(() -> account.viewPager.getAdapter() != null && account.findViewById(R.id.txtFName) != null);
        return account;
    }

    @Test
    public void showsTheCustomerAndItsTabsWithTheDetailsLockedUntilEdit() {
        MyAccountActivity account = open(new Intent().putExtra("intent", "main"));

        // The header joins first and last names with a space.
        assertEquals("NIMAL PERERA", account.txtName.getText().toString());
        assertEquals(customer.getCusMobile1(), account.txtMobile.getText().toString());
        assertEquals(2, account.tabHost.getTabCount());
        assertEquals("Track Orders", account.tabHost.getTabAt(0).getText().toString());
        assertEquals("Update User", account.tabHost.getTabAt(1).getText().toString());

        EditText firstName = (EditText) account.findViewById(R.id.txtFName);
        assertEquals("NIMAL", firstName.getText().toString());
        assertFalse(firstName.isEnabled());
        // Detail fields start disabled, and btnEdit is what enables them.
        tap(account, account.findViewById(R.id.btnEdit));
        assertTrue(firstName.isEnabled());

        // The back image button closes the screen.
        tap(account, account.findViewById(R.id.imgBtnBACK));
        assertTrue(account.isFinishing());
    }

    @Test
    public void updateUserSendsTheEditedFieldsAndShowsTheServersAnswer() {
        MyAccountActivity account = open(new Intent().putExtra("intent", "main"));
        // The fields must be enabled before the new values are typed; btnUpdate sends what the
        // fields hold at that moment.
        tap(account, account.findViewById(R.id.btnEdit));
        ((EditText) account.findViewById(R.id.txtFName)).setText("SUNIL");
        ((EditText) account.findViewById(R.id.txtAddresCity)).setText("GALLE");
        tap(account, account.findViewById(R.id.btnUpdate));

        waitFor(() -> "User details updated".equals(ShadowToast.getTextOfLatestToast()));
        Map<String, String> user = null;
        // The backend's user list is read under its own lock, since the backend may write to it
        // while the test reads; the edited user is found by its id.
        synchronized (backend().users) {
            for (Map<String, String> u : backend().users) {
                if (customer.getUserId().equals(u.get("id"))) {
                    user = u;
                }
            }
        }
        assertEquals("SUNIL", user.get("first_name"));
        // The city field is stored as address3 on the server.
        assertEquals("GALLE", user.get("address3"));
        // After a successful update the fields are locked again.
        assertFalse(account.findViewById(R.id.txtFName).isEnabled());
    }

    @Test
    public void anUpdateWhoseAnswerCannotBeReadSaysItFailed() {
        MyAccountActivity account = open(new Intent().putExtra("intent", "main"));
        // Item 1 of the adapter is the Update User fragment; its inner UserUpdate task is built
        // here so that its URL can be changed before execute.
        UpdateUserDetails tab = (UpdateUserDetails) ((TabFragmentAdapter) account.viewPager.getAdapter()).getItem(1);
        UpdateUserDetails.UserUpdate update = tab.new UserUpdate(account);
        // the server answers "Not found" to a path it does not serve
        update.updateUserURL = "https://api.example/api/missing.php";
        // The nine arguments are the form values the tab would send.
        update.execute("SUNIL", "PERERA", "851234567V", "MALE", "12", "TEMPLE ROAD", "GALLE", "nimal@mail.example",
                customer.getCusMobile1());
        // The first toast marks the end of the task, and it must report failure rather than
        // success.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Update failed", ShadowToast.getTextOfLatestToast());
    }

    /** Lists the quotation in the Track Orders tab and taps its view quote button. */
    private static void viewQuote(String quotationId) {
        MyAccountActivity account = open(new Intent().putExtra("intent", "main"));
        RecyclerView orders = (RecyclerView) account.findViewById(R.id.track_recycler_view);
        // The adapter is replaced with one known quotation, so the test does not depend on what
        // the server lists for this customer.
        orders.setAdapter(new QuateStatusAdapter(account, Collections.singletonList(
                new QuatationItem(quotationId, "2024-01-05", "2024-01-12", "Pending", "1500.00"))));
        // The row's holder exists only after layout, so the test waits for it before tapping.
        waitFor(() -> orders.findViewHolderForAdapterPosition(0) != null);
        tap(account, orders.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btnViewQuote));
    }

    @Test
    public void viewQuoteOfAQuotationTheServerDoesNotKnowShowsTheServerError() {
        viewQuote("999999");
        waitFor(() -> "INTERNAL SERVER ERROR ".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void viewQuoteOfflineSaysThereIsNoConnection() {
        // Removing the active network makes the screen find no connection when view quote is
        // tapped.
        shadowOf(context().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        viewQuote("1");
        waitFor(() -> "No internet connection.Turn on Data & Try again...".equals(
                String.valueOf(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage())));
        // The dialog must still be showing, not merely created.
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
