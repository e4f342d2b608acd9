/*
 * Shows a nine-slot collage layout, fills the slots from the first nine shared selected image
 * paths, and lets the user replace or rearrange slot images. Tapping a slot records it in
 * targetImage and selectedIndex and opens a camera-or-gallery dialog. The chosen item starts an
 * activity for result, and onActivityResult then draws the returned image into the recorded slot
 * and stores its URI in the matching imageUri field. Long-pressing a slot starts a drag, and
 * dropping it on another slot swaps the two drawables. cameraFilePath, targetImage and
 * selectedIndex are saved with the instance state, so a result that arrives after recreation still
 * reaches the slot that was tapped.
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
 * Photo booth layout 41 with nine image slots that can be swapped by dragging.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth41Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    /**
     * cameraFilePath holds the camera output file as "file:/" followed by its absolute path. It is
     * set when that file is created and read back when the capture result arrives.
     */
    private String logTag = "Photobooth41", cameraFilePath;
    TouchImageView image1, image2, image3, image4, image5, image6, image7, image8, image9;
    /**
     * pendingUri is scratch for the slot being edited. imageUri1..imageUri9 hold the URI last
     * picked for selectedIndex 0..8, and drag swaps do not move them.
     */
    private Uri pendingUri, imageUri1, imageUri2, imageUri3, imageUri4, imageUri5, imageUri6, imageUri7, imageUri8, imageUri9;
    /**
     * This is the slot the next camera or gallery result is drawn into. It is set by onClick or
     * restored from saved state.
     */
    private ImageView targetImage;
    /**
     * Zero-based number of targetImage's slot, which storeImageUri uses to choose an imageUri
     * field; it defaults to 0.
     */
    private int selectedIndex;
    /**
     * Refers to the same list object as AppState.selectedImagePaths, not to a copy.
     */
    private ArrayList<String> imagePaths;

    /**
     * Writes uri into the field chosen by selectedIndex; for example, index 4 stores into
     * imageUri5, and an index outside 0..8 stores nothing.
     */
    private void storeImageUri(Uri uri) {
        if (selectedIndex == 0) {
            imageUri1 = uri;
        } else if (selectedIndex == 1) {
            imageUri2 = uri;
        } else if (selectedIndex == 2) {
            imageUri3 = uri;
        } else if (selectedIndex == 3) {
            imageUri4 = uri;
        } else if (selectedIndex == 4) {
            imageUri5 = uri;
        } else if (selectedIndex == 5) {
            imageUri6 = uri;
        } else if (selectedIndex == 6) {
            imageUri7 = uri;
        } else if (selectedIndex == 7) {
            imageUri8 = uri;
        } else if (selectedIndex == 8) {
            imageUri9 = uri;
        }
    }

    /**
     * This must run after rootView is inflated and before loadImages, which reads the slot fields
     * set here. Each slot gets its own long-click listener and uses this fragment as its drag and
     * click listener, so taps and drops come back to onClick and onDrag.
     */
    private void initViews() {
        imagePaths = AppState.selectedImagePaths;

        image1 = rootView.findViewById(R.id.image1);
        image2 = rootView.findViewById(R.id.image2);
        image3 = rootView.findViewById(R.id.image3);
        image4 = rootView.findViewById(R.id.image4);
        image5 = rootView.findViewById(R.id.image5);
        image6 = rootView.findViewById(R.id.image6);
        image7 = rootView.findViewById(R.id.image7);
        image8 = rootView.findViewById(R.id.image8);
        image9 = rootView.findViewById(R.id.image9);

        image1.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image2.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image3.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image4.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image5.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image6.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image7.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image8.setOnLongClickListener(new PhotoBooth41LongClickListener(this));
        image9.setOnLongClickListener(new PhotoBooth41LongClickListener(this));

        // Every slot is a drop target, so any slot can be swapped with any other.
        image1.setOnDragListener(this);
        image2.setOnDragListener(this);
        image3.setOnDragListener(this);
        image4.setOnDragListener(this);
        image5.setOnDragListener(this);
        image6.setOnDragListener(this);
        image7.setOnDragListener(this);
        image8.setOnDragListener(this);
        image9.setOnDragListener(this);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
        image7.setOnClickListener(this);
        image8.setOnClickListener(this);
        image9.setOnClickListener(this);
    }

    /**
     * Show camera intent
     */
    final void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // When no app can handle image capture, nothing happens; the tap then has no visible
        // effect.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // If file creation fails, the error is only logged, photoFile stays null and no
                // camera is started.
                Log.e(logTag, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri uri = Uri.fromFile(photoFile);
                // EXTRA_OUTPUT makes the camera write into photoFile, so the result handler takes
                // the path from cameraFilePath rather than from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 1 is matched by the camera branch of onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Create file to store camera file
     *
     * @return the created file
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is "JPEG_", the yyyyMMdd_HHmmss stamp and an underscore; createTempFile then
        // adds random characters and ".jpg", so two captures in the same second still get distinct
        // names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        // The directory is the external storage root, then AppState.appFolderName, then Camera.
        storageDir = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // The mkdirs result is ignored: an existing directory is fine, and a directory that cannot
        // be made shows up as an IOException from createTempFile.
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );

        cameraFilePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Show gallery intent
     */
    final void openGalleryIntent() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Any app offering image content can answer through the chooser. Request code 512 selects
        // the gallery branch of onActivityResult, which reads the picked URI from data.getData().
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Expects imagePaths to hold at least nine paths; fewer throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        // Logs the whole path list at error level each time the view is created.
        Log.e(logTag, "setImages: " + imagePaths.toString());

        // Each slot is first set straight from its file; the Glide chains below are then given the
        // same file and view with galleryimg_bg drawables.
        image1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        image2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        image3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        image4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        image5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));
        image6.setImageURI(Uri.fromFile(new File(imagePaths.get(5))));
        image7.setImageURI(Uri.fromFile(new File(imagePaths.get(6))));
        image8.setImageURI(Uri.fromFile(new File(imagePaths.get(7))));
        image9.setImageURI(Uri.fromFile(new File(imagePaths.get(8))));

        // Glide first replaces the bitmap set above with the galleryimg_bg placeholder, then shows
        // the decoded file, or galleryimg_bg again if the load fails.
        Glide.with(getActivity())
                .load(new File(imagePaths.get(0)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image1);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image2);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(2)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image3);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(3)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image4);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(4)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image5);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(5)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image6);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(6)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image7);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(7)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image8);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(8)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(image9);
    }

    /**
     * Show dialog to select gallery or camera
     */
    void showSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        // The adapter order fixes the indexes PhotoBooth41ActionListener switches on: 0 is camera
        // and 1 is gallery.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        // Cancel only closes the dialog; targetImage and selectedIndex keep the values onClick
        // just set.
        builder.setNegativeButton("cancel", new PhotoBooth41CancelListener(this));
        builder.setAdapter(arrayAdapter, new PhotoBooth41ActionListener(this));
        builder.show();
    }

    /**
     * Gives every slot margin / 2 on all four sides, so two neighbouring slots end up margin
     * apart. For example, 10 gives 5 per side, and 7 gives 3 per side (6 between slots) because of
     * integer division. The casts require each slot's parent to be a LinearLayout.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // setLayoutParams is called again so the view lays itself out with the changed margins.
        image1.setLayoutParams(layoutParams);

        LinearLayout.LayoutParams layoutParams1;
        layoutParams1 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        layoutParams1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2;
        layoutParams2 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        layoutParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3;
        layoutParams3 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        layoutParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4;
        layoutParams4 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        layoutParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5;
        layoutParams5 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        layoutParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6;
        layoutParams6 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        layoutParams6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image7.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7;
        layoutParams7 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        layoutParams7.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image8.setLayoutParams(layoutParams7);

        LinearLayout.LayoutParams layoutParams8;
        layoutParams8 = (LinearLayout.LayoutParams) image9.getLayoutParams();
        layoutParams8.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image9.setLayoutParams(layoutParams8);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the slot keeps its image.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Turns cameraFilePath back into a plain path by removing the "file:/" added
                    // in createImageFile.
                    String sourcePath = cameraFilePath.replace("file:/", "");
                    // The image goes into targetImage, the slot tapped before the dialog opened.
                    // Its URI then goes into the imageUri field chosen by selectedIndex.
                    Glide.with(getActivity())
                            .load(Uri.fromFile(new File(sourcePath)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    pendingUri = Uri.fromFile(new File(sourcePath));
                    storeImageUri(pendingUri);
                    break;
                case 512:
                    // In this branch the URI comes from the result intent, not from a file this
                    // fragment created.
                    pendingUri = data.getData();
                    Glide.with(getActivity())
                            .load(pendingUri)
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    storeImageUri(pendingUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case records the slot view, its stored URI and its index before opening the dialog,
        // because the result handler later reads these fields. image1 maps to index 0, and so on
        // up to image9 at 8.
        switch (v.getId()) {
            case R.id.image1:
                targetImage = image1;
                pendingUri = imageUri1;
                selectedIndex = 0;
                showSourceDialog();
                break;
            case R.id.image2:
                targetImage = image2;
                pendingUri = imageUri2;
                selectedIndex = 1;
                showSourceDialog();
                break;
            case R.id.image3:
                targetImage = image3;
                pendingUri = imageUri3;
                selectedIndex = 2;
                showSourceDialog();
                break;
            case R.id.image4:
                targetImage = image4;
                pendingUri = imageUri4;
                selectedIndex = 3;
                showSourceDialog();
                break;
            case R.id.image5:
                targetImage = image5;
                pendingUri = imageUri5;
                selectedIndex = 4;
                showSourceDialog();
                break;
            case R.id.image6:
                targetImage = image6;
                pendingUri = imageUri6;
                selectedIndex = 5;
                showSourceDialog();
                break;
            case R.id.image7:
                targetImage = image7;
                pendingUri = imageUri7;
                selectedIndex = 6;
                showSourceDialog();
                break;
            case R.id.image8:
                targetImage = image8;
                pendingUri = imageUri8;
                selectedIndex = 7;
                showSourceDialog();
                break;
            case R.id.image9:
                targetImage = image9;
                pendingUri = imageUri9;
                selectedIndex = 8;
                showSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout
        rootView = inflater.inflate(R.layout.photobooth_layout41, container, false);
        // initViews must come before loadImages, which uses the slot fields it fills.
        initViews();
        // Slots are always refilled from AppState's paths, so picks and swaps made before
        // recreation are not redrawn here.
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // View.NO_ID, which is saved when no slot was tapped, matches no view and leaves
            // targetImage null.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves what onActivityResult needs to finish a pick: the camera file path, the tapped
        // slot's view id and its index.
        outState.putString("cameraFilePath", cameraFilePath);
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does work. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps each slot receiving the later drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap the images of the dragged view and the drop target
                ImageView dropTarget = (ImageView) v;
                // The local state is the PhotoBooth41DragData built by the long-click listener,
                // and its view is the slot where the drag began.
                PhotoBooth41DragData state = (PhotoBooth41DragData) event.getLocalState();
                ImageView dragSource = (ImageView) state.view;
                // The source drawable is held first so it survives being overwritten by the
                // target's. Dropping a slot on itself leaves it unchanged.
                Drawable dragDrawable = dragSource.getDrawable();
                dragSource.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(dragDrawable);
        }
        return true;
    }
}
