/*
 * Checks the Quotations category grid: it shows four tiles, tapping the first starts Sub_Quotation
 * with that category's name and id, and a disabled tile holder becomes enabled again when it is
 * bound to position 0.
 */
package idea.siyana.VIEWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QuotationsTest {

    @Test
    public void aCategoryTileOpensSubQuotationForIt() {
        Quotations quotations = Robolectric.buildActivity(Quotations.class).setup().get();
        assertEquals(4, quotations.recyclerView.getAdapter().getItemCount());

        quotations.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

        Intent intent = shadowOf(quotations).getNextStartedActivity();
        assertEquals(Sub_Quotation.class.getName(), intent.getComponent().getClassName());
        // Position 0 is Flooring, with id "3".
        assertEquals("Flooring", intent.getStringExtra("productType"));
        assertEquals("3", intent.getStringExtra("productTypeId"));
    }

    @Test
    public void aTileRecycledForTheFirstCategoryCanBeTappedAgain() {
        Quotations quotations = Robolectric.buildActivity(Quotations.class).setup().get();
        RecyclerView.ViewHolder holder = quotations.recyclerView.findViewHolderForAdapterPosition(1);
        // The tile at position 1 starts disabled.
        assertFalse(holder.itemView.isEnabled());

        // Binding the same holder to position 0 must enable it again, so a recycled holder does
        // not keep its disabled state.
        quotations.recyclerView.getAdapter().bindViewHolder(holder, 0);
        assertTrue(holder.itemView.isEnabled());
    }
}
