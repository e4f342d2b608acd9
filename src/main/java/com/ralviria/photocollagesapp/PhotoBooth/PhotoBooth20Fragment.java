/*
 * Fills three TouchImageView slots from paths in AppState.selectedImagePaths, then lets the user
 * replace a slot's picture from the camera or gallery, or drag one slot onto another to swap their
 * pictures. A tap records the slot in targetImage and selectedSlot, showImageSourceDialog hands
 * the choice to PhotoBooth20ActionListener, which calls openCamera or openGallery, and
 * onActivityResult draws the answer into targetImage and stores its Uri through storeUri. Long
 * presses start drags through PhotoBooth20LongClickListener, and onDrag does the swap.
 * cameraFilePath, targetImage and selectedSlot survive recreation through the saved-instance
 * Bundle.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.views.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Hosts three photo slots, image1 to image3, indexed 0 to 2 by selectedSlot and by the first three
 * entries of AppState.selectedImagePaths.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth20Fragment extends Fragment implements View.OnClickListener, View.OnDragListener{
    /**
     * Request code for gallery picks; the camera uses 1, and onActivityResult tells the two apart
     * by these values.
     */
    private static final int SELECT_PHOTO = 512;
    /**
     * Path of the last file created for the camera, prefixed with "file:/"; onActivityResult
     * strips the prefix to read the photo.
     */
    private String cameraFilePath;
    private String logTag = "PhotoBooth20";
    private ArrayList<String> imagePaths;
    /**
     * View that the next camera or gallery result is drawn into; onClick sets it before the dialog
     * opens.
     */
    private ImageView targetImage;
    /**
     * Uri of each slot's current picture, slots 0 to 2; loadImages sets them and storeUri replaces
     * them.
     */
    private Uri imageUri1;
    private Uri imageUri2;
    private Uri imageUri3;
    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    private View rootView;
    /**
     * Index 0 to 2 of the tapped slot; storeUri does nothing for any other value.
     */
    private int selectedSlot;
    /**
     * Uri chosen for the tapped slot, or that slot's old Uri until a result arrives.
     */
    private Uri selectedUri;

    /**
     * Reads the shared path list and wires each slot's tap, long-press and drop handling; rootView
     * must already be inflated.
     */
    private void bindViews() {
        this.imagePaths = AppState.selectedImagePaths;
        this.image1 = this.rootView.findViewById(R.id.image1);
        this.image2 = this.rootView.findViewById(R.id.image2);
        this.image3 = this.rootView.findViewById(R.id.image3);
        // Each slot gets its own long-click listener, while all three share this fragment as drag
        // and click listener, so onDrag and onClick tell slots apart by the view passed in.
        this.image1.setOnLongClickListener(new PhotoBooth20LongClickListener(this));
        this.image2.setOnLongClickListener(new PhotoBooth20LongClickListener(this));
        this.image3.setOnLongClickListener(new PhotoBooth20LongClickListener(this));
        this.image1.setOnDragListener(this);
        this.image2.setOnDragListener(this);
        this.image3.setOnDragListener(this);
        this.image1.setOnClickListener(this);
        this.image2.setOnClickListener(this);
        this.image3.setOnClickListener(this);
    }

    /**
     * Launches a camera app that writes the photo into a new file; nothing happens when no app
     * handles image capture.
     */
    final void openCamera() {
        File imageFile = null;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            try {
                // createImageFile also records cameraFilePath for the result handler; on an
                // IOException the error is logged and no camera starts.
                imageFile = createImageFile();
            } catch (IOException ex) {
                Log.e(this.logTag, "opencamera: ", ex);
            }
            if (imageFile != null) {
                // EXTRA_OUTPUT tells the camera app which file to write the photo to.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(imageFile));
                // Request code 1 marks this as a camera answer in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Creates an empty .jpg in the Camera folder under the app folder on external storage and
     * remembers its path.
     */
    private File createImageFile() throws IOException {
        // Timestamp to the second, giving a prefix such as JPEG_<yyyyMMdd_HHmmss>_.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String fileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File cameraFolder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // mkdirs returns false when the folder already exists, which is harmless; if the folder
        // cannot be made, createTempFile throws IOException.
        cameraFolder.mkdirs();
        // createTempFile puts a random number between prefix and suffix, so two photos in the same
        // second still get distinct names.
        File imageFile = File.createTempFile(fileName, ".jpg", cameraFolder);
        this.cameraFilePath = "file:/" + imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Opens a chooser for any app that returns an image; the answer comes to onActivityResult with
     * code SELECT_PHOTO.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), SELECT_PHOTO);
    }

    /**
     * Draws the first three stored paths into image1 to image3 and records their Uris; the list
     * needs at least three entries, or get throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        // Glide loads in the background and shows galleryimg_bg while loading and when the load
        // fails.
        Glide.with(getActivity())
        .load(new File(this.imagePaths.get(0)))
        .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
        .error(getResources().getDrawable(R.drawable.galleryimg_bg))
        .into(this.image1);
        
        Glide.with(getActivity())
        .load(new File(this.imagePaths.get(1)))
        .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
        .error(getResources().getDrawable(R.drawable.galleryimg_bg))
        .into(this.image2);
        
        Glide.with(getActivity())
        .load(new File(this.imagePaths.get(2)))
        .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
        .error(getResources().getDrawable(R.drawable.galleryimg_bg))
        .into(this.image3);
        
        // These Uris are set right away, whether or not Glide later manages to load the file.
        this.imageUri1 = Uri.fromFile(new File(this.imagePaths.get(0)));
        this.imageUri2 = Uri.fromFile(new File(this.imagePaths.get(1)));
        this.imageUri3 = Uri.fromFile(new File(this.imagePaths.get(2)));
    }

    /**
     * Shows the camera or gallery choice for the slot that onClick just recorded.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item);
        // Item order gives the positions PhotoBooth20ActionListener switches on: 0 camera, 1
        // gallery.
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new PhotoBooth20CancelListener(this));
        builder.setAdapter(arrayAdapter, new PhotoBooth20ActionListener(this));
        builder.show();
    }

    /**
     * Sets half the given margin on every side of each slot, so neighbours end up about a full
     * margin apart; integer division drops the remainder, so 5 gives 2 per side and 4 between
     * slots. The slots' parent must be a LinearLayout, or the cast throws ClassCastException.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams image1param = (LinearLayout.LayoutParams) this.image1.getLayoutParams();
        image1param.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image1.setLayoutParams(image1param);
        LinearLayout.LayoutParams image2param = (LinearLayout.LayoutParams) this.image2.getLayoutParams();
        image2param.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image2.setLayoutParams(image2param);
        LinearLayout.LayoutParams image3param = (LinearLayout.LayoutParams) this.image3.getLayoutParams();
        image3param.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        this.image3.setLayoutParams(image3param);
    }

    /**
     * Copies a result's Uri into the slot that selectedSlot names.
     */
    private void storeUri(Uri imageUri) {
        if (this.selectedSlot == 0) {
            this.imageUri1 = imageUri;
        } else if (this.selectedSlot == 1) {
            this.imageUri2 = imageUri;
        } else if (this.selectedSlot == 2) {
            this.imageUri3 = imageUri;
        }
    }

    /**
     * Handles camera answers (code 1) and gallery answers (SELECT_PHOTO) for the slot held in
     * targetImage and selectedSlot.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot's image and Uri unchanged.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1:
                // The camera puts the photo in the file chosen by openCamera rather than in data,
                // so the path comes from cameraFilePath.
                String realPath = this.cameraFilePath.replace("file:/", "");
                Glide.with(getActivity())
                .load(Uri.fromFile(new File(realPath)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(this.targetImage);
                this.selectedUri = Uri.fromFile(new File(realPath));
                storeUri(this.selectedUri);
                return;
            case SELECT_PHOTO:
                // A gallery answer carries the picked image's Uri in data.
                Uri selectedImageUri = data.getData();
                Glide.with(getActivity())
                .load(selectedImageUri)
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(this.targetImage);
                this.selectedUri = selectedImageUri;
                storeUri(this.selectedUri);
                return;
            default:
                return;
        }
    }

    /**
     * Records which slot was tapped before the dialog opens, because the result comes back later
     * through onActivityResult and must reach this slot.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                this.targetImage = this.image1;
                this.selectedUri = this.imageUri1;
                this.selectedSlot = 0;
                showImageSourceDialog();
                return;
            case R.id.image2:
                this.targetImage = this.image2;
                this.selectedUri = this.imageUri2;
                this.selectedSlot = 1;
                showImageSourceDialog();
                return;
            case R.id.image3:
                this.targetImage = this.image3;
                this.selectedUri = this.imageUri3;
                this.selectedSlot = 2;
                showImageSourceDialog();
                return;
            default:
                return;
        }
    }

    /**
     * Inflates photobooth_layout20, binds and fills the slots, then restores the state for a
     * pending result.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(R.layout.photobooth_layout20, container, false);
        bindViews();
        // loadImages needs the views that bindViews found, so this order matters.
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            this.cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // The saved view id finds the same slot in the new view tree; a saved View.NO_ID finds
            // no view, leaving targetImage null.
            this.targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            this.selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return this.rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", this.cameraFilePath);
        // A view cannot go in a Bundle, so the slot is saved by its id, with NO_ID when no slot
        // has been tapped.
        outState.putInt("targetImage", this.targetImage == null ? View.NO_ID : this.targetImage.getId());
        outState.putInt("selectedSlot", this.selectedSlot);
    }

    /**
     * Returns true for every drag event, ACTION_DRAG_STARTED included, so each slot keeps
     * receiving the drag and gets ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // drop: swap the images of the dragged view and the target view
                ImageView targetView = (ImageView) v;
                // The source view comes from the local state that PhotoBooth20LongClickListener
                // set.
                ImageView dragSource = (ImageView) ((PhotoBooth20DragState) event.getLocalState()).view;
                Drawable dragDrawable = dragSource.getDrawable();
                Drawable targetDrawable = targetView.getDrawable();
                // Both drawables are read before either is set, so neither is lost; dropping a
                // slot on itself leaves it unchanged.
                dragSource.setImageDrawable(targetDrawable);
                targetView.setImageDrawable(dragDrawable);
                break;
        }
        return true;
    }
}
