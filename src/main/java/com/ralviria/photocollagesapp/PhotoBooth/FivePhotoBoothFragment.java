/*
 * Runs a five-slot photo booth screen whose image views start with the shared list of chosen image
 * paths. A tap records the view and slot index being edited, then opens a dialog whose listener
 * starts the camera or the gallery chooser. onActivityResult uses that recorded view, slot and
 * camera file path to show the returned picture and keep its URI in the slot's field. A long press
 * starts a drag carrying a DragData, and onDrag swaps the drawables of the dragged and target
 * views. The view, slot and camera path survive recreation through the saved instance state.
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
 * Five photo slots filled from AppState.selectedImagePaths. Tap a slot to replace its image from the
 * camera or gallery. Long-press one and drop it on another to swap their pictures. The drag and
 * drop calls need API 11.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class FivePhotoBoothFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private String logTag = "Photobooth26";
    /**
     * Slot views in layout order; photo1 to photo5 match photoPaths indices and slot values 0 to
     * 4.
     */
    TouchImageView photo1,photo2,photo3,photo4,photo5;
    private View rootView;
    /**
     * Assigned the AppState list itself in initViews; loadImages reads indices 0 to 4, so the list
     * must hold at least five entries.
     */
    private ArrayList<String> photoPaths;
    /**
     * photoUri1 to photoUri5 start null and are set only by storeUri; currentUri holds the tapped
     * slot's URI, then the one just returned.
     */
    private Uri photoUri1,photoUri2,photoUri3,photoUri4, photoUri5,currentUri;
    /**
     * Zero-based index of the slot last tapped, read by storeUri when a result comes back; it
     * starts at 0.
     */
    private int slot;
    /**
     * Set by createImageFile as file:/ followed by the absolute path; onActivityResult strips that
     * prefix back off.
     */
    private String cameraFilePath;

    /**
     * The view last tapped, into which onActivityResult draws the returned picture; null until a
     * tap or a restore.
     */
    private ImageView selectedView;

    // Remembers the picked image for the slot that is being edited.
    private void storeUri(Uri uri) {
        // slot comes from onClick as 0 to 4; any other value stores nothing.
        if (slot == 0) {
            photoUri1 = uri;
        } else if (slot == 1) {
            photoUri2 = uri;
        } else if (slot == 2) {
            photoUri3 = uri;
        } else if (slot == 3) {
            photoUri4 = uri;
        }
        else if (slot == 4) {
            photoUri5 = uri;
        }
    }

    /**
     * Needs rootView to be inflated first; every slot gets this fragment as its click and drag
     * listener and its own long-click listener.
     */
    private void initViews() {
        photoPaths = AppState.selectedImagePaths;
    photo1 = rootView.findViewById(R.id.image1);
    photo2 = rootView.findViewById(R.id.image2);
    photo3 = rootView.findViewById(R.id.image3);
    photo4 = rootView.findViewById(R.id.image4);
    photo5 = rootView.findViewById(R.id.image5);
        photo1.setOnLongClickListener(new FiveLongClickListener(this));
        photo2.setOnLongClickListener(new FiveLongClickListener(this));
        photo3.setOnLongClickListener(new FiveLongClickListener(this));
        photo4.setOnLongClickListener(new FiveLongClickListener(this));
        photo5.setOnLongClickListener(new FiveLongClickListener(this));
        photo1.setOnDragListener(this);
        photo2.setOnDragListener(this);
        photo3.setOnDragListener(this);
        photo4.setOnDragListener(this);
        photo5.setOnDragListener(this);
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        photo3.setOnClickListener(this);
        photo4.setOnClickListener(this);
        photo5.setOnClickListener(this);
    }

    /**
     * Nothing is started when no app resolves the capture intent or the output file cannot be
     * made, so no result arrives and the slot stays as it was.
     */
    final void launchCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // EXTRA_OUTPUT points the camera at the prepared file; request code 1 sends its
                // answer to the camera case of onActivityResult.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Makes an empty .jpg under <external storage>/<AppState.appFolderName>/Camera. The timestamp
     * only has second precision, but createTempFile adds random digits, so two shots in one second
     * still get separate files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStorageDirectory();
        storageDir = new File(storageDir.getAbsolutePath()+"/"+ AppState.appFolderName +"/Camera");
        storageDir.mkdirs();
        File image = File.createTempFile(imageFileName, // prefix
                ".jpg", // suffix
                storageDir);
        cameraFilePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Opens a chooser for any image type; request code 512 routes the answer to the gallery case
     * in onActivityResult.
     */
    final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"),
                512);
    }

    /**
     * Needs at least five entries in photoPaths, since get(4) throws IndexOutOfBoundsException on
     * a shorter list.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + photoPaths.toString());
        photo1.setImageURI(Uri.fromFile(new File(photoPaths.get(0))));
        photo2.setImageURI(Uri.fromFile(new File(photoPaths.get(1))));
        photo3.setImageURI(Uri.fromFile(new File(photoPaths.get(2))));
        photo4.setImageURI(Uri.fromFile(new File(photoPaths.get(3))));
        photo5.setImageURI(Uri.fromFile(new File(photoPaths.get(4))));
// Glide loads each file into its slot, with galleryimg_bg shown while it loads and if it fails.
Glide.with(getActivity()).load(new File( photoPaths.get(0)))
        .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
        error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( photo1);
        Glide.with(getActivity()).load(new File( photoPaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( photo2);

        Glide.with(getActivity()).load(new File( photoPaths.get(2)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( photo3);


        Glide.with(getActivity()).load(new File( photoPaths.get(3)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( photo4);


        Glide.with(getActivity()).load(new File( photoPaths.get(4)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( photo5);
    }

    /**
     * Builds a fresh dialog on each tap; the order of the list entries sets the item index
     * FiveSourceDialogListener receives, 0 for camera and 1 for gallery.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder imageSourceDialog = new AlertDialog.Builder(getActivity());
        imageSourceDialog.setIcon(R.mipmap.appicon);

        imageSourceDialog.setTitle("Choose action....");
        ArrayAdapter imageSourceAdapter = new ArrayAdapter(getActivity(),
                android.R.layout.select_dialog_item
        );
        imageSourceAdapter.add("From Camera");
        imageSourceAdapter.add("From Gallery");
        imageSourceDialog.setNegativeButton("cancel", new FiveCancelDialogListener(this));
        imageSourceDialog.setAdapter(imageSourceAdapter, new FiveSourceDialogListener(this));
        imageSourceDialog.show();
    }

    /**
     * Gives each side of every slot margin / 2 by integer division, so two touching slots sit 2 ×
     * (margin / 2) apart: 10 gives 5 per side and a 10 gap, 7 gives 3 per side and a 6 gap. Every
     * slot's layout params must be LinearLayout.LayoutParams or the cast throws
     * ClassCastException.
     */
    public void setPhotoMargins(int margin) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) photo1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo1.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) photo2.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo2.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) photo3.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo3.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) photo4.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo4.setLayoutParams(layoutParams);
        layoutParams = (LinearLayout.LayoutParams) photo5.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo5.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other result, such as the user backing out, leaves the slot, its view and its URI as
        // they were.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // picked from the gallery
                case 512:
                    // The returned content URI is drawn into the tapped view, and storeUri files
                    // it under slot.
                    Uri selectedImageUri = data.getData();
                    Glide.with(getActivity()).load(selectedImageUri)
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                            error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( selectedView);
                    currentUri = selectedImageUri;
                    storeUri(currentUri);
                    break;
                // taken with the camera
                case 1:
                    // cameraFilePath was set by createImageFile before the camera started, or
                    // restored in onCreateView after recreation; stripping file:/ yields the
                    // absolute path again.
                    String pathToImage = cameraFilePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(pathToImage)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                            error(getResources().getDrawable(R.drawable.galleryimg_bg)).into( selectedView);
                    currentUri = Uri.fromFile(new File(pathToImage));
                    storeUri(currentUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // The view, stored URI and slot index are recorded before the dialog opens because
        // onActivityResult reads them when the picture comes back; ids outside the five slots do
        // nothing.
        switch (v.getId()) {
            case R.id.image1:
                selectedView = photo1;
                currentUri = photoUri1;
                slot = 0;
                showImageSourceDialog();
                break;
            case R.id.image2:
                selectedView = photo2;
                currentUri = photoUri2;
                slot = 1;
                showImageSourceDialog();
                break;
            case R.id.image3:
                selectedView = photo3;
                currentUri = photoUri3;
                slot = 2;
                showImageSourceDialog();
                break;
            case R.id.image4:
                selectedView = photo4;
                currentUri = photoUri4;
                slot = 3;
                showImageSourceDialog();
                break;
            case R.id.image5:
                selectedView = photo5;
                currentUri = photoUri5;
                slot = 4;
                showImageSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Order matters here: initViews needs rootView, loadImages needs the views and photoPaths
        // from initViews, and the restore below looks its view up in rootView.
        rootView = inflater.inflate(R.layout.photobooth_layout26, container, false);
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            selectedView = rootView.findViewById(savedInstanceState.getInt("selectedView"));
            slot = savedInstanceState.getInt("slot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        outState.putInt("selectedView", selectedView == null ? View.NO_ID : selectedView.getId());
        outState.putInt("slot", slot);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // true is returned for every event, so each slot accepts the drag at its start and goes on
        // to receive the drop.
        int action = event.getAction();
        switch (action) {
            // swap the images of the dragged view and the drop target
            case DragEvent.ACTION_DROP:
                // Only the drawables trade places; the photoUri fields, photoPaths and slot keep
                // their old values, and a drop on the dragged slot itself changes nothing.
                ImageView targetImage = (ImageView) v;
                DragData dragData = (DragData) event.getLocalState();
                ImageView draggedImage = (ImageView) dragData.view;
                // Held first because the next line replaces draggedImage's drawable.
                Drawable draggedDrawable = draggedImage.getDrawable();
                draggedImage.setImageDrawable(targetImage.getDrawable());
                targetImage.setImageDrawable(draggedDrawable);
                break;
        }
        return true;
    }
}
