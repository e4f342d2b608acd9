/*
 * Fills a six-slot photo layout with images from AppState.selectedImagePaths and lets the user
 * replace any slot from the camera or gallery, or swap two slots by dragging. A tap records the
 * slot in targetView, selectedSlot and pendingUri and opens a chooser dialog; SourceChoiceListener
 * then calls openCamera or openGallery, and onActivityResult loads the returned image into
 * targetView and stores its Uri through storeSlotUri. Each slot also gets a
 * DragSourceLongClickListener, and onDrag swaps drawables when a drag is dropped on a slot.
 * cameraFilePath, targetView and selectedSlot are saved across recreation so that a result
 * arriving afterwards still reaches the tapped slot.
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

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBoothFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    private String logTag = "Photobooth40";
    /**
     * Same list object as AppState.selectedImagePaths, assigned rather than copied; loadImages
     * reads indexes 0 to 5, so fewer than six entries makes get throw IndexOutOfBoundsException.
     */
    private ArrayList<String> imagePaths;
    /**
     * Slot chosen by the last tap; onActivityResult draws the new image into it, so onClick or
     * restored state must set it before a result arrives.
     */
    private ImageView targetView;
    TouchImageView photoSlot1, photoSlot2, photoSlot3, photoSlot4, photoSlot5, photoSlot6;
    /**
     * onClick fills it with the tapped slot's stored Uri, and onActivityResult overwrites it with
     * the newly picked one before storing it.
     */
    private Uri pendingUri;
    /**
     * Uris picked per slot, addressed by selectedSlot 0 to 5; each stays null until a camera or
     * gallery result arrives for that slot, and none are saved in onSaveInstanceState.
     */
    private Uri photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, photoUri6;
    /**
     * File path handed to the camera, kept with a "file:/" prefix that onActivityResult strips off
     * again.
     */
    private String cameraFilePath;
/**
 * Zero-based index of the tapped slot: image1 gives 0 and image6 gives 5.
 */
private int selectedSlot;

    /**
     * Writes uri into the photoUri field matching selectedSlot; any value outside 0 to 5 stores
     * nothing.
     */
    private void storeSlotUri(Uri uri)
    {
        if (selectedSlot == 0) {
            photoUri1 = uri;
        } else if (selectedSlot == 1) {
            photoUri2 = uri;
        } else if (selectedSlot == 2) {
            photoUri3 = uri;
        } else if (selectedSlot == 3) {
            photoUri4 = uri;
        } else if (selectedSlot == 4) {
            photoUri5 = uri;
        } else if (selectedSlot == 5) {
            photoUri6 = uri;
        }
    }
    /**
     * Must run after rootView is inflated and before loadImages or setImageMargins, which use the
     * slot fields set here. All six slots share this fragment as click and drag handler, so
     * onClick tells them apart by view id and onDrag by the view passed in.
     */
    private void bindViews()
    {
        imagePaths = AppState.selectedImagePaths;

        photoSlot1 = rootView.findViewById(R.id.image1);
        photoSlot2 = rootView.findViewById(R.id.image2);
        photoSlot3 = rootView.findViewById(R.id.image3);
        photoSlot4 = rootView.findViewById(R.id.image4);
        photoSlot5 = rootView.findViewById(R.id.image5);
        photoSlot6 = rootView.findViewById(R.id.image6);

        photoSlot1.setOnLongClickListener(new DragSourceLongClickListener(this));
        photoSlot2.setOnLongClickListener(new DragSourceLongClickListener(this));
        photoSlot3.setOnLongClickListener(new DragSourceLongClickListener(this));
        photoSlot4.setOnLongClickListener(new DragSourceLongClickListener(this));
        photoSlot5.setOnLongClickListener(new DragSourceLongClickListener(this));
        photoSlot6.setOnLongClickListener(new DragSourceLongClickListener(this));


        photoSlot1.setOnDragListener(this);
        photoSlot2.setOnDragListener(this);
        photoSlot3.setOnDragListener(this);
        photoSlot4.setOnDragListener(this);
        photoSlot5.setOnDragListener(this);
        photoSlot6.setOnDragListener(this);

        photoSlot1.setOnClickListener(this);
        photoSlot2.setOnClickListener(this);
        photoSlot3.setOnClickListener(this);
        photoSlot4.setOnClickListener(this);
        photoSlot5.setOnClickListener(this);
        photoSlot6.setOnClickListener(this);
    }

    /**
     * Uses request code 1, which onActivityResult matches for the camera branch. If no activity
     * resolves the intent, or createImageFile throws and the error is logged, nothing is launched
     * and the slot stays as it was.
     */
    final void openCamera() {
        Intent captureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // Ensure that there's a camera activity to handle the intent
        if (captureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(captureIntent, 1);
            }
        }
    }

    /**
     * Creates an empty .jpg under the external storage root in AppState.appFolderName/Camera and
     * records its path in cameraFilePath for onActivityResult. createTempFile appends a generated
     * string after the timestamp prefix, so two shots in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        // Create an image file name

        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File cameraFolder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // The result of mkdirs is ignored; if the folder cannot be made, createTempFile throws
        // IOException, which openCamera catches.
        cameraFolder.mkdirs();
        File imageFile = File.createTempFile(imageFileName, ".jpg", cameraFolder);

        cameraFilePath = "file:/" + imageFile.getAbsolutePath();

        return imageFile;
    }

    /**
     * Request code 512 routes the picked content Uri to the gallery branch of onActivityResult;
     * the chooser lets the user pick which app answers.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Index i of imagePaths goes to slot i+1. Each slot is first set directly from its file, then
     * Glide loads the same file asynchronously, showing galleryimg_bg while loading and if the
     * load fails.
     */
    private void loadImages() {

        Log.e(logTag, "setImages: " + imagePaths.toString());
        photoSlot1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        photoSlot2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        photoSlot3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        photoSlot4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        photoSlot5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));
        photoSlot6.setImageURI(Uri.fromFile(new File(imagePaths.get(5))));



        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photoSlot1);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photoSlot2);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photoSlot3);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photoSlot4);
        Glide.with(getActivity()).load(new File(imagePaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photoSlot5);
        Glide.with(getActivity()).load(new File(imagePaths.get(5))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photoSlot6);




    }


    /**
     * Rows are added in the order SourceChoiceListener switches on: position 0 is the camera,
     * position 1 the gallery. The slot is already recorded by onClick before this runs, so the
     * dialog only starts the pick.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(
                getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new CancelClickListener(this));
        builder.setAdapter(arrayAdapter, new SourceChoiceListener(this));

        builder.show();
    }

    /**
     * Gives every slot half the requested margin on each side, so neighbouring slots end up the
     * full margin apart: margin 10 gives 5 per side and 10 between neighbours, while integer
     * division turns 7 into 3 per side. The casts require each slot's parent to be a LinearLayout.
     */
    public void setImageMargins(int margin) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) photoSlot1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoSlot1.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) photoSlot2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoSlot2.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) photoSlot3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoSlot3.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) photoSlot4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoSlot4.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) photoSlot5.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoSlot5.setLayoutParams(params);


        params = (LinearLayout.LayoutParams) photoSlot6.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photoSlot6.setLayoutParams(params);


    }

    /**
     * Only RESULT_OK is handled, so cancelling the camera or gallery leaves the slot and its
     * stored Uri unchanged. Both branches draw into targetView and store under selectedSlot,
     * whichever values onClick or restored state left there.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:

                    String newCameraFilePath = cameraFilePath.replace("file:/", "");

                    Glide.with(getActivity()).load(Uri.fromFile(new File(newCameraFilePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetView);


                    pendingUri = Uri.fromFile(new File(newCameraFilePath));

                   storeSlotUri(pendingUri);

                    break;

                case 512:

                    // The gallery's content Uri is shown and stored as it is, without turning it
                    // into a file path.
                    Uri galleryUri = data.getData();

                    Glide.with(getActivity()).load(galleryUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetView);




                    pendingUri = galleryUri;
                    storeSlotUri(pendingUri);

                    break;
            }
        }

    }

    /**
     * Each slot id maps to its view, stored Uri and index 0 to 5, which are set before the dialog
     * opens because the result comes back later and uses whatever they hold then. Clicks on any
     * other id do nothing.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                targetView = photoSlot1;
                pendingUri = photoUri1;
                selectedSlot = 0;
                showImageSourceDialog();
                break;

            case R.id.image2:

                targetView = photoSlot2;
                pendingUri = photoUri2;
                selectedSlot = 1;
                showImageSourceDialog();
                break;

            case R.id.image3:
                targetView = photoSlot3;
                pendingUri = photoUri3;
                selectedSlot = 2;
                showImageSourceDialog();
                break;

            case R.id.image4:

                targetView = photoSlot4;
                pendingUri = photoUri4;
                selectedSlot = 3;
                showImageSourceDialog();
                break;
            case R.id.image5:

                targetView = photoSlot5;
                pendingUri = photoUri5;
                selectedSlot = 4;
                showImageSourceDialog();
                break;
            case R.id.image6:

                targetView = photoSlot6;
                pendingUri = photoUri6;
                selectedSlot = 5;
                showImageSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // Inflated before anything else, because bindViews and the restored targetView lookup both
        // search this rootView.
        rootView = inflater.inflate(R.layout.photobooth_layout40, container, false);
        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // View.NO_ID, saved when no slot had been tapped, makes findViewById return null, so
            // targetView stays unset.
            targetView = rootView.findViewById(savedInstanceState.getInt("targetView"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        outState.putInt("targetView", targetView == null ? View.NO_ID : targetView.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }


    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot signals it accepts
     * the drag and goes on receiving events up to the drop; only ACTION_DROP changes anything.
     */
    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        // Handles each of the expected events
        switch (dragEvent.getAction()) {

            case DragEvent.ACTION_DROP:
                // Swaps the images of the dragged view and the drop target
                ImageView targetImageView = (ImageView) view;
                // The local state is always the DragSource created by DragSourceLongClickListener.
                // Dropping a view on itself swaps with itself and leaves it unchanged.
                ImageView sourceImageView = (ImageView) ((DragSource) dragEvent.getLocalState()).view;
                // Held first because the next line overwrites the source's drawable.
                Drawable sourceDrawable = sourceImageView.getDrawable();
                sourceImageView.setImageDrawable(targetImageView.getDrawable());
                targetImageView.setImageDrawable(sourceDrawable);

        }
        return true;
    }
}
