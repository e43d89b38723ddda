package idea.siyana.VIEWS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotationsTest {

    @Test
    public void aCategoryTileOpensSubQuotationForIt() {
        Quotations quotations = Robolectric.buildActivity(Quotations.class).setup().get();
        assertEquals(4, quotations.recyclerView2.getAdapter().getItemCount());

        quotations.recyclerView2.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(quotations).getNextStartedActivity();
        assertEquals(Sub_Quotation.class.getName(), intent.getComponent().getClassName());
        assertEquals("Flooring", intent.getStringExtra("productType"));
        assertEquals("3", intent.getStringExtra("productTypeId"));
    }
}
