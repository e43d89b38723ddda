/*
 * Follows a quotation from product choice to tracking. Sub_Quotation lists a category's products
 * and adds priced items, PreviewActivity takes off a loyalty code's discount, and a sent quotation
 * then shows in MyAccountActivity's Track Orders list. setUp registers and saves a customer on
 * this device before each test. openRoofing, add and preview move through the screens in the order
 * a person would, with waitFor after each step whose result arrives later. Prices and discounts
 * are checked as the text the screens show.
 */
package idea.siyana.VIEWS;

import static idea.siyana.TestSupport.DEVICE;
import static idea.siyana.TestSupport.backend;
import static idea.siyana.TestSupport.context;
import static idea.siyana.TestSupport.dialogTitled;
import static idea.siyana.TestSupport.dialogWithView;
import static idea.siyana.TestSupport.items;
import static idea.siyana.TestSupport.newMobile;
import static idea.siyana.TestSupport.registerCustomer;
import static idea.siyana.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import idea.siyana.CONTROLS.SharedPref;
import idea.siyana.MODELS.ProductItem;
import idea.siyana.R;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class QuotationFlowTest {

    @Before
    public void setUp() {
        backend();
        new SharedPref().SaveCustomer(registerCustomer(newMobile(), DEVICE), context());
    }

    private Sub_Quotation openRoofing() {
        // The category is given by its name and id extras; roofing's id is "1".
        Intent intent = new Intent().putExtra("productType", "Roofing").putExtra("productTypeId", "1");
        Sub_Quotation screen = Robolectric.buildActivity(Sub_Quotation.class, intent).setup().get();
        // Products are loaded after setup(), so the screen is returned only once the product
        // spinner has an adapter.
        waitFor(() -> screen.spinner_productType.getAdapter() != null);
        return screen;
    }

    /** Picks the first product, and once its colours and sizes are in, the given ones and quantity. */
    private void add(Sub_Quotation screen, int colour, int size, String quantity) {
        // Position 0 is the prompt, so 1 is the first product. Choosing it loads its colours and
        // sizes, and the colour spinner is enabled once they are in.
        screen.spinner_productType.setSelection(1);
        waitFor(() -> screen.spinner_productColor.isEnabled());
        screen.spinner_productColor.setSelection(colour);
        screen.spinner_productSize.setSelection(size);
        // pColor and pSize hold the chosen entries, and both must be set before the item can be
        // added.
        waitFor(() -> screen.pColor != null && screen.pSize != null);
        // the person types the quantity: the field has the focus
        shadowOf(screen).setCurrentFocus(screen.edittextProductQty);
        screen.edittextProductQty.setText(quantity);
        screen.BtnAddList.performClick();
        // The wait for BtnAddList to be enabled again marks the end of the add.
        waitFor(() -> screen.BtnAddList.isEnabled());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void listsACategorysProductsAndAddsPricedItemsThatARowCanDelete() {
        Sub_Quotation screen = openRoofing();
        // Each spinner's first entry is its prompt, not a choice.
        assertEquals(Arrays.asList("Select Product", "Roofing Sheet", "Clay Roof Tile"),
                items(screen.spinner_productType.getAdapter()));

        add(screen, 1, 1, "2");
        assertEquals(Arrays.asList("Select color", "Red", "Green"), items(screen.spinner_productColor.getAdapter()));
        assertEquals(Arrays.asList("Select size", "8 ft", "10 ft", "12 ft"), items(screen.spinner_productSize.getAdapter()));
        assertEquals(1, screen.quotationList.getAdapter().getCount());
        View row = screen.quotationList.getAdapter().getView(0, null, screen.quotationList);
        assertEquals("Roofing Sheet", text(row, R.id.txtp_name));
        assertEquals("Red", text(row, R.id.txtp_color));
        assertEquals("8 ft", text(row, R.id.txtp_size));
        assertEquals("2", text(row, R.id.txtp_qty));
        assertEquals("101", screen.productList.get(0).getProductItemId());
        // Two Red 8 ft sheets total 2500.0, so one sheet costs 1250.0.
        assertEquals(2500.0, screen.productList.get(0).getProductTotalPrice(), 0.001);

        // Green in 10 ft matches no item, so a toast reports it and the list stays at one row.
        add(screen, 2, 2, "1");
        assertEquals("There is no Item like you added ", ShadowToast.getTextOfLatestToast());
        assertEquals(1, screen.quotationList.getAdapter().getCount());

        // The delete button of a row made by getView must remove that row from the adapter.
        row.findViewById(R.id.btnDeleteSubQuote).performClick();
        assertEquals(0, screen.quotationList.getAdapter().getCount());
    }

    /** Adds two sheets worth 2500.0 and answers the loyalty question; returns the preview it opens. */
    private PreviewActivity preview(String... codes) {
        Sub_Quotation screen = openRoofing();
        add(screen, 1, 1, "2");
        // A copy is taken now for the intent repair below.
        ArrayList<ProductItem> items = new ArrayList<>(screen.productList);
        screen.BtnAddPreview.performClick();
        // Each code is one round of the loyalty dialog: yes, the code, then apply. A wrong code
        // brings the dialog back, so two wrong codes take two rounds.
        for (String code : codes) {
            waitFor(() -> dialogWithView(R.id.btnYes) != null);
            Dialog loyalty = dialogWithView(R.id.btnYes);
            loyalty.findViewById(R.id.btnYes).performClick();
            ((EditText) loyalty.findViewById(R.id.editTextLoyaltyCord)).setText(code);
            loyalty.findViewById(R.id.btnApply).performClick();
        }
        // With no code, the dialog is answered with no.
        if (codes.length == 0) {
            waitFor(() -> dialogWithView(R.id.btnNo) != null);
            dialogWithView(R.id.btnNo).findViewById(R.id.btnNo).performClick();
        }
        // peek leaves the intent in place for getNextStartedActivity to take.
        waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent intent = shadowOf(screen).getNextStartedActivity();
        // A device copies the extras as the activity starts; Robolectric keeps the very list that
        // Sub_Quotation clears right after.
        intent.getBundleExtra("BUNDLE").putSerializable("List1", items);
        return Robolectric.buildActivity(PreviewActivity.class, intent).setup().get();
    }

    private void assertAmounts(PreviewActivity preview, String total, String discount, String net) {
        assertEquals(total, preview.txtTotalAmount.getText().toString());
        assertEquals(discount, preview.txtDiscountRate.getText().toString());
        assertEquals(net, preview.txtNetAmount.getText().toString());
    }

    @Test
    public void thePreviewTakesOffTheDiscountOfARightCodeOnly() {
        // All three previews start from 2500.0. GOLD10 takes off 250.0, which is 10%, and leaves
        // 2250.0, while wrong codes take off nothing.
        assertAmounts(preview(), "2500.0", "0.0", "2500.0");
        assertAmounts(preview("GOLD10"), "2500.0", "250.0", "2250.0");
        assertAmounts(preview("WRONG1", "WRONG2"), "2500.0", "0.0", "2500.0");
    }

    @Test
    public void aSentQuotationIsTrackedInMyAccountWithItsDetailsAndItems() {
        // SILVER5 later shows 125.0 off 2500.0, which is 5%, giving 2375.0 net.
        PreviewActivity preview = preview("SILVER5");
        assertEquals("NIMAL", preview.txtUserName.getText().toString());
        preview.btnSendQuate.performClick();
        waitFor(() -> dialogTitled("SUCCESSFULLY QUOTED") != null);
        ((AlertDialog) dialogTitled("SUCCESSFULLY QUOTED")).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(preview).getNextStartedActivity();
        assertEquals(MyAccountActivity.class.getName(), intent.getComponent().getClassName());

        // The account screen is opened with the intent the preview started, extras included.
        MyAccountActivity account = MyAccountActivityTest.open(intent);
        RecyclerView orders = (RecyclerView) account.findViewById(R.id.track_recycler_view);
        waitFor(() -> orders.findViewHolderForAdapterPosition(0) != null);
        assertEquals(1, orders.getAdapter().getItemCount());
        View row = orders.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("Pending", text(row, R.id.txtQstatus));

        row.findViewById(R.id.btnMore).performClick();
        // The More dialog's views are found through its window's decor view; it repeats the row's
        // id and shows the quotation's total.
        View more = dialogWithView(R.id.txtQDdate).getWindow().getDecorView();
        assertEquals(text(row, R.id.txtQid), text(more, R.id.txtQid));
        assertEquals("2500.0", text(more, R.id.txtQamount));

        // View quote fetches the quotation from the server, so the test waits for the dialog that
        // holds its item list.
        row.findViewById(R.id.btnViewQuote).performClick();
        waitFor(() -> dialogWithView(R.id.ViewListView) != null);
        View quote = dialogWithView(R.id.ViewListView).getWindow().getDecorView();
        assertEquals("2500.0", text(quote, R.id.txtViewTotalAmount));
        assertEquals("125.0", text(quote, R.id.txtViewDiscount));
        assertEquals("2375.0", text(quote, R.id.txtViewNetAmount));
        ListView items = (ListView) quote.findViewById(R.id.ViewListView);
        View item = items.getAdapter().getView(0, null, items);
        assertEquals("Roofing Sheet", text(item, R.id.txtQtType));
        assertEquals("Red", text(item, R.id.txtQtColor));
        assertEquals("8 ft", text(item, R.id.txtQtSize));
        assertEquals("2", text(item, R.id.txtQtQty));
    }
}
