/*
 * Shows six photo slots filled from AppState.selectedImagePaths and lets the user replace or swap
 * their pictures. A tap records the target view and slot index, then opens a dialog whose item
 * listener calls back into dispatchTakePicture or pickFromGallery; both start an activity for
 * result, and onActivityResult loads the returned picture into the recorded view and stores its
 * URI for that slot. A long press starts a drag, and a drop on another slot trades the two views'
 * drawables. The pending request's state is saved and restored so an answer arriving after
 * recreation still reaches the right slot.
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
 * startDrag and OnDragListener need Honeycomb or later; the annotation marks the class as built
 * for that level.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth38Fragment extends Fragment implements View.OnClickListener, View.OnDragListener{
    private View rootView;
    /**
     * The same fragment serves as click and drag listener for all six slot views, telling them
     * apart by view id or by the view passed in.
     */
    TouchImageView image1View, image2View, image3View, image4View, image5View, image6View;
    private ArrayList<String> imagePaths;
    /**
     * Set by createImageFile as "file:/" followed by the absolute path; onActivityResult strips
     * that prefix again to reach the file the camera wrote.
     */
    private String cameraImagePath;
    /**
     * Filled only by setSlotUri, so a slot's URI is null until a picture has been picked for it.
     */
    private Uri slot1Uri, slot2Uri, slot3Uri, slot4Uri, slot5Uri, slot6Uri;
    private Uri currentUri;
    /**
     * targetImage and selectedSlot name the slot whose picker is open; onClick sets them and
     * onActivityResult reads them, so they must outlive the trip to the camera or gallery
     * activity.
     */
    private ImageView targetImage;
    /**
     * Slot index 0 to 5; it is 0 before any tap.
     */
    private int selectedSlot;
    private String logTag = "Photobooth38";

    public PhotoBooth38Fragment() {
    }
    /**
     * Maps selectedSlot 0 to 5 onto slot1Uri to slot6Uri; for example selectedSlot 3 writes
     * slot4Uri. Any other index stores nothing.
     */
    private void setSlotUri(Uri uri) {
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
        } else if (selectedSlot == 5) {
            slot6Uri = uri;
        }
    }

    /**
     * Must run after rootView is inflated, since every lookup goes through it. Each view gets its
     * own long-click listener, but click and drag events all come back to this fragment.
     */
    private void initViews() {
        // Keeps a reference to the shared list, so loadImages reads whatever AppState holds in it
        // when it runs.
        imagePaths = AppState.selectedImagePaths;
        image1View = rootView.findViewById(R.id.image1);
        image2View = rootView.findViewById(R.id.image2);
        image3View = rootView.findViewById(R.id.image3);
        image4View = rootView.findViewById(R.id.image4);
        image5View = rootView.findViewById(R.id.image5);
        image6View = rootView.findViewById(R.id.image6);
        image1View.setOnLongClickListener(new PhotoBooth38LongClickListener(this));
        image2View.setOnLongClickListener(new PhotoBooth38LongClickListener(this));
        image3View.setOnLongClickListener(new PhotoBooth38LongClickListener(this));
        image4View.setOnLongClickListener(new PhotoBooth38LongClickListener(this));
        image5View.setOnLongClickListener(new PhotoBooth38LongClickListener(this));
        image6View.setOnLongClickListener(new PhotoBooth38LongClickListener(this));
        image1View.setOnDragListener(this);
        image2View.setOnDragListener(this);
        image3View.setOnDragListener(this);
        image4View.setOnDragListener(this);
        image5View.setOnDragListener(this);
        image6View.setOnDragListener(this);
        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
        image4View.setOnClickListener(this);
        image5View.setOnClickListener(this);
        image6View.setOnClickListener(this);
    }

    /**
     * Starts the camera only if some activity can handle the capture intent; otherwise nothing
     * happens and no file is created.
     */
    final void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            // On IOException the error is logged and photoFile stays null, so no capture starts
            // and cameraImagePath keeps its earlier value.
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            if (photoFile != null) {
                // EXTRA_OUTPUT makes the camera write the picture into the prepared file;
                // onActivityResult then finds it through cameraImagePath rather than the returned
                // Intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                // Request code 1 marks a camera answer in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Creates an empty file named JPEG_<yyyyMMdd_HHmmss>_<random part>.jpg under <external
     * storage>/<AppState.appFolderName>/Camera. The random part keeps two shots within the same
     * second apart. mkdirs is harmless when the folder already exists.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        storageDir = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        storageDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                storageDir      /* directory */
        );
        cameraImagePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Lets the user pick any image type through a chooser; request code 512 marks the answer,
     * whose Intent carries the picked content URI.
     */
    final void pickFromGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent,
                "Select Picture"), 512);
    }

    /**
     * AppState.selectedImagePaths must hold at least six String paths, or get throws. Slot n always starts
     * with the path at index n-1.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        // Each view first gets its file decoded directly; the Glide calls below then take over the
        // same views.
        image1View.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        image2View.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        image3View.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        image4View.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        image5View.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));
        image6View.setImageURI(Uri.fromFile(new File(imagePaths.get(5))));
        // Glide sets the gallery background placeholder right away, then the decoded file, or the
        // same background if loading fails, for example when the path no longer exists.
        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                getResources().getDrawable(R.drawable.galleryimg_bg)).into(image1View);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                getResources().getDrawable(R.drawable.galleryimg_bg)).into(image2View);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                getResources().getDrawable(R.drawable.galleryimg_bg)).into(image3View);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                getResources().getDrawable(R.drawable.galleryimg_bg)).into(image4View);
        Glide.with(getActivity()).load(new File(imagePaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                getResources().getDrawable(R.drawable.galleryimg_bg)).into(image5View);
        Glide.with(getActivity()).load(new File(imagePaths.get(5))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                getResources().getDrawable(R.drawable.galleryimg_bg)).into(image6View);
    }

    /**
     * Builds a fresh dialog on each tap; the two adapter items are positions 0 and 1, which
     * PhotoBooth38ActionListener maps to camera and gallery. Must run after onClick has set
     * targetImage and selectedSlot, since the chosen action ends in onActivityResult.
     */
    void showPickerDialog() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getActivity());
        dialogBuilder.setIcon(R.mipmap.appicon);
        dialogBuilder.setTitle("Choose action....");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        dialogBuilder.setNegativeButton("cancel", new PhotoBooth38CancelListener(this));
        dialogBuilder.setAdapter(arrayAdapter, new PhotoBooth38ActionListener(this));
        dialogBuilder.show();
    }

    /**
     * Gives every slot margin/2 on all four sides so two neighbouring slots end up margin apart:
     * margin 10 gives 5 per side, while 7 gives 3 per side and 6 between slots through integer
     * division. The casts require each slot's parent to be a LinearLayout.
     */
    public void setImageMargins(int margin) {
        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) image1View.getLayoutParams();
        layoutParams1.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1View.setLayoutParams(layoutParams1);
        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) image2View.getLayoutParams();
        layoutParams2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2View.setLayoutParams(layoutParams2);
        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) image3View.getLayoutParams();
        layoutParams3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3View.setLayoutParams(layoutParams3);
        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) image4View.getLayoutParams();
        layoutParams4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4View.setLayoutParams(layoutParams4);
        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) image5View.getLayoutParams();
        layoutParams5.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image5View.setLayoutParams(layoutParams5);
        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) image6View.getLayoutParams();
        layoutParams6.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image6View.setLayoutParams(layoutParams6);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled or failed requests leave the slot's picture and URI as they were; request
        // codes other than 1 and 512 are also ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imagePath = cameraImagePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                            getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    currentUri = Uri.fromFile(new File(imagePath));
                    // Records the new picture under the slot chosen by the last tap, which
                    // onCreateView restores after recreation.
                    setSlotUri(currentUri);
                    break;
                case 512:
                    // The gallery answer's Intent carries the picked image as its data URI; Glide
                    // loads it straight from there, with no file path involved.
                    Uri selectedImageUri = data.getData();
                    Glide.with(getActivity()).load(selectedImageUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(
                            getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    currentUri = selectedImageUri;
                    setSlotUri(currentUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View clickedView) {
        // Each case points targetImage at the tapped view, loads that slot's stored URI into
        // currentUri and records its index 0 to 5 before opening the picker; views with other ids
        // open nothing.
        switch (clickedView.getId()) {
            case R.id.image1:
                targetImage = image1View;
                currentUri = slot1Uri;
                selectedSlot = 0;
                showPickerDialog();
                break;
            case R.id.image2:
                targetImage = image2View;
                currentUri = slot2Uri;
                selectedSlot = 1;
                showPickerDialog();
                break;
            case R.id.image3:
                targetImage = image3View;
                currentUri = slot3Uri;
                selectedSlot = 2;
                showPickerDialog();
                break;
            case R.id.image4:
                targetImage = image4View;
                currentUri = slot4Uri;
                selectedSlot = 3;
                showPickerDialog();
                break;
            case R.id.image5:
                targetImage = image5View;
                currentUri = slot5Uri;
                selectedSlot = 4;
                showPickerDialog();
                break;
            case R.id.image6:
                targetImage = image6View;
                currentUri = slot6Uri;
                selectedSlot = 5;
                showPickerDialog();
                break;
            default:
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Views must be looked up before loadImages fills them, and both run before the saved
        // state is read so targetImage can be found inside the new rootView.
        rootView = inflater.inflate(R.layout.photobooth_layout38, container, false);
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // The saved id is looked up in the freshly inflated views; a saved View.NO_ID makes
            // findViewById return null, as before any tap.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
        // Saves the view id, not the view, since the view objects are recreated with the layout;
        // with no tap yet NO_ID is stored.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    /**
     * Returning true for every event, including ACTION_DRAG_STARTED, keeps each slot receiving the
     * rest of the drag, so the drop arrives.
     */
    @Override
    public boolean onDrag(View targetView, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                ImageView dropTarget = (ImageView) targetView;
                // The local state is the PhotoBooth38DragState made by the long-click listener, so
                // its view is the slot where the drag began.
                ImageView dragView = (ImageView) ((PhotoBooth38DragState) event.getLocalState()).view;
                // Only the displayed drawables trade places; slot URIs, selectedSlot and
                // targetImage stay as they were. Dropping a slot on itself leaves its picture
                // unchanged.
                Drawable dragDrawable = dragView.getDrawable();
                dragView.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(dragDrawable);
                break;
        }
        return true;
    }
}
