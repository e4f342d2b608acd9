/*
 * Shows five image slots for a collage in a LinearLayout-based layout, fills them from
 * AppState.selectedImagePaths, and lets the user change them one at a time. Tapping a slot stores
 * it as targetImage and selectedIndex and opens a camera-or-gallery dialog. The picked option
 * starts an activity for a result, and onActivityResult draws the image into that slot and records
 * its Uri. A long press starts a drag, and dropping it onto another slot swaps their pictures. The
 * tapped slot and the camera file path go through the saved instance state.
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
 * Drag and drop on views, through startDrag and OnDragListener, needs API level 11, which is the
 * level this annotation names.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBoothFragment17 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;

    /**
     * This is the slot the next camera or gallery result is drawn into. It is set by onClick and
     * restored from the saved state.
     */
    private ImageView targetImage;
    /**
     * Holds the Uri of the latest pick for each slot, or null until that slot gets one. Dragging
     * images between slots leaves these unchanged.
     */
    private Uri imageUri1, imageUri2, imageUri3, imageUri4, imageUri5;
    /**
     * onClick sets this to the tapped slot's Uri, and onActivityResult sets it to the new pick
     * before handing it to setSlotUri.
     */
    private Uri currentUri;
    /**
     * Zero-based number of the tapped slot, kept in step with targetImage. setSlotUri maps 0 to 4
     * onto imageUri1 to imageUri5. It is 0 until a slot is tapped.
     */
    private int selectedIndex;
    /**
     * Refers to the same list object as AppState.selectedImagePaths, not a copy. loadImages reads
     * entries 0 to 4.
     */
    private ArrayList<String> imagePaths;
    /**
     * Set by createImageFile as "file:/" plus the absolute path, and turned back into a plain path
     * when the camera result arrives.
     */
    private String cameraFilePath;
    /**
     * onActivityResult matches this value by the literal 512, so both must change together.
     */
    private int galleryRequestCode = 512;
    private String logTag = "Photobooth17";
    /**
     * These are slots 1 to 5 in order. selectedIndex and the imagePaths entries 0 to 4 map onto
     * them by position.
     */
    TouchImageView imageView1;
    TouchImageView imageView2;
    TouchImageView imageView3;
    TouchImageView imageView4;
    TouchImageView imageView5;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to
        // container itself.
        rootView = inflater.inflate(R.layout.photobooth_layout17, container, false);
        // bindViews has to run before loadImages, which reads the views and imagePaths it sets.
        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // The id is looked up in the new view tree, so targetImage becomes the rebuilt slot
            // view.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        // A View cannot go into a Bundle, so the slot is saved by id. View.NO_ID means no slot has
        // been tapped yet.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    /**
     * Stores uri in the imageUri field that selectedIndex names, and values outside 0 to 4 change
     * nothing. For example, selectedIndex 4 sets imageUri5.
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
     * Each slot gets its own LongClickDragListener17 to start drags, and gets this fragment as its
     * drag and click listener. The order in which they are set does not matter.
     */
    private void bindViews() {
        imagePaths = AppState.selectedImagePaths;

        // photobooth_layout17 must define image1 to image5 as TouchImageViews, or the assignments
        // or the listener calls below fail.
        imageView1 = rootView.findViewById(R.id.image1);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView5 = rootView.findViewById(R.id.image5);

        imageView1.setOnLongClickListener(new LongClickDragListener17(this));
        imageView2.setOnLongClickListener(new LongClickDragListener17(this));
        imageView3.setOnLongClickListener(new LongClickDragListener17(this));
        imageView4.setOnLongClickListener(new LongClickDragListener17(this));
        imageView5.setOnLongClickListener(new LongClickDragListener17(this));

        imageView1.setOnDragListener(this);
        imageView2.setOnDragListener(this);
        imageView3.setOnDragListener(this);
        imageView4.setOnDragListener(this);
        imageView5.setOnDragListener(this);

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
    }

    /**
     * Opens the camera only if some activity handles ACTION_IMAGE_CAPTURE and createImageFile
     * succeeds. An IOException is logged, and no camera is started.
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
                // The camera saves the photo to this file, so onActivityResult finds the photo
                // through cameraFilePath rather than the result Intent. Request code 1 marks the
                // result as a camera result.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Creates an empty .jpg in AppState.appFolderName/Camera under external storage and records
     * its path in cameraFilePath. The name is "JPEG_", the second-precise timestamp, "_", then
     * digits from createTempFile, so captures within one second still get separate files.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File cameraFolder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // mkdirs returns false if the folder already exists, and the code carries on.
        // createTempFile throws IOException if the folder still cannot be written.
        cameraFolder.mkdirs();
        File imageFile = File.createTempFile(imageFileName, ".jpg", cameraFolder);
        cameraFilePath = "file:/" + imageFile.getAbsolutePath();
        return imageFile;
    }

    /**
     * Lets the user pick any image type through a chooser. The picked Uri comes back as the
     * Intent's data under galleryRequestCode.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
    }


    /**
     * imagePaths must hold at least five entries, or get throws IndexOutOfBoundsException. Glide
     * shows galleryimg_bg while each file loads and if it fails to decode.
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
     * ActionDialogListener17 acts on the tapped position, 0 for camera and 1 for gallery, so the
     * adapter entries must keep this order.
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

        // The cancel button only dismisses the dialog, and the tapped slot stays recorded.
        builder.setNegativeButton("cancel", new CancelDialogListener17(this));


        builder.setAdapter(arrayAdapter, new ActionDialogListener17(this));
        builder.show();
    }

    /**
     * Each image gets margin / 2 on every side, rounded down. For example, margin = 7 gives 3 px
     * per side and a 6 px gap between neighbours.
     */
    public void applyImageMargins(int margin) {
        // The casts below require each slot's parent to be a LinearLayout, and any other parent
        // type throws ClassCastException.
        LinearLayout.LayoutParams layoutParams;

        layoutParams = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        // Setting the params again makes the view request a new layout, so the margins take
        // effect.
        imageView1.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView2.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView3.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView4.setLayoutParams(layoutParams);

        layoutParams = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        imageView5.setLayoutParams(layoutParams);

    }

    /**
     * targetImage and selectedIndex come from the last onClick or the restored state. Request code
     * 512 is the gallery and 1 is the camera.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK leaves the slot as it was.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 512:
                    // The chosen content Uri comes in the result Intent's data. It is drawn into
                    // the tapped slot and stored for that slot.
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
     * The tapped slot is stored before the dialog opens, because both the dialog choice and the
     * later result use targetImage and selectedIndex. Any other view id is ignored.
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
                // This is the DragData17 that LongClickDragListener17 gave to startDrag, holding
                // the view the drag started from.
                DragData17 dragData = (DragData17) event.getLocalState();
                ImageView draggedImageView = (ImageView) dragData.view;


                // The two drawables trade places through draggedDrawable, while the slot Uris and
                // imagePaths stay the same. A drop onto the same slot changes nothing.
                Drawable draggedDrawable = draggedImageView.getDrawable();
                draggedImageView.setImageDrawable(currentImageView.getDrawable());

                currentImageView.setImageDrawable(draggedDrawable);

            }
        }
        return true;
    }
}
