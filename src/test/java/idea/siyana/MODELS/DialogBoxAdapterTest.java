/*
 * Checks DialogBoxAdapter with a running Sub_Quotation activity as its context. The count must
 * equal the number of drawables passed in, and each cell's d_image must show the drawable at its
 * position. A cell reused for another position must switch to that position's drawable.
 */
package idea.siyana.MODELS;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import idea.siyana.R;
import idea.siyana.VIEWS.Sub_Quotation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DialogBoxAdapterTest {

    @Test
    public void showsEachGivenDrawableInItsOwnCell() {
        // Sub_Quotation is started with a productType extra and set up, so the adapter gets a live
        // activity to inflate its cells with.
        Sub_Quotation screen = Robolectric.buildActivity(Sub_Quotation.class,
                new Intent().putExtra("productType", "none")).setup().get();
        int[] images = {R.drawable.logo, R.drawable.loc_dot};
        DialogBoxAdapter adapter = new DialogBoxAdapter(screen, images);
        GridView grid = new GridView(screen);

        assertEquals(2, adapter.getCount());
        for (int i = 0; i < images.length; i++) {
            ImageView image = (ImageView) adapter.getView(i, null, grid).findViewById(R.id.d_image);
            // getCreatedFromResId tells which resource the drawable was loaded from, so the check
            // does not depend on the image's pixels.
            assertEquals(images[i], shadowOf(image.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void aRecycledCellShowsTheDrawableOfItsNewPosition() {
        Sub_Quotation screen = Robolectric.buildActivity(Sub_Quotation.class,
                new Intent().putExtra("productType", "none")).setup().get();
        DialogBoxAdapter adapter = new DialogBoxAdapter(screen, new int[] {R.drawable.logo, R.drawable.loc_dot});
        GridView grid = new GridView(screen);

        // The cell built for position 0 is passed back as convertView for position 1, as a
        // scrolling grid would do.
        View cell = adapter.getView(1, adapter.getView(0, null, grid), grid);
        ImageView image = (ImageView) cell.findViewById(R.id.d_image);
        assertEquals(R.drawable.loc_dot, shadowOf(image.getDrawable()).getCreatedFromResId());
    }
}
