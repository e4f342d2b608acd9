/*
 * Shows three images from AppState.selectedImagePaths, and the user can replace one by tapping it
 * and choosing camera or gallery, or swap two by long-pressing one and dropping it on another.
 * onClick records the slot, showSourceDialog passes the choice to ThreeImageActionListener, and
 * that calls dispatchCameraIntent or openGalleryPicker. onActivityResult then draws the answer
 * into selectedImage and stores its Uri by selectedIndex. The selection and camera path are saved
 * in onSaveInstanceState and restored in onCreateView so the answer can land after recreation.
 * Drops only swap drawables and leave stored Uris and paths as they were.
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
import com.ralviria.photocollagesapp.CustomeShapeImage.CustomShapeImageView;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.views.TouchImageView;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * The fragment itself serves as the click and drag listener for all three slots.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class ThreeImagePhotoBoothFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    private String logTag = "Photobooth11";
    /**
     * Same list object as AppState.selectedImagePaths; loadImages needs indices 0 to 2.
     */
    private ArrayList<String> imagePaths;
    /**
     * Slot that the next camera or gallery result is drawn into; it stays null until a tap or a
     * restore.
     */
    private ImageView selectedImage;
    /**
     * Holds "file:/" plus the new photo's absolute path, set by createImageFile and stripped in
     * onActivityResult.
     */
    private String cameraPath;
    private Uri firstUri, secondUri, thirdUri, currentUri;
    /**
     * Slot number 0 to 2 chosen by onClick, and read by storeUri.
     */
    private int selectedIndex;


    TouchImageView firstImage;

    /**
     * The middle slot is a CustomShapeImageView rather than a TouchImageView, so the image2 view
     * in the layout must be of that type.
     */
    CustomShapeImageView secondImage;

    TouchImageView thirdImage;


    /**
     * Writes uri to the field for selectedIndex; values outside 0 to 2 store nothing.
     */
    private void storeUri(Uri uri) {
        if (selectedIndex == 0) {
            firstUri = uri;
        } else if (selectedIndex == 1) {
            secondUri = uri;
        } else if (selectedIndex == 2) {
            thirdUri = uri;
        }
    }

    private void bindViews() {
        imagePaths = AppState.selectedImagePaths;

        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        thirdImage = rootView.findViewById(R.id.image3);

        // Each slot starts drags and accepts drops, so any image can be swapped with any other.
        firstImage.setOnLongClickListener(new ThreeImageLongClickListener(this));
        secondImage.setOnLongClickListener(new ThreeImageLongClickListener(this));

        firstImage.setOnDragListener(this);
        secondImage.setOnDragListener(this);

        thirdImage.setOnLongClickListener(new ThreeImageLongClickListener(this));
        thirdImage.setOnDragListener(this);

        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
    }

    /**
     * Does nothing when no activity can take the capture intent, and starts no camera if the file
     * could not be created.
     */
    final void dispatchCameraIntent() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }

            if (photoFile != null) {
                // The camera writes into this file, so onActivityResult reads the photo from
                // cameraPath; request code 1 marks it.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Creates an empty .jpg named JPEG_ plus a yyyyMMdd_HHmmss stamp in the app folder's Camera
     * directory on external storage, and records its path. createTempFile adds characters to the
     * name, so calls within the same second still get separate files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File parentDir = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        parentDir.mkdirs();
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                parentDir
        );


        cameraPath = "file:/" + image.getAbsolutePath();

        return image;
    }

    /**
     * Request code 512 routes the chosen image to onActivityResult.
     */
    final void openGalleryPicker() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Runs after bindViews and needs three paths; get throws IndexOutOfBoundsException otherwise.
     * setImageURI shows each file at once, then Glide reloads it with galleryimg_bg as placeholder
     * and error image.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        firstImage.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImage.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImage.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));

        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(firstImage);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(secondImage);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(thirdImage);
    }

    /**
     * Item order sets which in ThreeImageActionListener: 0 is camera and 1 is gallery.
     */
    void showSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");

        builder.setNegativeButton("cancel", new ThreeImageDismissListener(this));
        builder.setAdapter(arrayAdapter, new ThreeImageActionListener(this));
        builder.show();
    }

    /**
     * Half the value on every side puts a full marginsPixel between neighbours, so 10 gives 5 per
     * side. Each slot's parent must use LinearLayout.LayoutParams or the cast throws.
     */
    public void applyMargins(int marginsPixel) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        layoutParams.setMargins(marginsPixel / 2, marginsPixel / 2, marginsPixel / 2, marginsPixel / 2);
        firstImage.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        layoutParams.setMargins(marginsPixel / 2, marginsPixel / 2, marginsPixel / 2, marginsPixel / 2);
        secondImage.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        layoutParams.setMargins(marginsPixel / 2, marginsPixel / 2, marginsPixel / 2, marginsPixel / 2);
        thirdImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick leaves the slot untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Gallery answer: the content Uri is drawn into the slot tapped before the dialog
                // and stored for selectedIndex.
                case 512:
                    Uri uri = data.getData();
                    Glide.with(getActivity()).load(uri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImage);
                    currentUri = uri;
                    storeUri(currentUri);
                    break;
                // Camera answer: the photo file comes from cameraPath, since the capture wrote to
                // EXTRA_OUTPUT.
                case 1:
                    String path = cameraPath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(path))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImage);
                    currentUri = Uri.fromFile(new File(path));
                    storeUri(currentUri);
                    break;

            }
        }
    }

    /**
     * Sets the target slot before the dialog, because the answer arrives later in
     * onActivityResult. Other ids do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                selectedImage = firstImage;
                currentUri = firstUri;
                selectedIndex = 0;
                showSourceDialog();
                break;
            case R.id.image2:
                selectedImage = secondImage;
                currentUri = secondUri;
                selectedIndex = 1;
                showSourceDialog();
                break;
            case R.id.image3:
                selectedImage = thirdImage;
                currentUri = thirdUri;
                selectedIndex = 2;
                showSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate, bind and load must run in this order, and the saved selection is restored last.
        rootView = inflater.inflate(R.layout.photobooth_layout11, container, false);
        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraPath = savedInstanceState.getString("cameraPath");
            // The saved id finds the matching slot in the new view tree.
            selectedImage = rootView.findViewById(savedInstanceState.getInt("selectedImage"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
        // NO_ID is saved when no slot has been tapped yet.
        outState.putInt("selectedImage", selectedImage == null ? View.NO_ID : selectedImage.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, so each slot keeps getting
     * events up to the drop; a self-drop leaves the slot unchanged.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                // Swap the drawables of the dragged view and the drop target
                ImageView receivingimage = (ImageView) v;
                // The cast expects a drag started by ThreeImageLongClickListener.
                ImageView droppedimage = (ImageView) ((ThreeImageDragPayload) event.getLocalState()).view;

                // temp keeps the dragged drawable before it is overwritten.
                Drawable temp = droppedimage.getDrawable();
                droppedimage.setImageDrawable(receivingimage.getDrawable());
                receivingimage.setImageDrawable(temp);

            default:
                break;

        }
        return true;
    }
}
