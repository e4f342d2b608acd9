/*
 * Shows six picture slots filled from AppState.selectedImagePaths, lets the user tap a slot to
 * replace its picture from the camera or gallery, and lets a long press drag one slot's picture
 * onto another to swap them. A tap stores the slot's view and index in targetImage and
 * selectedSlot, then opens a dialog whose ActionDialogListener6 calls back into launchCamera or
 * openGallery. The answer returns to onActivityResult, which loads it into targetImage and records
 * its Uri through storeSlotUri. Because that answer can arrive after the fragment is rebuilt,
 * cameraPath, the target's id and the slot index go through the saved-instance Bundle.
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
 * View drag and drop and the drag listener need API level 11, which this annotation declares to
 * lint.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth6Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private String logTag = "Photobooth36";
    private View rootView;

    /**
     * Package-visible slot views, matched in order to layout ids image1 to image6.
     */
    TouchImageView imageOne, imageTwo, imageThree, imageFour, imageFive, imageSix;
    /**
     * The slot whose tap opened the dialog; camera and gallery results are drawn into it.
     */
    private ImageView targetImage;

    /**
     * Absolute path of the camera's output file with a "file:/" prefix, set before the camera
     * starts and read when its result returns.
     */
    private String cameraPath;

    /**
     * currentUri takes the tapped slot's last Uri and is then overwritten by each result; slotUri1
     * to slotUri6 keep the last picked Uri per slot, null until one is picked. Dragging swaps only
     * drawables, so these stay with their slot positions.
     */
    private Uri currentUri, slotUri1, slotUri2, slotUri3, slotUri4, slotUri5, slotUri6;

    /**
     * Same list object as AppState.selectedImagePaths, not a copy; loadImages needs at least six
     * entries.
     */
    private ArrayList<String> imagePaths;

    /**
     * Zero-based index of the tapped slot, 0 to 5; it stays 0 until a tap or a restore sets it.
     */
    private int selectedSlot;


    /**
     * Writes uri into the field for selectedSlot, e.g. selectedSlot 5 goes to slotUri6; an index
     * outside 0 to 5 stores nothing.
     */
    private void storeSlotUri(Uri uri) {
        if (selectedSlot == 0) {
            slotUri1 = uri;
        } else if (selectedSlot == 1) {
            slotUri2 = uri;
        } else if (selectedSlot == 2) {
            slotUri3 = uri;
        } else if (selectedSlot == 3) {
            slotUri4 = uri;
        } else if (selectedSlot == 4) {
            slotUri5 = uri;
        } else if (selectedSlot == 5) {
            slotUri6 = uri;
        }
    }

    /**
     * Finds the six slots and wires each to its own long-click listener for dragging and to this
     * fragment for drops and taps. Must run after rootView is inflated and before loadImages.
     */
    private void bindViews() {
        // The list is read once per view creation, so loadImages shows whatever AppState holds at
        // that moment.
        imagePaths = AppState.selectedImagePaths;

        imageOne = rootView.findViewById(R.id.image1);
        imageTwo = rootView.findViewById(R.id.image2);
        imageThree = rootView.findViewById(R.id.image3);
        imageFour = rootView.findViewById(R.id.image4);
        imageFive = rootView.findViewById(R.id.image5);
        imageSix = rootView.findViewById(R.id.image6);


        imageOne.setOnLongClickListener(new ImageLongClickListener6(this));
        imageTwo.setOnLongClickListener(new ImageLongClickListener6(this));
        imageThree.setOnLongClickListener(new ImageLongClickListener6(this));
        imageFour.setOnLongClickListener(new ImageLongClickListener6(this));
        imageFive.setOnLongClickListener(new ImageLongClickListener6(this));
        imageSix.setOnLongClickListener(new ImageLongClickListener6(this));

        // A slot without a drag listener would not receive drops, so each one gets this fragment.
        imageOne.setOnDragListener(this);
        imageTwo.setOnDragListener(this);
        imageThree.setOnDragListener(this);
        imageFour.setOnDragListener(this);
        imageFive.setOnDragListener(this);
        imageSix.setOnDragListener(this);


        imageOne.setOnClickListener(this);
        imageTwo.setOnClickListener(this);
        imageThree.setOnClickListener(this);
        imageFour.setOnClickListener(this);
        imageFive.setOnClickListener(this);
        imageSix.setOnClickListener(this);

    }

    /**
     * Starts a camera app that writes a full-size photo to a new file; if no app handles
     * ACTION_IMAGE_CAPTURE or the file can't be made, nothing starts and the slot keeps its
     * picture.
     */
    final void launchCamera() {

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;

            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }

            if (photoFile != null) {
                // With EXTRA_OUTPUT the photo goes to this file, and onActivityResult finds it
                // through cameraPath rather than the result Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                // Request code 1 selects the camera branch of onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Makes an empty .jpg in the Camera subfolder of the app folder on external storage and
     * records its path in cameraPath.
     */
    private File createImageFile() throws IOException {

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File cameraFolder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // If the folder can't be made, createTempFile throws IOException, which launchCamera
        // catches and logs.
        cameraFolder.mkdirs();
        // createTempFile puts a generated number between the "JPEG_" plus timestamp prefix and the
        // suffix, so two shots in the same second still get separate files.
        File image = File.createTempFile(imageFileName, ".jpg", cameraFolder);

        cameraPath = "file:/" + image.getAbsolutePath();
        return image;

    }


    /**
     * Lets the user pick any image through a chooser; request code 512 sends the answer to the
     * gallery branch of onActivityResult.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Shows imagePaths entries 0 to 5 in slots one to six; a list with fewer than six entries
     * throws IndexOutOfBoundsException.
     */
    private void loadImages() {

        Log.e(logTag, "setImages: " + imagePaths.toString());

        imageOne.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        imageTwo.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        imageThree.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        imageFour.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        imageFive.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));
        imageSix.setImageURI(Uri.fromFile(new File(imagePaths.get(5))));


        // Glide then loads each file again, showing galleryimg_bg while loading and when the file
        // can't be read; its result replaces the image set above.
        Glide.with(getActivity())
                .load(new File(imagePaths.get(0)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageOne);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageTwo);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(2)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageThree);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(3)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageFour);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(4)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageFive);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(5)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageSix);

    }

    /**
     * Offers camera or gallery for the slot chosen in onClick; adding camera first makes it item 0
     * and gallery item 1, which ActionDialogListener6 depends on.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter arrayAdapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new CancelDialogListener6(this));
        builder.setAdapter(arrayAdapter, new ActionDialogListener6(this));
        builder.show();
    }

    /**
     * Each side gets half of margin, so two neighbouring slots end up margin apart; e.g.
     * margin = 10 gives 5 per side, margin = 7 gives 3 (integer division) and a gap of 6. Each
     * slot's parent must use LinearLayout.LayoutParams or the cast throws.
     */
    public void setImageMargins(int margin) {

        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) imageOne.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        imageOne.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) imageTwo.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        imageTwo.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) imageThree.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        imageThree.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) imageFour.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        imageFour.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) imageFive.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        imageFive.setLayoutParams(lp);

        lp = (LinearLayout.LayoutParams) imageSix.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);

        imageSix.setLayoutParams(lp);
    }

    /**
     * Handles answers from launchCamera (code 1) and openGallery (code 512); any result code other
     * than RESULT_OK, such as a cancel, leaves the slot and its Uri unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {

            switch (requestCode) {

                case 1:
                    // Turns the stored file:/ form back into a plain path, as traced at
                    // createImageFile.
                    String photoPath = cameraPath.replace("file:/", "");
                    Glide.with(getActivity())
                            .load(Uri.fromFile(new File(photoPath)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    currentUri = Uri.fromFile(new File(photoPath));
                    // Records the photo for the slot in selectedSlot, which a restore also brings
                    // back.
                    storeSlotUri(currentUri);
                    break;

                case 512:
                    // The picked image's Uri comes from the result Intent, unlike the camera case.
                    Uri chooseUri = data.getData();
                    Glide.with(getActivity())
                            .load(chooseUri)
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    currentUri = chooseUri;
                    // Stores the picked Uri for the same slot, e.g. a pick after tapping image6
                    // lands in slotUri6.
                    storeSlotUri(currentUri);
                    break;
            }

        }
    }

    /**
     * Remembers which slot was tapped and loads its saved Uri into currentUri, then opens the
     * source dialog; these fields must be set first, since the result is routed through them.
     */
    @Override
    public void onClick(View v) {


        switch (v.getId()) {

            case R.id.image1:
                targetImage = imageOne;
                currentUri = slotUri1;
                selectedSlot = 0;
                showImageSourceDialog();
                break;

            case R.id.image2:
                targetImage = imageTwo;
                currentUri = slotUri2;
                selectedSlot = 1;
                showImageSourceDialog();
                break;

            case R.id.image3:
                targetImage = imageThree;
                currentUri = slotUri3;
                selectedSlot = 2;
                showImageSourceDialog();
                break;

            case R.id.image4:
                targetImage = imageFour;
                currentUri = slotUri4;
                selectedSlot = 3;
                showImageSourceDialog();
                break;

            case R.id.image5:
                targetImage = imageFive;
                currentUri = slotUri5;
                selectedSlot = 4;
                showImageSourceDialog();
                break;

            case R.id.image6:
                targetImage = imageSix;
                currentUri = slotUri6;
                selectedSlot = 5;
                showImageSourceDialog();
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // photobooth_layout36 must supply image1 to image6 for bindViews.
        rootView = inflater.inflate(R.layout.photobooth_layout36, container, false);
        bindViews();
        // Draws the starting pictures before saved state is read; restored fields only steer where
        // a pending result goes.
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraPath = savedInstanceState.getString("cameraPath");
            // A saved View.NO_ID finds no view, so targetImage stays null when no slot had been
            // tapped.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
        // The view is saved by id because a rebuilt fragment has new view objects.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    /**
     * Returns true for each drag event, so every slot accepts the drag from its start and later
     * receives ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {

        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:

                // swap the pictures of the dragged image and the drop target

                ImageView target = (ImageView) v;
                // The dragged slot comes from the DragState6 that ImageLongClickListener6
                // attached.
                ImageView dragSource = (ImageView) ((DragState6) event.getLocalState()).view;
                Drawable sourceDrawable = dragSource.getDrawable();

                // The source's drawable was saved first, so both slots end with the other's
                // picture; dropping a slot onto itself leaves it unchanged.
                dragSource.setImageDrawable(target.getDrawable());
                target.setImageDrawable(sourceDrawable);
                break;
        }
        return true;
    }
}
