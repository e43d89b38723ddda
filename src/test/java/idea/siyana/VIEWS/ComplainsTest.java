/*
 * Exercises the Complains screen end to end under Robolectric. The nested Images provider is
 * registered for the media store authority, so the gallery reads a fixed set of three image rows.
 * Each test reads back toasts, started intents and results. The gallery test carries a selection
 * through CustomPhotoGalleryActivity's result into Complains, and from there into the mail
 * chooser, checking each hand-off.
 */
package idea.siyana.VIEWS;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.GridView;

import idea.siyana.MODELS.CustomPhotoGalleryActivity;
import idea.siyana.R;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ComplainsTest {

    /** The device's media store, holding three images. */
    public static class Images extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Every query gets the same three rows whatever its projection, selection or order;
            // the columns are the two the gallery asks for, and DATA holds the paths that reach
            // the result.
            MatrixCursor cursor = new MatrixCursor(new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID});
            cursor.addRow(new Object[]{"/sdcard/DCIM/roof.jpg", 1});
            cursor.addRow(new Object[]{"/sdcard/DCIM/wall.jpg", 2});
            cursor.addRow(new Object[]{"/sdcard/DCIM/leak.jpg", 3});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Complains open() {
        // setup runs create, start and resume, so the form's fields are bound before fill touches
        // them.
        return Robolectric.buildActivity(Complains.class).setup().get();
    }

    private void fill(Complains complains, String email, String number) {
        complains.complainName.setText("Nimal");
        complains.email.setText(email);
        complains.message.setText("The roof sheets leak");
        complains.contactNo.setText(number);
        // Idling after the click runs its posted work, so the caller can read the toast or the
        // started activity at once.
        complains.BtnSendMail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusesAnIncompleteFormABadEmailAndAShortNumber() {
        Complains complains = open();
        complains.BtnSendMail.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The empty-field check comes first, so this toast appears before any email or number
        // check runs.
        assertEquals("Please complete all feilds to continue....", ShadowToast.getTextOfLatestToast());

        // Only one value is bad each time, first the email without an @ and then the six-digit
        // number, so each toast comes from a single check.
        fill(complains, "nimal-at-mail", "0711111111");
        assertEquals("Invalid email address", ShadowToast.getTextOfLatestToast());

        fill(complains, "nimal@mail.example", "071111");
        assertEquals("Invalid phone no", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(complains).getNextStartedActivity());
    }

    @Test
    public void aCancelledPhotoAttachesNothing() {
        // Registering under MediaStore.AUTHORITY sends the screen's media store queries to Images.
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
        // a camera app that takes the capture intent
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Camera");
        // The fake camera activity, with a DEFAULT-category filter for the capture action, gives
        // the capture intent an activity to resolve to.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter takes = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        takes.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, takes);
        Complains complains = open();
        complains.onContextItemSelected(new RoboMenuItem(R.id.new_pic));
        ShadowActivity.IntentForResult request = shadowOf(complains).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.intent.getAction());

        // A cancelled result with no data must leave the attachment list empty, which the send
        // then reports.
        shadowOf(complains).receiveResult(request.intent, Activity.RESULT_CANCELED, null);
        fill(complains, "nimal@mail.example", "0711111111");
        assertEquals("you didnt attached any images..", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void picturesPickedInTheGalleryAreListedAndSentWithTheComplaint() {
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, new Images());
        Complains complains = open();
        complains.onContextItemSelected(new RoboMenuItem(R.id.gallery));
        ShadowActivity.IntentForResult request = shadowOf(complains).getNextStartedActivityForResult();
        assertEquals(1, request.requestCode);

        // The gallery is built from the requested intent itself, as the system would start it.
        CustomPhotoGalleryActivity gallery = Robolectric.buildActivity(CustomPhotoGalleryActivity.class, request.intent).setup().get();
        GridView grid = (GridView) gallery.findViewById(R.id.grdImages);
        assertEquals(3, grid.getAdapter().getCount());
        // Ticking positions 0 and 2 skips the middle row, so the joined result shows both the
        // order and the skip.
        for (int position : new int[]{0, 2}) {
            View cell = grid.getAdapter().getView(position, null, grid);
            grid.performItemClick(cell, position, position);
        }
        gallery.findViewById(R.id.btnSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, shadowOf(gallery).getResultCode());
        Intent picked = shadowOf(gallery).getResultIntent();
        assertEquals("/sdcard/DCIM/roof.jpg|/sdcard/DCIM/leak.jpg", picked.getStringExtra("data"));

        // The result is delivered with code 1, the one the gallery sets; Complains lists only the
        // file name of each path.
        shadowOf(complains).receiveResult(request.intent, 1, picked);
        assertEquals(2, complains.imgListView.getAdapter().getCount());
        assertEquals("roof.jpg", complains.imgListView.getAdapter().getItem(0));
        assertEquals("leak.jpg", complains.imgListView.getAdapter().getItem(1));

        fill(complains, "nimal@mail.example", "0711111111");
        // The send goes out as a chooser wrapping an ACTION_SEND_MULTIPLE intent. Its text holds
        // the four fields, its streams are file URIs of the picked paths in order, and Complains
        // finishes afterwards.
        Intent chooser = shadowOf(complains).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND_MULTIPLE, mail.getAction());
        assertEquals("Name :Nimal\nContact No: 0711111111\nEmail: nimal@mail.example\nMessage: The roof sheets leak",
                mail.getStringExtra(Intent.EXTRA_TEXT));
        ArrayList<Uri> attached = mail.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(Uri.parse("file:///sdcard/DCIM/roof.jpg"), attached.get(0));
        assertEquals(Uri.parse("file:///sdcard/DCIM/leak.jpg"), attached.get(1));
        assertTrue(complains.isFinishing());
    }
}
