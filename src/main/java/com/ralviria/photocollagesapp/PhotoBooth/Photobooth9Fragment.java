/*
 * Shows five images from the shared selected-paths list in a collage layout and lets the user
 * replace or rearrange them. A tap records the slot as selectedView and selectedIndex and opens a
 * camera-or-gallery dialog, whose listener calls takePicture or openGallery. onActivityResult
 * loads the returned image into selectedView with Glide and files its URI under that slot through
 * storeUri. A long press starts a drag, and a drop on another slot swaps the two slots' drawables.
 * The camera path, the tapped slot's id and its index are saved in the instance state, so a result
 * that arrives after recreation reaches the right slot.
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
public class Photobooth9Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    private String logTag = "Photobooth9";
    private View rootView;
    private ArrayList<String> imagePaths;

    /**
     * Camera output path with a "file:/" prefix. createImageFile sets it before the camera opens
     * and onActivityResult strips the prefix; it is saved across recreation so a late camera
     * result still finds its file.
     */
    private String currentPhotoPath;

    TouchImageView firstImageView;
    TouchImageView secondImageView;
    TouchImageView thirdImageView;
    TouchImageView fourthImageView;
    TouchImageView fifthImageView;

    /**
     * Per-slot URI of the last camera or gallery image placed there, written by storeUri. Each is
     * null until then, since loadImages does not set them.
     */
    private Uri firstUri;
    private Uri secondUri;
    private Uri thirdUri;
    private Uri fourthUri;
    private Uri fifthUri;
    private Uri selectedUri;

    /**
     * The slot the next camera or gallery result is drawn into. It is null until a slot is tapped,
     * and is restored by view id after recreation.
     */
    private ImageView selectedView;
    /**
     * Position 0 to 4 of the tapped slot, set in onClick and read by storeUri. It starts at 0 and
     * is restored with the saved state alongside selectedView, so both keep naming the same slot.
     */
    private int selectedIndex;

    /**
     * Must run after rootView is inflated and before loadImages, which needs the five views and
     * the list assigned here.
     */
    private void setupViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImageView = rootView.findViewById(R.id.image1);
        secondImageView = rootView.findViewById(R.id.image2);
        thirdImageView = rootView.findViewById(R.id.image3);
        fourthImageView = rootView.findViewById(R.id.image4);
        fifthImageView = rootView.findViewById(R.id.image5);

        firstImageView.setOnLongClickListener(new Photobooth9LongClickListener(this));
        secondImageView.setOnLongClickListener(new Photobooth9LongClickListener(this));
        thirdImageView.setOnLongClickListener(new Photobooth9LongClickListener(this));
        fourthImageView.setOnLongClickListener(new Photobooth9LongClickListener(this));
        fifthImageView.setOnLongClickListener(new Photobooth9LongClickListener(this));

        firstImageView.setOnDragListener(this);
        secondImageView.setOnDragListener(this);
        thirdImageView.setOnDragListener(this);
        fourthImageView.setOnDragListener(this);
        fifthImageView.setOnDragListener(this);

        firstImageView.setOnClickListener(this);
        secondImageView.setOnClickListener(this);
        thirdImageView.setOnClickListener(this);
        fourthImageView.setOnClickListener(this);
        fifthImageView.setOnClickListener(this);

    }


    /**
     * Opens the camera only when some app handles the capture intent and the output file was
     * created; otherwise it returns with nothing started, logging only a file error. Request code
     * 1 routes the result.
     */
    final void takePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            if (photoFile != null) {
                // With EXTRA_OUTPUT the camera writes into this file, so onActivityResult reads
                // the path from currentPhotoPath rather than from the returned intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Makes an empty, uniquely named .jpg in the Camera folder under appFolderName on external
     * storage and records its path in currentPhotoPath. The name is JPEG_, the yyyyMMdd_HHmmss
     * timestamp and an underscore, followed by the unique number createTempFile adds.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File folder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        folder.mkdirs();
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                folder      /* directory */
        );
        currentPhotoPath = "file:/" + image.getAbsolutePath();

        return image;
    }


    /**
     * Lets the user pick any image through a chooser. Request code 512 routes the result, whose
     * intent data holds the picked URI.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * imagePaths needs at least five entries; fewer throws IndexOutOfBoundsException while the
     * view is being created. Each slot is set twice: first directly from its file, then through
     * the Glide chain with galleryimg_bg passed twice.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());

        firstImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        fourthImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        fifthImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));

        // Glide shows the placeholder at once in place of the directly set image, then puts in the
        // decoded file when loading finishes. galleryimg_bg also appears if the file cannot be
        // loaded.
        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error
                (getResources().getDrawable(R.drawable.galleryimg_bg)).into(firstImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error
                (getResources().getDrawable(R.drawable.galleryimg_bg)).into(secondImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(thirdImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error
                (getResources().getDrawable(R.drawable.galleryimg_bg)).into(fourthImageView);
        Glide.with(getActivity()).load(new File(imagePaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error
                (getResources().getDrawable(R.drawable.galleryimg_bg)).into(fifthImageView);

    }

    /**
     * List positions 0 for camera and 1 for gallery are the values Photobooth9ActionListener
     * switches on, so reordering the entries means changing that switch too.
     */
    void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new Photobooth9CancelListener(this));
        builder.setAdapter(arrayAdapter, new Photobooth9ActionListener(this));
        builder.show();
    }


    /**
     * Gives every slot half the value on all four sides, so two neighbouring slots end up the full
     * value apart. Example: 10 gives 5 per side and 10 between; 7 gives 3 by integer division, so
     * 6 between. The casts need each slot's parent to supply LinearLayout.LayoutParams.
     */
    public void setImageMargins(int margins) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImageView.getLayoutParams();
        params.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        firstImageView.setLayoutParams(params);
        LinearLayout.LayoutParams paramsSecond = (LinearLayout.LayoutParams) secondImageView.getLayoutParams();
        paramsSecond.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        secondImageView.setLayoutParams(paramsSecond);
        LinearLayout.LayoutParams paramsThird = (LinearLayout.LayoutParams) thirdImageView.getLayoutParams();
        paramsThird.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        thirdImageView.setLayoutParams(paramsThird);
        LinearLayout.LayoutParams paramsFourth = (LinearLayout.LayoutParams) fourthImageView.getLayoutParams();
        paramsFourth.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        fourthImageView.setLayoutParams(paramsFourth);
        LinearLayout.LayoutParams paramsFifth = (LinearLayout.LayoutParams) fifthImageView.getLayoutParams();
        paramsFifth.setMargins(margins / 2, margins / 2, margins / 2, margins / 2);
        fifthImageView.setLayoutParams(paramsFifth);
    }


    /**
     * Files the URI under the slot named by selectedIndex, so a later tap on that slot gets it
     * back as selectedUri. Example: tapping image3 sets selectedIndex to 2, and the result's URI
     * lands in thirdUri. An index outside 0 to 4 stores nothing.
     */
    private void storeUri(Uri selectedImageUri) {
        if (selectedIndex == 0)
            firstUri = selectedImageUri;
        else if (selectedIndex == 1)
            secondUri = selectedImageUri;
        else if (selectedIndex == 2)
            thirdUri = selectedImageUri;
        else if (selectedIndex == 3)
            fourthUri = selectedImageUri;
        else if (selectedIndex == 4)
            fifthUri = selectedImageUri;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or gallery leaves the slot as it was.
        // Both branches draw into selectedView and file under selectedIndex, which a tap or
        // restored state must already have set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imagePath = currentPhotoPath.replace("file:/", "");
                    // Glide loads asynchronously, so the slot shows galleryimg_bg until the image
                    // is decoded, and keeps it if loading fails.
                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).
                            placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error
                            (getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedView);
                    selectedUri = Uri.fromFile(new File(imagePath));
                    storeUri(selectedUri);
                    break;
                case 512:
                    Uri selectedImageUri = data.getData();
                    Glide.with(getActivity()).load(selectedImageUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error
                            (getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedView);
                    selectedUri = selectedImageUri;
                    storeUri(selectedUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                selectedView = firstImageView;
                // Takes the slot's last stored URI, which is null until a camera or gallery image
                // has been placed there.
                selectedUri = firstUri;
                selectedIndex = 0;
                showPickDialog();
                break;
            case R.id.image2:
                selectedView = secondImageView;
                selectedUri = secondUri;
                selectedIndex = 1;
                showPickDialog();
                break;
            case R.id.image3:
                selectedView = thirdImageView;
                selectedUri = thirdUri;
                selectedIndex = 2;
                showPickDialog();
                break;
            case R.id.image4:
                selectedView = fourthImageView;
                selectedUri = fourthUri;
                selectedIndex = 3;
                showPickDialog();
                break;
            case R.id.image5:
                selectedView = fifthImageView;
                selectedUri = fifthUri;
                selectedIndex = 4;
                showPickDialog();
                break;
        }

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        // The layout must be inflated before setupViews looks up the slots, and setupViews must
        // run before loadImages fills them.
        rootView = inflater.inflate(R.layout.photobooth_layout9, container, false);
        setupViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            selectedView = rootView.findViewById(savedInstanceState.getInt("selectedView"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putInt("selectedView", selectedView == null ? View.NO_ID : selectedView.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    /**
     * Returns true for every event, including the drag start, so each slot stays a drop target for
     * the whole drag. On drop, the source slot taken from the drag's local state and the target
     * trade drawables.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                final ImageView dropTarget = (ImageView) v;
                ImageView src = (ImageView) ((Photobooth9DragData) event.getLocalState()).view;
                // Swapping Drawable objects needs no cast, so any drawable type moves. The URI
                // fields stay with their slots.
                Drawable tempDrawable = src.getDrawable();
                src.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(tempDrawable);
                break;
            default:
                break;
        }
        return true;
    }
}
