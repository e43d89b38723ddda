/*
 * Reads every image path from the media store once, in onCreate, into imagePaths, then sizes the
 * parallel selected array to match. The grid adapter and the click listener both index these two
 * by grid position, so they must stay the same length. A tap flips one flag and the tapped cell's
 * checkbox. BtnSelect walks the flags in list order, so the joined result follows media-store _ID
 * order, not the order of the taps.
 */
package idea.siyana.MODELS;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import idea.siyana.R;

import java.io.File;
import java.util.ArrayList;

/**
 * Shows the device's images in a grid and lets the person tick several. Select returns result
 * code 1 with their file paths joined by "|" in the "data" extra; back closes with no result.
 */
public class CustomPhotoGalleryActivity extends Activity {

    @BindView(R.id.grdImages)
    GridView grdImages;
    @BindView(R.id.btnSelect)
    Button btnSelect;
    @BindView(R.id.imgBtnBACK)
    ImageButton btnBack;

    /**
     * Filled only in onCreate; path i here belongs to selected[i] and to grid cell i.
     */
    ArrayList<String> imagePaths = new ArrayList<String>();
    /**
     * Allocated after the query, so every path starts unticked; an empty media store gives a
     * zero-length array and an empty grid.
     */
    boolean[] selected;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_custom_photo_gallery);
        ButterKnife.bind(this);

        String[] projection = {MediaStore.Images.Media.DATA, MediaStore.Images.Media._ID};
        // Sorting by _ID fixes the order of the paths, which is both the grid order and the order
        // of the joined result.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection,
                null, null, MediaStore.Images.Media._ID);
        // The query gives null where no media store answers.
        if (cursor != null) {
            // getColumnIndexOrThrow throws if the provider's cursor has no DATA column.
            int dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            while (cursor.moveToNext()) {
                imagePaths.add(cursor.getString(dataColumn));
            }
            cursor.close();
        }
        selected = new boolean[imagePaths.size()];

        grdImages.setAdapter(new ImageAdapter());
        grdImages.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The flag and the visible checkbox are set together, so the cell updates without
                // a rebind; getView reapplies the flag whenever a cell is drawn again.
                selected[position] = !selected[position];
                ((CheckBox) view.findViewById(R.id.chkImage)).setChecked(selected[position]);
            }
        });
    }

    @OnClick(R.id.btnSelect)
    void BtnSelect() {
        ArrayList<String> picked = new ArrayList<String>();
        for (int i = 0; i < imagePaths.size(); i++) {
            if (selected[i]) {
                picked.add(imagePaths.get(i));
            }
        }
        // With nothing ticked the screen stays open and no result is set.
        if (picked.isEmpty()) {
            Toast.makeText(this, "Please select at least one image", Toast.LENGTH_SHORT).show();
        } else {
            Intent data = new Intent();
            // Example: with paths a, b and c, and a and c ticked, the extra is "a|c".
            data.putExtra("data", TextUtils.join("|", picked));
            setResult(1, data);
            finish();
        }
    }

    @OnClick(R.id.imgBtnBACK)
    void BtnCancel() {
        finish();
    }

    class ImageAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return imagePaths.size();
        }

        @Override
        public Object getItem(int position) {
            return imagePaths.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.gallery_item, parent, false);
            }
            ImageView imgThumb = (ImageView) view.findViewById(R.id.imgThumb);
            // The checkbox is set from selected on every call, so a reused convertView never keeps
            // another position's tick.
            Picasso.with(CustomPhotoGalleryActivity.this).load(new File(imagePaths.get(position))).fit().centerCrop().into(imgThumb);
            ((CheckBox) view.findViewById(R.id.chkImage)).setChecked(selected[position]);
            return view;
        }
    }
}
