/*
 * Shows four photo slots filled from the shared list of selected paths and lets the user replace
 * or rearrange them. A tap records that slot as the target and opens a dialog whose listeners call
 * launchCamera or pickFromGallery. The answer comes back through onActivityResult, which draws the
 * picture into the recorded slot and stores its Uri with setSlotUri. A long press starts a drag,
 * and dropping on another slot swaps the two pictures. selectedImage, selectedSlot and
 * cameraFilePath carry the target across that round trip and are kept in saved instance state.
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
 * One instance serves as the click and drag listener of all four slots, so every tap and every
 * drop passes through it.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth24Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;
    private String logTag = "Photobooth24";
    /**
     * Holds the same list object as AppState.selectedImagePaths, assigned in initViews, so changes
     * made to that list elsewhere are visible here.
     */
    private ArrayList<String> imagePaths;
    TouchImageView firstImage, secondImage, thirdImage, fourthImage;
    /**
     * Slot view the next camera or gallery result is drawn into; set by onClick or restored in
     * onCreateView.
     */
    private ImageView selectedImage;
    /**
     * file: form of the path made by createImageFile; read again when the camera returns and saved
     * with instance state.
     */
    private String cameraFilePath;
    /**
     * One recorded Uri per slot, photoUri1 for index 0 up to photoUri4 for index 3; currentUri
     * holds the tapped slot's Uri and then the newest result.
     */
    private Uri photoUri1, photoUri2, photoUri3, photoUri4, currentUri;
    /**
     * Index 0 to 3 of the slot tapped last, which setSlotUri uses to choose the photoUri field.
     */
    private int selectedSlot;

    /**
     * Stores photoUri in the field for selectedSlot, 0 going to photoUri1 up to 3 going to
     * photoUri4; any other index leaves every field as it was.
     */
    private void setSlotUri(Uri photoUri) {
        if (selectedSlot == 0)
            photoUri1 = photoUri;
        else if (selectedSlot == 1)
            photoUri2 = photoUri;
        else if (selectedSlot == 2)
            photoUri3 = photoUri;
        else if (selectedSlot == 3)
            photoUri4 = photoUri;
    }

    private void initViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        thirdImage = rootView.findViewById(R.id.image3);
        fourthImage = rootView.findViewById(R.id.image4);

        // Every slot gets all three listeners: a tap chooses a replacement, a long press starts a
        // drag, and drag events arrive in onDrag.
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        fourthImage.setOnClickListener(this);

        firstImage.setOnLongClickListener(new PhotoBooth24DragStartListener(this));
        secondImage.setOnLongClickListener(new PhotoBooth24DragStartListener(this));
        thirdImage.setOnLongClickListener(new PhotoBooth24DragStartListener(this));
        fourthImage.setOnLongClickListener(new PhotoBooth24DragStartListener(this));

        firstImage.setOnDragListener(this);
        secondImage.setOnDragListener(this);
        thirdImage.setOnDragListener(this);
        fourthImage.setOnDragListener(this);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout24, container, false);
        // initViews has to run first, because loadImages writes into the slot fields and reads the
        // path list that initViews assigns.
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // The saved value is the slot view's id, so findViewById returns the matching slot in
            // the newly inflated layout.
            selectedImage = rootView.findViewById(savedInstanceState.getInt("selectedImage"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        // View.NO_ID is saved when no slot has been tapped yet.
        outState.putInt("selectedImage", selectedImage == null ? View.NO_ID : selectedImage.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    final void launchCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app can take a picture, resolveActivity returns null and the tap does nothing.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // A failed file creation is logged and leaves photoFile null, so the camera is not
                // started.
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            if (photoFile != null) {
                // EXTRA_OUTPUT makes the camera write into this file, which is why the result is
                // read from cameraFilePath and not from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                // Request code 1 is matched by the camera case in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name is JPEG_, the timestamp and an underscore; createTempFile then adds its own
        // unique part and the .jpg suffix.
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        // Pictures go into a Camera folder under AppState.appFolderName at the root of external
        // storage.
        File dir = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/" + "Camera");
        dir.mkdirs();
        // If the folder could not be made, createTempFile throws IOException, which launchCamera
        // catches and logs.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                dir      /* directory */
        );
        cameraFilePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * imagePaths needs at least four entries, or get throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());

        // setImageURI decodes each file straight away; Glide then loads the same file into the
        // slot, using galleryimg_bg as placeholder and on error.
        firstImage.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImage.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImage.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        fourthImage.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));


        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(firstImage);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(secondImage);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(thirdImage);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(fourthImage);

    }

    @Override
    public void onClick(View view) {
        // Records the tapped slot's view, Uri and index before the dialog opens, because the
        // dialog's answer and the later result act on whatever was recorded last; other view ids
        // are ignored.
        switch (view.getId()) {
            case R.id.image1:
                selectedImage = firstImage;
                currentUri = photoUri1;
                selectedSlot = 0;
                showImageSourceDialog();
                break;
            case R.id.image2:
                selectedImage = secondImage;
                currentUri = photoUri2;
                selectedSlot = 1;
                showImageSourceDialog();
                break;
            case R.id.image3:
                selectedImage = thirdImage;
                currentUri = photoUri3;
                selectedSlot = 2;
                showImageSourceDialog();
                break;
            case R.id.image4:
                selectedImage = fourthImage;
                currentUri = photoUri4;
                selectedSlot = 3;
                showImageSourceDialog();
                break;
        }
    }

    /**
     * Rows are added camera first and gallery second, which fixes the indexes 0 and 1 that
     * PhotoBooth24ActionListener switches on.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> adapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        adapter.add("From Camera");
        adapter.add("From Gallery");
        builder.setNegativeButton("cancel", new PhotoBooth24CancelListener(this));
        builder.setAdapter(adapter, new PhotoBooth24ActionListener(this));
        builder.show();
    }

    /**
     * Gives each slot margin / 2 on every side so two neighbours end up margin apart; margin 10
     * gives 5 per side, and margin 7 gives 3 because of integer division. Each slot's layout
     * params must be LinearLayout params, or the cast throws ClassCastException.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        firstImage.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        secondImage.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        thirdImage.setLayoutParams(lp);
        lp = (LinearLayout.LayoutParams) fourthImage.getLayoutParams();
        lp.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fourthImage.setLayoutParams(lp);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled returns skip both cases and leave the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            Uri photoUri;
            switch (requestCode) {
                case 1:// FROM CAMERA
                    // The camera's result goes to the slot recorded when the dialog was opened,
                    // using the path createImageFile stored.
                    String filePath = cameraFilePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(filePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImage);
                    currentUri = Uri.fromFile(new File(filePath));
                    setSlotUri(currentUri);
                    break;
                case 512:// FROM GALLERY
                    // The picked content Uri is drawn into the slot as it is and recorded for that
                    // slot.
                    photoUri = data.getData();
                    Glide.with(getActivity()).load(photoUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImage);
                    currentUri = photoUri;
                    setSlotUri(currentUri);
                    break;
            }
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent dragEvent) {
        int action = dragEvent.getAction();
        // Returning true for every event, the drag start included, keeps this view receiving the
        // events of that drag up to the drop.
        switch (action) {
            case DragEvent.ACTION_DROP:
                // swap the pictures of the dragged view and the drop target
                ImageView dropTarget = (ImageView) v;
                // The payload comes from PhotoBooth24DragStartListener; dropping a slot on itself
                // swaps its drawable with itself and leaves the picture as it was.
                PhotoBooth24DragPayload state = (PhotoBooth24DragPayload) dragEvent.getLocalState();
                ImageView dragSource = (ImageView) state.view;

                // Only the drawables change places; the photoUri fields keep the values they had.
                Drawable dragDrawable = dragSource.getDrawable();
                dragSource.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(dragDrawable);

        }
        return true;
    }
}
