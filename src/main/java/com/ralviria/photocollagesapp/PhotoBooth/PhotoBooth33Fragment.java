/*
 * Shows a five-slot collage frame whose slots start with the first five paths in
 * AppState.selectedImagePaths. Tapping a slot remembers that slot and opens a camera-or-gallery
 * dialog. The image that comes back through onActivityResult is loaded into that slot, and its Uri
 * is stored for it. Long-pressing a slot starts a drag, and dropping it on another slot swaps the
 * two drawables. The tapped slot and the pending camera path are saved with the instance state, so
 * a result that arrives after recreation still reaches the right slot.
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
 * Photobooth 33 Frame
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth33Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Slot views for image1 to image5, in that order; index 0–4 in selectedSlot and in imagePaths
     * refers to them in the same order.
     */
    TouchImageView imageSlot1;
    TouchImageView imageSlot2;
    TouchImageView imageSlot3;
    TouchImageView imageSlot4;
    TouchImageView imageSlot5;
    /**
     * The shared list from AppState itself, not a copy; setImages reads indexes 0 to 4, so it
     * needs at least five entries.
     */
    private ArrayList<String> imagePaths;
    private View rootView;
    private String logTag = "PhotoBooth33";
    /**
     * View that the next camera or gallery result is loaded into. It is set by onClick and
     * restored in onCreateView, and it stays null until a slot is tapped.
     */
    private ImageView selectedImageView;
    private Uri selectedUri;
    /**
     * Index 0–4 of the tapped slot, which decides the slotUri field that setSlotUri writes; it
     * starts at 0.
     */
    private int selectedSlot;
    /**
     * Uri picked for each slot through the camera or gallery. It stays null until one is picked,
     * because the starting images come from imagePaths.
     */
    private Uri slotUri1;
    private Uri slotUri2;
    private Uri slotUri3;
    private Uri slotUri4;
    private Uri slotUri5;
    /**
     * The temp camera file with a file:/ prefix. createImageFile sets it before the camera starts,
     * and it is read back for request code 1.
     */
    private String cameraImagePath;

    /**
     * Writes uri into the field chosen by selectedSlot; for example, 2 writes slotUri3. A value
     * outside 0–4 stores nothing.
     */
    private void setSlotUri(Uri uri) {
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
        }
    }

    /**
     * initializes view of layout
     */
    private void initViews() {
        // Every lookup goes through rootView, so this must run after inflation and before
        // setImages, which reads imagePaths and the slot fields.
        imagePaths = AppState.selectedImagePaths;
        imageSlot1 = rootView.findViewById(R.id.image1);
        imageSlot2 = rootView.findViewById(R.id.image2);
        imageSlot3 = rootView.findViewById(R.id.image3);
        imageSlot4 = rootView.findViewById(R.id.image4);
        imageSlot5 = rootView.findViewById(R.id.image5);
        // Each slot gets its own long-click listener, which starts a drag carrying that slot's
        // view.
        imageSlot1.setOnLongClickListener(new PhotoBooth33LongClickListener(this));
        imageSlot2.setOnLongClickListener(new PhotoBooth33LongClickListener(this));
        imageSlot3.setOnLongClickListener(new PhotoBooth33LongClickListener(this));
        imageSlot4.setOnLongClickListener(new PhotoBooth33LongClickListener(this));
        imageSlot5.setOnLongClickListener(new PhotoBooth33LongClickListener(this));
        // The fragment takes drops on all five slots, so a drag can end on any slot, including its
        // own source.
        imageSlot1.setOnDragListener(this);
        imageSlot2.setOnDragListener(this);
        imageSlot3.setOnDragListener(this);
        imageSlot4.setOnDragListener(this);
        imageSlot5.setOnDragListener(this);
        imageSlot1.setOnClickListener(this);
        imageSlot2.setOnClickListener(this);
        imageSlot3.setOnClickListener(this);
        imageSlot4.setOnClickListener(this);
        imageSlot5.setOnClickListener(this);
    }

    /**
     * opens camera to take photo
     */
    final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Nothing happens when no installed app can handle image capture.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                // Besides making the file, this sets cameraImagePath, which onActivityResult reads
                // when the camera returns.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // On failure the error is only logged, photoFile stays null, and the camera is not
                // started.
                Log.e(logTag, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // With EXTRA_OUTPUT the camera writes the full-size image into this file instead
                // of the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * creates a temp file for the camera image and remembers its path
     *
     * @return picture file
     * @throws IOException
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The prefix is JPEG_, the formatted time and an underscore. createTempFile then adds a
        // unique part and .jpg, so two shots in the same second still get separate files.
        String imageFileName = "JPEG_" + timeStamp + "_";

        File folder = Environment.getExternalStorageDirectory();
        File mediaStorageDir = new File(folder.getAbsolutePath() + "/" +
                AppState.appFolderName + "/" + "Camera");

        // If the folder cannot be made, createTempFile throws IOException, which reaches the catch
        // in openCamera.
        mediaStorageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,
                /* prefix */
                ".jpg",
                /* suffix */
                mediaStorageDir
                /* directory */
        );
        cameraImagePath = "file:/" + image.getAbsolutePath();
        return image;

    }

    /**
     * opens Gallery to select Image
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 512 marks a gallery result; the chooser lets the user pick which app
        // supplies the image.
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * sets images into imageview
     */
    private void setImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        // get(0) to get(4) throw IndexOutOfBoundsException when fewer than five paths were chosen.
        // These direct loads show the files at once, and the Glide calls below load them again.
        imageSlot1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        imageSlot2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        imageSlot3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        imageSlot4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        imageSlot5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));

        // Glide loads off the main thread and shows galleryimg_bg while loading or when the file
        // cannot be decoded; each slot follows the same pattern.
        Glide.with(getActivity())
                .load(new File(imagePaths.get(0)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageSlot1);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageSlot2);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(2)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageSlot3);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(3)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageSlot4);

        Glide.with(getActivity())
                .load(new File(imagePaths.get(4)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageSlot5);
    }

    /**
     * displays dialog for select source of image
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        // Item order matters: position 0 is the camera and 1 is the gallery, which are the indexes
        // PhotoBooth33ActionListener switches on.
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new PhotoBooth33CancelListener(this));

        builder.setAdapter(arrayAdapter, new PhotoBooth33ActionListener(this));
        builder.show();
    }

    /**
     * Sets margins between slots
     *
     * @param margin total gap between slots; each side of a slot gets half of it
     */
    public void setSlotMargins(int margin) {
        // Each side gets margin / 2, so neighbouring slots end up about margin apart. Integer
        // division drops the remainder, so margin 9 gives 4 per side and gaps of 8. The cast
        // throws ClassCastException unless every slot sits directly in a LinearLayout.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageSlot1.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageSlot1.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) imageSlot2.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageSlot2.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) imageSlot3.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageSlot3.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) imageSlot4.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageSlot4.setLayoutParams(params);
        params = (LinearLayout.LayoutParams) imageSlot5.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageSlot5.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker leaves the slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Only request codes 512 (openGallery) and 1 (openCamera) are handled; any other code
            // is ignored.
            switch (requestCode) {
                case 512:
                    // The gallery returns the picked content Uri in the intent, and it goes into
                    // whichever view the last onClick selected.
                    Uri selectedImageUri = data.getData();
                    Glide.with(getActivity())
                            .load(selectedImageUri)
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(selectedImageView);
                    selectedUri = selectedImageUri;
                    setSlotUri(selectedUri);
                    break;
                case 1:
                    // The result intent is not read. The image is in the file createImageFile
                    // made, and stripping file:/ gives back its plain path.
                    String tempPath = cameraImagePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(tempPath)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(selectedImageView);
                    selectedUri = Uri.fromFile(new File(tempPath));
                    setSlotUri(selectedUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Each case records the tapped view, its stored Uri and its index before the dialog opens,
        // because the chosen image only arrives later in onActivityResult.
        switch (v.getId()) {
            case R.id.image1:
                selectedImageView = imageSlot1;
                selectedUri = slotUri1;
                selectedSlot = 0;
                showImageSourceDialog();
                break;
            case R.id.image2:
                selectedImageView = imageSlot2;
                selectedUri = slotUri2;
                selectedSlot = 1;
                showImageSourceDialog();
                break;
            case R.id.image3:
                selectedImageView = imageSlot3;
                selectedUri = slotUri3;
                selectedSlot = 2;
                showImageSourceDialog();
                break;
            case R.id.image4:
                selectedImageView = imageSlot4;
                selectedUri = slotUri4;
                selectedSlot = 3;
                showImageSourceDialog();
                break;
            case R.id.image5:
                selectedImageView = imageSlot5;
                selectedUri = slotUri5;
                selectedSlot = 4;
                showImageSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout33, container, false);
        // initViews must come before setImages, which uses the slot views and imagePaths that it
        // sets.
        initViews();
        setImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // The saved id is one of image1 to image5, or NO_ID when no slot had been tapped, in
            // which case findViewById returns null.
            selectedImageView = rootView.findViewById(savedInstanceState.getInt("selectedImageView"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
        // The view is stored by its id, since a View cannot go into a Bundle; NO_ID means no slot
        // has been tapped yet.
        outState.putInt("selectedImageView", selectedImageView == null ? View.NO_ID : selectedImageView.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP changes anything. Returning true for every event, including
        // ACTION_DRAG_STARTED, keeps each slot receiving the rest of the drag.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // The local state is the PhotoBooth33DragState built by the long-click listener;
                // the casts expect the drag to come from one of these slots.
                PhotoBooth33DragState dragState = (PhotoBooth33DragState) event.getLocalState();
                ImageView dragSource = (ImageView) dragState.dragView;
                ImageView target = (ImageView) v;

                // Only the shown drawables swap, not the slotUri fields. Dropping a slot on itself
                // sets its own drawable back and leaves it unchanged.
                Drawable draggedDrawable = dragSource.getDrawable();
                dragSource.setImageDrawable(target.getDrawable());
                target.setImageDrawable(draggedDrawable);

                break;
            default:
                break;
        }

        return true;
    }
}
