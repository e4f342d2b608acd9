/*
 * Shows four photo slots, first filled from AppState.selectedImagePaths, and lets the user replace
 * or rearrange them. A tap records the slot in selectedView, selectedIndex and currentUri, then
 * opens a dialog whose listeners call openCamera or openGallery. The result comes back through
 * onActivityResult, which uses Glide to load the picked image into that recorded slot and stores
 * its URI under the slot index. A long press starts a drag, and a drop swaps the drawables of the
 * two slots. cameraImagePath, selectedView and selectedIndex survive recreation through the saved
 * instance state, so a result that arrives after a restart still lands in the right slot.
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
 * View.OnDragListener and View.startDrag date from API level 11 (Honeycomb), the level this
 * annotation names for lint.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBoothFragment29 extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * Slots 0 to 3 map to photoView1 to photoView4, to the ids image1 to image4, and to photoUri1
     * to photoUri4.
     */
    TouchImageView photoView1;
    TouchImageView photoView2;
    TouchImageView photoView3;
    TouchImageView photoView4;
    private View rootView;
    /**
     * Set by createImageFile with a "file:/" prefix before the camera starts, and read when
     * request code 1 returns.
     */
    private String cameraImagePath;
    private String logTag = "Photobooth29";
    /**
     * Index 0 to 3 of the slot tapped last. It is 0 before any tap.
     */
    private int selectedIndex;
    /**
     * The URI last picked for each slot from the camera or gallery, or null until one is picked.
     * Drag swaps move only drawables and leave these fields as they are.
     */
    private Uri photoUri1;
    private Uri photoUri2;
    private Uri photoUri3;
    private Uri photoUri4;
    /**
     * Holds the same list object as AppState.selectedImagePaths. loadImages reads its first four
     * entries.
     */
    private ArrayList<String> imagePaths;
    /**
     * The slot that the next camera or gallery result is loaded into.
     */
    private ImageView selectedView;
    private Uri currentUri;

    public PhotoBoothFragment29() {
    }


    // Stores the picked image URI for the currently selected slot.
    private void setPhotoUri(Uri uri) {
        {
            // If the index is outside 0 to 3, nothing is stored.
            if (selectedIndex == 0) {
                photoUri1 = uri;
            } else if (selectedIndex == 1) {
                photoUri2 = uri;
            } else if (selectedIndex == 2) {
                photoUri3 = uri;
            } else if (selectedIndex == 3) {
                photoUri4 = uri;
            }
        }
    }

    /**
     * Must run after rootView is inflated. Each slot gets its own long-click listener, while this
     * fragment is the click and drag listener for all four.
     */
    private void initViews() {

        imagePaths = AppState.selectedImagePaths;

        photoView1 = rootView.findViewById(R.id.image1);
        photoView2 = rootView.findViewById(R.id.image2);
        photoView3 = rootView.findViewById(R.id.image3);
        photoView4 = rootView.findViewById(R.id.image4);
        photoView1.setOnClickListener(this);
        photoView2.setOnClickListener(this);
        photoView3.setOnClickListener(this);
        photoView4.setOnClickListener(this);
        photoView1.setOnLongClickListener(new PhotoBoothLongClickListener29(this));
        photoView2.setOnLongClickListener(new PhotoBoothLongClickListener29(this));
        photoView3.setOnLongClickListener(new PhotoBoothLongClickListener29(this));
        photoView4.setOnLongClickListener(new PhotoBoothLongClickListener29(this));

        photoView1.setOnDragListener(this);
        photoView2.setOnDragListener(this);
        photoView3.setOnDragListener(this);
        photoView4.setOnDragListener(this);
    }

    final void openCamera() {

        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // If no app can take the capture intent, resolveActivity returns null and nothing happens.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // Creating the file also sets cameraImagePath, which onActivityResult needs when
                // request code 1 comes back.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);

            }
            // If the file could not be created, the error is logged and the camera is not started.
            if (photoFile != null) {
                // EXTRA_OUTPUT makes the camera app write the photo to this file, so the result is
                // read from cameraImagePath and not from the returned Intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                // Request code 1 is matched by case 1 in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }


    private File createImageFile() throws IOException {
        // Uses the device's default locale and clock, giving a prefix of the form "JPEG_" + date
        // digits + "_" + time digits + "_".
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStorageDirectory();

        // Builds the folder path from the external storage root, then AppState.appFolderName, then
        // "Camera".
        File cameraFolder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // The result is ignored, and a folder that already exists is fine. If the folder cannot
        // exist, createTempFile throws IOException, which openCamera catches.
        cameraFolder.mkdirs();
        // createTempFile puts a unique number between the prefix and ".jpg", so two shots taken in
        // the same second still get separate files.
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                cameraFolder
        );

        cameraImagePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 512 is matched by case 512 in onActivityResult. The chooser lets the user
        // pick which app supplies the image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }


    private void loadImages() {
        // Logged at error level, so it shows up even in filtered logs.
        Log.e(logTag, "setImages: " + imagePaths.toString());
        // Needs at least four paths, or get throws IndexOutOfBoundsException. Any entries after
        // the fourth are ignored.
        photoView1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        photoView2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        photoView3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        photoView4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        // Glide then loads each file in the background, replacing what setImageURI showed.
        // galleryimg_bg is shown while loading and when a file can't be decoded.
        Glide.with(getActivity()).load(new File(imagePaths.get(0))).
                placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).
                into(photoView1);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).
                placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).
                into(photoView2);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).
                placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).
                into(photoView3);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).
                placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                error(getResources().getDrawable(R.drawable.galleryimg_bg)).
                into(photoView4);
    }

    void showSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        // The order of the items sets the positions that PhotoBoothActionListener29 switches on:
        // camera is 0, gallery is 1.
        ArrayAdapter arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");


        builder.setNegativeButton("cancel", new PhotoBoothCancelListener29(this));

        builder.setAdapter(arrayAdapter, new PhotoBoothActionListener29(this));
        builder.show();
    }


    /**
     * Each side gets margin / 2, so neighbouring slots sit margin apart. For example, margin = 10
     * gives 5 per side, and margin = 7 gives 3 per side with 6 between. Parents must be
     * LinearLayouts, or the cast throws ClassCastException.
     */
    public void setPhotoMargins(int margin) {
        // setLayoutParams below passes the changed margins back to the view so that the layout is
        // redone.
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) photoView1.getLayoutParams();
        p.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoView1.setLayoutParams(p);
        LinearLayout.LayoutParams p1 = (LinearLayout.LayoutParams) photoView2.getLayoutParams();
        p1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoView2.setLayoutParams(p1);
        LinearLayout.LayoutParams p2 = (LinearLayout.LayoutParams) photoView3.getLayoutParams();
        p2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoView3.setLayoutParams(p2);
        LinearLayout.LayoutParams p3 = (LinearLayout.LayoutParams) photoView4.getLayoutParams();
        p3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoView4.setLayoutParams(p3);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick is ignored, and the slot keeps its current image and URI.
        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {
                case 512:

                    // The gallery answer carries the chosen image's URI in its data. It is loaded
                    // into selectedView, the slot tapped before the dialog opened.
                    Uri galleryUri = data.getData();
                    Glide.with(getActivity()).load(galleryUri).
                            placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                            error(getResources().getDrawable(R.drawable.galleryimg_bg)).
                            into(selectedView);
                    currentUri = galleryUri;
                    // The URI is stored under selectedIndex, so the slot that was tapped gets the
                    // picked image.
                    setPhotoUri(currentUri);
                    break;
                case 1:

                    // Removes the "file:/" prefix added in createImageFile to get a plain file
                    // path again.
                    String imagePath = cameraImagePath.replace("file:/", "");

                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).
                            placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).
                            error(getResources().getDrawable(R.drawable.galleryimg_bg)).
                            into(selectedView);
                    currentUri = Uri.fromFile(new File(imagePath));
                    setPhotoUri(currentUri);
                    break;

                default:
                    break;

            }

        }


    }

    @Override
    public void onClick(View v) {
        // Each case records the slot, its stored URI and its index before the dialog opens,
        // because the result handler reads them later. Views with other ids are ignored.
        switch (v.getId()) {
            case R.id.image1:
                selectedView = photoView1;
                currentUri = photoUri1;
                selectedIndex = 0;
                showSourceDialog();
                break;
            case R.id.image2:
                selectedView = photoView2;
                currentUri = photoUri2;
                selectedIndex = 1;
                showSourceDialog();
                break;
            case R.id.image3:
                selectedView = photoView3;
                currentUri = photoUri3;
                selectedIndex = 2;
                showSourceDialog();
                break;
            case R.id.image4:
                selectedView = photoView4;
                currentUri = photoUri4;
                selectedIndex = 3;
                showSourceDialog();
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment adds the returned view to the container
        // itself.
        rootView = inflater.inflate(R.layout.photobooth_layout29, container, false);
        // initViews must run before loadImages, which draws into the slot fields that initViews
        // looks up.
        initViews();
        loadImages();


        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // A slot saved as View.NO_ID matches none of the four image ids.
            selectedView = rootView.findViewById(savedInstanceState.getInt("selectedView"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
        // View.NO_ID is saved when no slot has been tapped yet.
        outState.putInt("selectedView", selectedView == null ? View.NO_ID : selectedView.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    // Swaps the images of the dragged view and the drop target.
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Every slot that has this listener is a TouchImageView, which Glide loads into as
                // an ImageView.
                ImageView dropTarget = (ImageView) v;
                // The local state comes from PhotoBoothLongClickListener29. A drag that carries
                // any other local state would throw ClassCastException here.
                PhotoBoothDragSource29 state = (PhotoBoothDragSource29) event.getLocalState();
                ImageView source = (ImageView) state.view;
                // The source drawable is kept before it is overwritten so both images survive.
                // Example: source shows A and target shows B, so afterwards source shows B and
                // target shows A. Dropping a slot onto itself changes nothing.
                Drawable sourceDrawable = source.getDrawable();
                source.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(sourceDrawable);
                break;
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, lets each slot keep
        // receiving drag events and so get the drop.
        return true;
    }
}
