/*
 * Shows four image slots filled from AppState.selectedImagePaths and lets the user replace or
 * rearrange them. Tapping a slot records it in targetImage and selectedSlot, then opens a dialog
 * whose pick listener calls back into openCamera or openGallery. onActivityResult loads the
 * returned image into the remembered view and stores its URI in that slot's field through
 * storeUri. A long press starts a drag, and dropping onto another slot swaps the two displayed
 * drawables. targetImage, selectedSlot and cameraFilePath are saved to the instance bundle so a
 * result can still reach the right slot after the fragment is recreated.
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
public class FourImagePhotoBoothFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Slot views set in bindViews; the layout ids image1 to image4 map to slots 0 to 3.
     */
    TouchImageView firstImage, secondImage, thirdImage, fourthImage;
    private View rootView;
    /**
     * View that the next camera or gallery result is loaded into; set by onClick and restored from
     * the saved bundle.
     */
    private ImageView targetImage;
    private String logTag = "Photobooth23";
    /**
     * Per-slot URIs written by storeUri after a pick. selectedUri holds the slot's previous URI
     * when the slot is tapped and the new URI once a result arrives.
     */
    private Uri firstUri, secondUri, thirdUri, fourthUri, selectedUri;
    /**
     * Slot index 0 to 3 from the last tap; storeUri uses it to choose which URI field to update.
     */
    private int selectedSlot;
    /**
     * Path of the file the camera was told to write, with a "file:/" prefix that onActivityResult
     * strips off again.
     */
    private String cameraFilePath;
    /**
     * Refers to the same list object as AppState.selectedImagePaths, not to a copy.
     */
    private ArrayList<String> imagePaths;

    /**
     * Writes uri into the field for selectedSlot. A slot outside 0 to 3 changes nothing.
     */
    private void storeUri(Uri uri) {
        if (selectedSlot == 0) {
            firstUri = uri;
        } else if (selectedSlot == 1) {
            secondUri = uri;
        } else if (selectedSlot == 2) {
            thirdUri = uri;
        } else if (selectedSlot == 3) {
            fourthUri = uri;
        }
    }

    /**
     * Must run after rootView is inflated and before loadImages, which reads imagePaths and the
     * four views. Each slot gets this fragment as its click and drag listener and gets its own
     * long-click listener.
     */
    private void bindViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        thirdImage = rootView.findViewById(R.id.image3);
        fourthImage = rootView.findViewById(R.id.image4);

        firstImage.setOnDragListener(this);
        secondImage.setOnDragListener(this);
        thirdImage.setOnDragListener(this);
        fourthImage.setOnDragListener(this);

        firstImage.setOnLongClickListener(new FourImageLongClickListener2(this));
        secondImage.setOnLongClickListener(new FourImageLongClickListener2(this));
        thirdImage.setOnLongClickListener(new FourImageLongClickListener2(this));
        fourthImage.setOnLongClickListener(new FourImageLongClickListener2(this));

        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        fourthImage.setOnClickListener(this);

    }

    /**
     * Called from the pick dialog. Nothing starts if no camera app resolves the intent or if the
     * output file cannot be created; in that case the IOException is only logged.
     */
    final void openCamera() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            // Create the File where the photo should go
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                // Error occurred while creating the File
                Log.e(logTag, "opencamera: ", ex);
            }
            // Continue only if the File was successfully created
            if (photoFile != null) {
                // With EXTRA_OUTPUT the camera writes the photo to this file, so the result
                // handler reads cameraFilePath rather than the returned Intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                // Request code 1 selects the camera branch in onActivityResult.
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Also stores the new file's path in cameraFilePath, which openCamera and the camera result
     * depend on.
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        // The name prefix is stamped to the second with the pattern yyyyMMdd_HHmmss.
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStorageDirectory();
        File folder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        folder.mkdirs();
        // createTempFile puts random digits between the prefix and ".jpg", so two shots taken in
        // the same second get distinct names. It throws IOException if the folder is still missing
        // after mkdirs.
        File image = File.createTempFile(imageFileName, ".jpg", folder);
        cameraFilePath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Request code 512 selects the gallery branch in onActivityResult, which reads the picked URI
     * from the result Intent.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Needs at least four String entries in imagePaths. Fewer throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        // Logs the whole path list before any slot is filled.
        Log.e(logTag, "setImages: " + imagePaths.toString());

        // Each view is first given its file URI directly, and a Glide request for the same file
        // follows below.
        firstImage.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImage.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImage.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        fourthImage.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        // load each image with the gallery background as placeholder and error drawable
        Glide.with(getActivity())
                .load(new File(imagePaths.get(0)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(firstImage);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(secondImage);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(2)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(thirdImage);
        Glide.with(getActivity())
                .load(new File(imagePaths.get(3)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(fourthImage);
    }

    /**
     * Called from onClick only after the target slot is recorded. Cancel just dismisses the
     * dialog.
     */
    void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");

        ArrayAdapter<String> actions = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        // Adapter order fixes the row indexes: 0 is camera and 1 is gallery, as
        // FourImagePickListener expects.
        actions.add("From Camera");
        actions.add("From Gallery");
        builder.setNegativeButton("cancel", new FourImageCancelListener(this));
        builder.setAdapter(actions, new FourImagePickListener(this));
        builder.show();
    }

    /**
     * Gives every slot half of margin on each side, so neighbouring images end up one full margin
     * apart. For example, margin 10 gives 5 per side and 10 between two images, and margin 7 gives
     * 3 per side through integer division. The casts require each slot's parent to be a
     * LinearLayout.
     */
    public void applyImageMargins(int margin) {

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) firstImage.getLayoutParams();
        params.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        firstImage.setLayoutParams(params);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) secondImage.getLayoutParams();
        params2.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        secondImage.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) thirdImage.getLayoutParams();
        params3.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        thirdImage.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) fourthImage.getLayoutParams();
        params4.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        fourthImage.setLayoutParams(params4);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled camera or chooser, leaves the slot
        // unchanged.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // cameraFilePath comes from createImageFile, or from the saved bundle if the
                    // fragment was recreated while the camera was open.
                    String capturedPath = cameraFilePath.replace("file:/", "");
                    Glide.with(getActivity())
                            .load(Uri.fromFile(new File(capturedPath)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    // The URI points at the captured file and is recorded for selectedSlot.
                    selectedUri = Uri.fromFile(new File(capturedPath));
                    storeUri(selectedUri);
                    break;
                case 512:
                    // The gallery returns the chosen image as a URI in the result Intent, and that
                    // URI is stored as is.
                    Uri selectedImage = data.getData();
                    Glide.with(getActivity())
                            .load(selectedImage)
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetImage);
                    selectedUri = selectedImage;
                    storeUri(selectedUri);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Records the target view, the slot's current URI and the slot index before the dialog
        // opens, because onActivityResult later relies on targetImage and selectedSlot. Views with
        // other ids do nothing.
        switch (v.getId()) {

            case R.id.image1:
                targetImage = firstImage;
                selectedUri = firstUri;
                selectedSlot = 0;
                showPickDialog();
                break;
            case R.id.image2:
                targetImage = secondImage;
                selectedUri = secondUri;
                selectedSlot = 1;
                showPickDialog();
                break;
            case R.id.image3:
                targetImage = thirdImage;
                selectedUri = thirdUri;
                selectedSlot = 2;
                showPickDialog();
                break;
            case R.id.image4:
                targetImage = fourthImage;
                selectedUri = fourthUri;
                selectedSlot = 3;
                showPickDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // bindViews runs before loadImages, because loadImages needs the views and the path list
        // that bindViews sets up.
        rootView = inflater.inflate(R.layout.photobooth_layout23, container, false);
        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // A saved View.NO_ID means no slot had been tapped yet.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        // The id is stored instead of the view, so it can be looked up again in the newly inflated
        // layout.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    @Override
    public boolean onDrag(View v, DragEvent event) {
        // Only ACTION_DROP does any work. Returning true for every event keeps the slot accepting
        // the drag from ACTION_DRAG_STARTED onward, so it receives the drop.
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap the drawables of the dragged image and the drop target
                final ImageView target = (ImageView) v;
                // Expects the local state set by FourImageLongClickListener2. Dropping a slot onto
                // itself swaps its drawable with itself and changes nothing.
                final ImageView source = (ImageView) ((FourImageDragData) event.getLocalState()).view;

                // Only the displayed drawables move; the per-slot URI fields stay with their
                // positions.
                final Drawable tempDrawable = source.getDrawable();
                source.setImageDrawable(target.getDrawable());
                target.setImageDrawable(tempDrawable);

                break;

        }
        return true;
    }

}
