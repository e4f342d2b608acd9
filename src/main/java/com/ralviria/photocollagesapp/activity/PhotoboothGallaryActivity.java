/*
 * Gallery screen where the user picks exactly as many device photos as the chosen collage layout
 * needs. The position_selected extra gives the layout index, which picks both the preview image
 * and the required count from two parallel resource arrays. Each tap toggles a GalleryItem's
 * selected flag and keeps selectedCount and selectedIndices in step. Select turns those indices
 * into file paths, publishes them through AppState and opens PhotoBoothBaseActivity with request
 * 20. onResume resets all picks and reloads the MediaStore list, and a ToHome result is passed
 * back to the caller.
 */
package com.ralviria.photocollagesapp.activity;

import android.content.Intent;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.PhotoBooth.PhotoBoothBaseActivity;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.adapter.GalleryAdapter;
import com.ralviria.photocollagesapp.adapter.GalleryItem;

import java.util.ArrayList;

public class PhotoboothGallaryActivity extends AppCompatActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener, AdapterView.OnItemLongClickListener {

    GridView gridView;
    /**
     * Backing list for the grid; a grid position indexes straight into it, which is what
     * selectedIndices relies on.
     */
    ArrayList<GalleryItem> photoItems;
    GalleryAdapter adapter;
    ImageView selectedImage;
    /**
     * Index into collage_layout and collage_layout_num; -1 when the extra is missing.
     */
    int selectedPosition;
    ImageView selectButton;
    TextView countText;
    private ImageView backButton;
    /**
     * Picked grid positions stored as decimal strings, in tap order.
     */
    ArrayList<String> selectedIndices = new ArrayList<>();
    /**
     * Photos the chosen layout needs; Select proceeds only when selectedCount equals this.
     */
    int requiredCount = 0;
    /**
     * Filled on Select and handed to AppState; onResume clears it.
     */
    ArrayList<String> selectedPaths = new ArrayList<>();

    private String tag = "PhotoboothGallaryActivity";
    /**
     * Number of picked photos, kept between 0 and requiredCount by onItemClick.
     */
    private int selectedCount = 0;

    private void initViews() {
        backButton = findViewById(R.id.back_Gallery);
        backButton.setOnClickListener(this);
        countText = findViewById(R.id.tv_num_photobooth);
        gridView = findViewById(R.id.grid_gallary_photobooth);
        selectedImage = findViewById(R.id.img_selected_photobooth);
        // The caller must supply this extra; the default -1 is not a valid index for the arrays
        // read below.
        selectedPosition = getIntent().getIntExtra("position_selected", -1);

        TypedArray collageImages = getResources().obtainTypedArray(R.array.collage_layout);

        selectedImage.setImageResource(collageImages.getResourceId(selectedPosition, -1));
        // Recycled right after the one ID is read, since TypedArray instances are pooled and must
        // be returned.
        collageImages.recycle();
        // Example: if collage_layout_num holds 2 at this index, the counter starts at 0/2 and
        // Select needs exactly two picks.
        requiredCount = getResources().getIntArray(R.array.collage_layout_num)[selectedPosition];
        selectButton = findViewById(R.id.btn_Select);

        countText.setText("0" + "/" + requiredCount);
        gridView.setOnItemLongClickListener(this);
        photoItems = new ArrayList<>();
        // Starts with an empty list; loadGalleryImages fills photoItems from onResume and swaps in
        // a new adapter.
        adapter = new GalleryAdapter(getApplicationContext(), photoItems);
        gridView.setNumColumns(getResources().getInteger(R.integer.num_img));
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
        selectButton.setOnClickListener(this);
    }

    private void loadGalleryImages() {

        String[] projection = {MediaStore.Images.ImageColumns._ID, MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.BUCKET_DISPLAY_NAME, MediaStore.Images.ImageColumns.DATE_TAKEN};
        final String orderBy = MediaStore.Images.Media.DATE_TAKEN;
        // Newest first by DATE_TAKEN, with no selection, so every external image row is returned.
        Cursor cursor = getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, null, null, orderBy + " DESC");
        if (cursor != null && cursor.moveToFirst()) {
            int dataIndex = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
            do {
                // Only the DATA column, the file path, is used, and each item starts unselected.
                photoItems.add(new GalleryItem(cursor.getString(dataIndex), false, true));
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // Rebuilt with the activity as its context after the list is filled, so the grid shows the
        // fresh rows.
        adapter = new GalleryAdapter(this, photoItems);
        gridView.setAdapter(adapter);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 20 is the request code used when Select starts PhotoBoothBaseActivity.
                case 20:
                    Bundle b = data.getExtras();
                    // Passes ToHome up the chain: this screen returns the same flag and closes, so
                    // SelectCollageActivity can do the same.
                    if (b.getBoolean("ToHome")) {
                        Intent returnIntent = new Intent();
                        returnIntent.putExtra("ToHome", true);
                        setResult(RESULT_OK, returnIntent);
                        finish();
                    }
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public boolean onItemLongClick(AdapterView parent, View view, int position, long id) {
        // Returning false leaves long presses unconsumed, so they have no effect here.
        return false;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back_Gallery:
                finish();
                break;
            case R.id.btn_Select:
                // Exact match only; fewer picks shows the toast below instead.
                if (selectedCount == requiredCount) {
                    // Indices are parsed back to ints and mapped to paths in tap order, so the
                    // collage gets photos in the order they were chosen.
                    for (int i = 0; i < selectedIndices.size(); i++) {
                        selectedPaths.add(photoItems.get(Integer.parseInt(selectedIndices.get(i))).getPath());
                    }
                    // AppState.selectedImagePaths now refers to this same list, so clearing
                    // selectedPaths in onResume empties it too.
                    AppState.selectedImagePaths = selectedPaths;
                    Intent intent = new Intent(this, PhotoBoothBaseActivity.class);
                    // PhotoBoothBaseActivity gets the same layout index this screen was started
                    // with.
                    intent.putExtra("select_collage", selectedPosition);
                    startActivityForResult(intent, 20);
                } else {
                    Toast.makeText(this, "Please select " + requiredCount + " Images", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.photobooth_gallary);
        getSupportActionBar().hide();
        initViews();
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        // Tapping a picked photo always unpicks it, even at the limit; a new pick is allowed only
        // while selectedCount is below requiredCount.
        if (photoItems.get(position).isSelected()) {
            // Padding on the tapped cell's image forms the selection frame: 10 pixels on each side
            // when picked, 0 when not.
            view.findViewById(R.id.image).setPadding(0, 0, 0, 0);
            selectedCount--;
            // position + "" builds the same string stored on pick, so remove(Object) drops that
            // entry instead of treating the value as an index.
            if (selectedIndices.contains(position + "")) {
                selectedIndices.remove(position + "");
            }
            // The Select button is visible while at least one photo is picked and hidden at zero.
            if (selectedCount > 0) {
                selectButton.setVisibility(View.VISIBLE);
            } else {
                selectButton.setVisibility(View.GONE);
            }
            photoItems.get(position).setSelected(false);
            adapter.notifyDataSetChanged();
            countText.setText(selectedCount + "/" + requiredCount);
        } else if (selectedCount < requiredCount) {
            selectedCount++;
            view.findViewById(R.id.image).setPadding(10, 10, 10, 10);
            photoItems.get(position).setSelected(true);
            selectedIndices.add(position + "");
            adapter.notifyDataSetChanged();
            if (selectedCount > 0) {
                selectButton.setVisibility(View.VISIBLE);
            } else {
                selectButton.setVisibility(View.GONE);
            }
            countText.setText(selectedCount + "/" + requiredCount);
        } else {
            Toast.makeText(this, "Sorry... You can not select more than " + requiredCount + " Photoes", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Drops the paths gathered by the last Select press, and the picks, before the grid is
        // loaded again.
        selectedPaths.clear();
        photoItems.clear();
        selectedIndices.clear();
        selectedCount = 0;
        countText.setText(selectedCount + "/" + requiredCount);
        selectButton.setVisibility(View.GONE);
        // Runs after photoItems is cleared, so reloading does not add every row a second time.
        loadGalleryImages();
    }
}
