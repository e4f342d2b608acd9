/*
 * Shows five image slots for a collage, fills them first from AppState.selectedImagePaths, and
 * lets the user change them one at a time. Tapping a slot records it in targetImage and
 * selectedIndex and opens a camera-or-gallery dialog. The chosen option starts an activity for a
 * result, and onActivityResult draws the picked image into the recorded slot and stores its Uri
 * there. Long-pressing a slot starts a drag, and dropping it on another slot swaps the two
 * pictures. The recorded slot and the camera file path are kept in the saved instance state.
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
import android.support.percent.PercentRelativeLayout;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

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
 * Drag and drop on views, through startDrag and OnDragListener, needs API level 11, which is the
 * level this annotation names.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBoothFragment16 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;

    /**
     * This is the slot the next camera or gallery result is drawn into. It is set by onClick and
     * restored from the saved state.
     */
    private ImageView targetImage;
    /**
     * Holds the Uri of the latest camera or gallery pick for each slot, or null until that slot
     * gets one. Drag swaps do not move these Uris.
     */
    private Uri imageUri1, imageUri2, imageUri3, imageUri4, imageUri5;
    /**
     * onClick sets this to the tapped slot's stored Uri, and onActivityResult sets it to the new
     * pick before passing it to setSlotUri.
     */
    private Uri currentUri;
    /**
     * Zero-based number of the tapped slot, kept in step with targetImage. setSlotUri maps 0 to 4
     * onto imageUri1 to imageUri5. It is 0 until a slot is tapped.
     */
    private int selectedIndex;
    /**
     * Refers to the same list object as AppState.selectedImagePaths, not a copy. loadImages reads
     * its first five entries.
     */
    private ArrayList<String> imagePaths;
    /**
     * createImageFile writes this as "file:/" followed by the absolute path, and onActivityResult
     * strips the prefix off again.
     */
    private String cameraFilePath;
    /**
     * Request code for the gallery chooser. onActivityResult matches it by the literal 512, so
     * both values must change together.
     */
    private int galleryRequestCode = 512;
    private String logTag = "Photobooth16";
    /**
     * These are slots 1 to 5 in order. selectedIndex 0 to 4 and imagePaths entries 0 to 4 map onto
     * them by position.
     */
    TouchImageView imageView1, imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        rootView = inflater.inflate(R.layout.photobooth_layout16, container, false);
        // bindViews must run first, because it sets imagePaths and the five views that loadImages
        // uses.
        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // The saved id is looked up in the newly inflated tree, so the restored targetImage is
            // the rebuilt view and not the old one.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        // A slot is saved by its view id, because a View cannot be put in a Bundle. View.NO_ID
        // means no slot has been tapped yet.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    /**
     * Stores uri in the imageUri field picked by selectedIndex, and any value outside 0 to 4
     * changes nothing. For example, selectedIndex 2 sets imageUri3.
     */
    private void setSlotUri(Uri uri) {
        if (this.selectedIndex == 0)
            this.imageUri1 = uri;
        else if (this.selectedIndex == 1)
            this.imageUri2 = uri;
        else if (this.selectedIndex == 2)
            this.imageUri3 = uri;
        else if (this.selectedIndex == 3)
            this.imageUri4 = uri;
        else if (this.selectedIndex == 4)
            this.imageUri5 = uri;
    }

    /**
     * Each slot gets this fragment as its click and drag listener. It also gets its own
     * LongClickDragListener16, which builds the DragData16 that onDrag later reads.
     */
    private void bindViews() {
        imagePaths = AppState.selectedImagePaths;

        // image1 to image5 must exist in photobooth_layout16 as TouchImageViews, or the
        // assignments or the listener calls below fail.
        imageView1 = rootView.findViewById(R.id.image1);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView5 = rootView.findViewById(R.id.image5);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);

        imageView1.setOnLongClickListener(new LongClickDragListener16(this));
        imageView2.setOnLongClickListener(new LongClickDragListener16(this));
        imageView3.setOnLongClickListener(new LongClickDragListener16(this));
        imageView4.setOnLongClickListener(new LongClickDragListener16(this));
        imageView5.setOnLongClickListener(new LongClickDragListener16(this));

        imageView1.setOnDragListener(this);
        imageView2.setOnDragListener(this);
        imageView3.setOnDragListener(this);
        imageView4.setOnDragListener(this);
        imageView5.setOnDragListener(this);
    }

    /**
     * Starts the camera only when some activity handles ACTION_IMAGE_CAPTURE and an output file
     * could be created. Otherwise it returns without effect, and a failed file is only logged.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                Log.e(logTag, "opencamera: ", e);
            }
            if (photoFile != null) {
                // The camera writes the full photo to this file, so the result Intent is not
                // needed to find it. Request code 1 marks the result as a camera result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Creates an empty .jpg under external storage in AppState.appFolderName/Camera and records its
     * path. The name is "JPEG_" plus yyyyMMdd_HHmmss plus "_", then digits added by
     * createTempFile, so two captures in the same second still get distinct files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File cameraFolder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // mkdirs returns false when the folder already exists, and the code carries on.
        // createTempFile then throws IOException if the folder cannot be written, and openCamera
        // logs it.
        cameraFolder.mkdirs();
        File imageFile = File.createTempFile(imageFileName, ".jpg", cameraFolder);
        cameraFilePath = "file:/" + imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Lets the user pick any image type through a chooser. The result comes to onActivityResult
     * under galleryRequestCode, with the picked Uri as the Intent's data.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
    }


    /**
     * Needs at least five entries in imagePaths, or get throws IndexOutOfBoundsException. Glide
     * shows galleryimg_bg while a file loads and if it cannot be decoded.
     */
    private void loadImages() {

        Log.e(logTag, "setImages: " + imagePaths.toString());
        imageView1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        imageView2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        imageView3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        imageView4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        imageView5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));

        Glide.with(getActivity()).load(new File(imagePaths.get(0)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView1);
        Glide.with(getActivity()).load(new File(imagePaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView2);
        Glide.with(getActivity()).load(new File(imagePaths.get(2)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView3);
        Glide.with(getActivity()).load(new File(imagePaths.get(3)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView4);
        Glide.with(getActivity()).load(new File(imagePaths.get(4)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView5);
    }

    /**
     * The order of the items matters: ActionDialogListener16 maps position 0 to openCamera and
     * position 1 to openGallery.
     */
    void showSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");

        // Cancel only dismisses the dialog, so targetImage and selectedIndex stay as the tap set
        // them.
        builder.setNegativeButton("cancel", new CancelDialogListener16(this));

        builder.setAdapter(arrayAdapter, new ActionDialogListener16(this));
        builder.show();
    }

    /**
     * Each side gets margin / 2, so neighbouring images sit two halves apart, with the half rounded
     * down. For example, margin = 5 gives 2 px per side and a 4 px gap.
     */
    public void applyImageMargins(int margin) {
        // The cast requires each slot's parent to be a PercentRelativeLayout, and any other parent
        // type throws ClassCastException.
        PercentRelativeLayout.LayoutParams layoutParams = (PercentRelativeLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Setting the params again makes the view request a new layout, so the new margins show.
        imageView1.setLayoutParams(layoutParams);

        layoutParams = (PercentRelativeLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(layoutParams);

        layoutParams = (PercentRelativeLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(layoutParams);

        layoutParams = (PercentRelativeLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(layoutParams);

        layoutParams = (PercentRelativeLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(layoutParams);

    }

    /**
     * Acts only on RESULT_OK, so a cancelled pick leaves the slot unchanged. targetImage and
     * selectedIndex come from the last onClick.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 512:
                    // Gallery result: the chosen content Uri comes from data.getData(). It is
                    // drawn into the tapped slot and stored for that slot.
                    Uri imageData = data.getData();
                    Glide.with(getActivity()).load(imageData).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    currentUri = imageData;
                    setSlotUri(currentUri);
                    break;
                case 1:
                    String imagePath = cameraFilePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    currentUri = Uri.fromFile(new File(imagePath));
                    setSlotUri(currentUri);
                    break;

            }
        }
    }

    /**
     * Records the tapped slot before opening the dialog, because the dialog's choice and the later
     * activity result both act on targetImage and selectedIndex. Ids other than the five slots are
     * ignored.
     */
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.image1:
                targetImage = imageView1;
                this.currentUri = this.imageUri1;
                this.selectedIndex = 0;
                showSourceDialog();
                break;
            case R.id.image2:
                targetImage = imageView2;
                this.currentUri = this.imageUri2;
                this.selectedIndex = 1;
                showSourceDialog();
                break;
            case R.id.image3:
                targetImage = imageView3;
                this.currentUri = this.imageUri3;
                this.selectedIndex = 2;
                showSourceDialog();
                break;
            case R.id.image4:
                targetImage = imageView4;
                this.currentUri = this.imageUri4;
                this.selectedIndex = 3;
                showSourceDialog();
                break;
            case R.id.image5:
                targetImage = imageView5;
                this.currentUri = this.imageUri5;
                this.selectedIndex = 4;
                showSourceDialog();
                break;

            default:
                break;
        }
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DRAG_EXITED:
            case DragEvent.ACTION_DRAG_ENTERED:
            case DragEvent.ACTION_DRAG_STARTED:
            case DragEvent.ACTION_DRAG_ENDED:
                break;

            case DragEvent.ACTION_DROP: {

                ImageView currentImageView = (ImageView) v;
                // The local state is the DragData16 that LongClickDragListener16 passed to
                // startDrag, naming the view the drag began on.
                DragData16 dragData = (DragData16) event.getLocalState();
                ImageView draggedImageView = (ImageView) dragData.view;


                // Swaps the two drawables through draggedDrawable, while the slot Uris and
                // imagePaths stay as they were. Dropping a slot on itself leaves it unchanged.
                Drawable draggedDrawable = draggedImageView.getDrawable();
                draggedImageView.setImageDrawable(currentImageView.getDrawable());

                currentImageView.setImageDrawable(draggedDrawable);

            }
        }
        return true;
    }
}
