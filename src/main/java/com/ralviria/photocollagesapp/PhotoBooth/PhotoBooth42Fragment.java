/*
 * Shows a five-slot collage layout, fills the slots from the first five shared selected image
 * paths, and lets the user replace or rearrange slot images. A tap records the slot in targetImage
 * and selectedIndex and opens a camera-or-gallery dialog whose item listener is a
 * CameraGalleryClickListener. onActivityResult draws the returned image into the recorded slot and
 * stores its URI by index. Long-pressing a slot goes through CollageDragStarter, and a drop swaps
 * drawables using the CollageDragState view carried as local state. cameraFilePath, targetImage
 * and selectedIndex are saved with the instance state so a result that arrives after recreation
 * reaches the tapped slot.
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
 * Photo booth layout 42 with five image slots that can be swapped by dragging.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth42Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    /**
     * cameraFilePath is "file:/" plus the camera output file's absolute path. It is written by
     * createImageFile and read in the camera result branch.
     */
    private String logTag = "Photobooth42", cameraFilePath;
    TouchImageView image1, image2, image3, image4, image5;
    /**
     * pendingUri is scratch for the slot being edited; imageUri1..imageUri5 match
     * selectedIndex 0..4.
     */
    private Uri pendingUri, imageUri1, imageUri2, imageUri3, imageUri4, imageUri5;
    /**
     * This is the slot the next camera or gallery result is drawn into. It is set by onClick or
     * restored from saved state.
     */
    private ImageView targetImage;
    /**
     * Defaults to 0, which is image1's slot.
     */
    private int selectedIndex;
    /**
     * Refers to the same list object as AppState.selectedImagePaths; loadImages needs at least
     * five entries.
     */
    private ArrayList<String> imagePaths;

    /**
     * Index 2 stores into imageUri3, and an index outside 0..4 stores nothing.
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
        }
    }

    /**
     * This must follow inflation of rootView and come before loadImages. Each slot gets its own
     * CollageDragStarter and uses this fragment for drops and taps.
     */
    private void initViews() {
        imagePaths = AppState.selectedImagePaths;
        image1 = rootView.findViewById(R.id.image1);
        image2 = rootView.findViewById(R.id.image2);
        image3 = rootView.findViewById(R.id.image3);
        image4 = rootView.findViewById(R.id.image4);
        image5 = rootView.findViewById(R.id.image5);

        image1.setOnLongClickListener(new CollageDragStarter(this));
        image2.setOnLongClickListener(new CollageDragStarter(this));
        image3.setOnLongClickListener(new CollageDragStarter(this));
        image4.setOnLongClickListener(new CollageDragStarter(this));
        image5.setOnLongClickListener(new CollageDragStarter(this));
        image1.setOnDragListener(this);
        image2.setOnDragListener(this);
        image3.setOnDragListener(this);
        image4.setOnDragListener(this);
        image5.setOnDragListener(this);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);
        image5.setOnClickListener(this);
    }

    /**
     * Show camera intent
     */
    final void dispatchCameraIntent() {
        Intent takePictureIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
        // Without an app that handles image capture, nothing happens.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // A failed file creation is only logged, and the camera is not started.
                Log.e(logTag, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                Uri uri = Uri.fromFile(photoFile);
                // The camera writes into photoFile, so the result branch takes the path from
                // cameraFilePath rather than from the intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
                // Request code 1 selects the camera branch of onActivityResult.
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
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // createTempFile appends random characters and ".jpg" to this prefix, so captures in the
        // same second still get distinct names.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        storageDir = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // The result is ignored: an unmakeable directory shows up as an IOException from
        // createTempFile.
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
        // Request code 512 selects the gallery branch, which reads the picked URI from
        // data.getData().
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    private void loadImages() {
        // Fewer than five paths throws IndexOutOfBoundsException in the calls below.
        Log.e(logTag, "setImages: " + imagePaths.toString());

        image1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        image2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        image3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        image4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        image5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));

        // Glide replaces the directly set bitmap with galleryimg_bg until the file decodes, and
        // shows galleryimg_bg again if the load fails.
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
    }

    /**
     * Show dialog to select gallery or camera
     */
    void showSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        // The item order fixes the indexes the click listener receives: 0 for camera and 1 for
        // gallery.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        // Cancel only closes the dialog; the fields set by onClick stay as they are.
        builder.setNegativeButton("cancel", new PhotoBooth42CancelListener(this));
        builder.setAdapter(arrayAdapter, new CameraGalleryClickListener(this));
        builder.show();
    }

    /**
     * Each slot gets margin / 2 per side, so neighbours end up margin apart; for example, 9 gives
     * 4 per side because of integer division. Every slot's parent must be a LinearLayout for the
     * casts.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams layoutParams;
        layoutParams = (LinearLayout.LayoutParams) image1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Removes the "file:/" prefix that createImageFile added.
                    String sourcePath = cameraFilePath.replace("file:/", "");
                    // The image goes into the slot tapped before the dialog, and storeImageUri
                    // files its URI under selectedIndex.
                    Glide.with(getActivity())
                            .load(Uri.fromFile(new File(sourcePath)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    pendingUri = Uri.fromFile(new File(sourcePath));
                    storeImageUri(pendingUri);
                    break;
                case 512:
                    // In the gallery branch, the URI comes from the result intent.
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
        // Each case sets the slot, its stored URI and its index before the dialog opens, because
        // the result handler reads them later.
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
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout42, container, false);
        // initViews fills the slot fields that loadImages uses.
        initViews();
        // Slots are refilled from AppState's paths on every creation, so earlier picks and swaps
        // are not redrawn.
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // A saved View.NO_ID finds no view and leaves targetImage null.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        // Keeps what a pending camera or gallery result needs to reach the tapped slot.
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Returning true for every event keeps each slot receiving the drop; only ACTION_DROP
        // changes anything.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap the images of the dragged view and the drop target
                ImageView dropTarget = (ImageView) v;
                // The local state's view is the slot where the drag started.
                CollageDragState state = (CollageDragState) event.getLocalState();
                ImageView dragSource = (ImageView) state.view;
                // The source drawable is held first so it survives being overwritten. Only
                // drawables move, and imageUri1..imageUri5 stay with their slots.
                Drawable dragDrawable = dragSource.getDrawable();
                dragSource.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(dragDrawable);
                break;
        }
        return true;
    }
}
