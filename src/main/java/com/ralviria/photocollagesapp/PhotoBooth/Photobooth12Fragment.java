/*
 * Shows a five-slot photo collage that starts filled from the paths in AppState.selectedImagePaths
 * and lets the user replace or rearrange its images. Tapping a slot records it in
 * selectedImageView and selectedSlot, then shows a dialog whose choice listener calls launchCamera
 * or openGallery. The result comes back to onActivityResult under request code 1 or 512, is loaded
 * into the recorded view and is stored in that slot's URI field. Long-pressing a slot starts a
 * drag, and dropping it on another slot swaps the two drawables. The selection and camera file
 * path are saved in onSaveInstanceState and read back in onCreateView.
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
public class Photobooth12Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    /**
     * The five collage slots, bound to image1 through image5 in bindViews; their order matches
     * imagePaths indexes 0 to 4 and selectedSlot values 0 to 4.
     */
    TouchImageView firstImageView;
    TouchImageView secondImageView;
    TouchImageView thirdImageView;
    TouchImageView fourthImageView;
    TouchImageView fifthImageView;

    private View rootView;
    private String logTag = "Photobooth12";
    /**
     * View that the next camera or gallery result is loaded into; null until a slot is tapped, and
     * found again from its saved id after recreation.
     */
    private ImageView selectedImageView;
    /**
     * Index 0 to 4 of the last tapped slot; assignSlotUri uses it to pick which slot URI field
     * receives a result.
     */
    private int selectedSlot;
    /**
     * URI last picked for each slot, null until a result arrives for it; onDrag swaps only
     * drawables and leaves these fields in place.
     */
    private Uri slot1Uri;
    private Uri slot2Uri;
    private Uri slot3Uri;
    private Uri slot4Uri;
    private Uri slot5Uri;
    /**
     * Set to the tapped slot's URI in onClick and to the new image's URI in onActivityResult.
     */
    private Uri currentUri;
    /**
     * "file:/" plus the absolute path of the camera's output file; written by createImageFile
     * before the camera starts and read back when its result arrives.
     */
    private String cameraFilePath;
    /**
     * Same list object as AppState.selectedImagePaths, read by loadImages for the starting images.
     */
    private ArrayList<String> imagePaths;

    /**
     * Picks the field by selectedSlot, so the caller must set that first; selectedSlot 3 stores
     * the URI in slot4Uri, and a value outside 0 to 4 stores nothing.
     */
    private void assignSlotUri(Uri uri) {
        if (selectedSlot == 0) {
            slot1Uri = uri;
        } else if (selectedSlot == 1) {
            slot2Uri = uri;
        } else if (selectedSlot == 2) {
            slot3Uri = uri;
        } else if (selectedSlot == 3) {
            slot4Uri = uri;
        } else if (selectedSlot == 4) {
            slot5Uri = uri;
        }

    }

    /**
     * Looks views up in rootView, so it must run after inflation and before loadImages, which
     * reads the imagePaths set here. The fragment itself is the click and drag listener for every
     * slot and works out the slot from the view it is given, while each slot gets its own
     * long-click listener.
     */
    private void bindViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImageView = rootView.findViewById(R.id.image1);
        secondImageView = rootView.findViewById(R.id.image2);
        thirdImageView = rootView.findViewById(R.id.image3);
        fourthImageView = rootView.findViewById(R.id.image4);
        fifthImageView = rootView.findViewById(R.id.image5);
        firstImageView.setOnLongClickListener(new Photobooth12LongClickListener(this));
        secondImageView.setOnLongClickListener(new Photobooth12LongClickListener(this));
        firstImageView.setOnDragListener(this);
        secondImageView.setOnDragListener(this);
        thirdImageView.setOnLongClickListener(new Photobooth12LongClickListener(this));
        fourthImageView.setOnLongClickListener(new Photobooth12LongClickListener(this));
        thirdImageView.setOnDragListener(this);
        fourthImageView.setOnDragListener(this);
        fifthImageView.setOnLongClickListener(new Photobooth12LongClickListener(this));
        fifthImageView.setOnDragListener(this);
        firstImageView.setOnClickListener(this);
        secondImageView.setOnClickListener(this);
        thirdImageView.setOnClickListener(this);
        fourthImageView.setOnClickListener(this);
        fifthImageView.setOnClickListener(this);
    }


    /**
     * Called from Photobooth12ChoiceListener. The output file is created before the camera starts
     * so the camera app writes the full image there and onActivityResult can find it through
     * cameraFilePath.
     */
    final void launchCamera() {
        File photoFile;
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // With no app to handle the capture intent, the method returns without any feedback.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            // If creating the file failed, the error is only logged and no camera is started.
            if (photoFile != null) {
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Builds a new JPEG file in AppState.appFolderName/Camera under the external storage
     * directory, named JPEG_yyyyMMdd_HHmmss_ plus the unique part File.createTempFile adds, then
     * .jpg. mkdirs returns false when the folder already exists; if the folder cannot be made,
     * createTempFile throws IOException up to launchCamera. Sets cameraFilePath as a side effect.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File mediaStorageDir = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        mediaStorageDir.mkdirs();

        File image = File.createTempFile(imageFileName, ".jpg", mediaStorageDir);
        cameraFilePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Lets the user pick any image through a chooser; the picked URI returns in the result
     * intent's data under request code 512, which onActivityResult matches.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Needs at least five paths. Fewer entries throw IndexOutOfBoundsException. Each view
     * is set directly, then set again through the Glide chain with the galleryimg_bg drawable.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        firstImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        fourthImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        fifthImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));
        // Glide loads each file in the background, showing galleryimg_bg until it finishes and
        // again if the load fails.
        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(firstImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(secondImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(thirdImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(fourthImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(fifthImageView);
    }

    /**
     * The adapter order sets the positions Photobooth12ChoiceListener switches on: "From Camera"
     * is 0 and "From Gallery" is 1.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);

        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new Photobooth12CancelListener(this));
        builder.setAdapter(arrayAdapter, new Photobooth12ChoiceListener(this));
        builder.show();
    }

    /**
     * Gives every side of each slot half the margin, so neighbouring slots sit a full margin
     * apart; integer division makes 7 give 3 per side and 6 between slots. Each slot's layout
     * params must be LinearLayout.LayoutParams, or the cast throws ClassCastException.
     */
    public void applyMargins(int margin) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImageView.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        firstImageView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) secondImageView.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        secondImageView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) thirdImageView.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        thirdImageView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) fourthImageView.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fourthImageView.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) fifthImageView.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fifthImageView.setLayoutParams(params);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled camera or gallery leaves the slot's image and URI as they were.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 1: {
                String filePath = cameraFilePath.replace("file:/", "");
                Glide.with(getActivity()).load(Uri.fromFile(new File(filePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImageView);
                currentUri = Uri.fromFile(new File(filePath));
                assignSlotUri(currentUri);
                break;
            }
            case 512: {
                // data is read only after the success check above; it holds the picked image's
                // URI.
                Uri uri = data.getData();
                Glide.with(getActivity()).load(uri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImageView);
                currentUri = uri;
                assignSlotUri(currentUri);
                break;
            }
        }
    }

    /**
     * Records the tapped slot before opening the dialog, because the result arrives later in a
     * separate callback and uses these fields to find its target. Views other than the five slots
     * match no case and change nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1: {
                selectedImageView = firstImageView;
                currentUri = slot1Uri;
                selectedSlot = 0;
                showImageSourceDialog();
                break;
            }
            case R.id.image2: {
                selectedImageView = secondImageView;
                currentUri = slot2Uri;
                selectedSlot = 1;
                showImageSourceDialog();
                break;
            }
            case R.id.image3: {
                selectedImageView = thirdImageView;
                currentUri = slot3Uri;
                selectedSlot = 2;
                showImageSourceDialog();
                break;
            }
            case R.id.image4: {
                selectedImageView = fourthImageView;
                currentUri = slot4Uri;
                selectedSlot = 3;
                showImageSourceDialog();
                break;
            }
            case R.id.image5: {
                selectedImageView = fifthImageView;
                currentUri = slot5Uri;
                selectedSlot = 4;
                showImageSourceDialog();
                break;
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the caller adds the returned view to the container.
        rootView = inflater.inflate(R.layout.photobooth_layout12, container, false);
        bindViews();
        loadImages();
        // savedInstanceState is null on first creation, leaving no slot selected.
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // When no slot had been tapped the saved id is View.NO_ID, for which findViewById
            // returns null.
            selectedImageView = rootView.findViewById(savedInstanceState.getInt("selectedImageView"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    /**
     * Views cannot go into a Bundle, so the selected view is saved as its id and looked up again
     * in onCreateView.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        outState.putInt("selectedImageView", selectedImageView == null ? View.NO_ID : selectedImageView.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    /**
     * Returns true for every event; answering true to ACTION_DRAG_STARTED is what lets a slot
     * receive the later ACTION_DROP. Only drops change anything.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // Swap the images of the dragged view and the drop target
                ImageView targetView = (ImageView) v;
                // Local state is the Photobooth12DragData built in onLongClick, which names the
                // view the drag started from.
                Photobooth12DragData dragData = (Photobooth12DragData) event.getLocalState();
                ImageView draggedView = (ImageView) dragData.view;

                // The dragged drawable is kept before it is overwritten so the target can receive
                // it; dropping a slot on itself leaves it unchanged.
                Drawable oldDrawable = draggedView.getDrawable();
                draggedView.setImageDrawable(targetView.getDrawable());
                targetView.setImageDrawable(oldDrawable);
        }
        return true;
    }
}
