/*
 * Runs a three-slot photo screen: when its view is created, each slot is filled from the shared
 * list of selected image paths, a tap on a slot offers camera or gallery to replace it, and a long
 * press starts a drag that swaps two pictures on drop. A tap records the slot in targetView and
 * selectedIndex, the dialog listeners then call openCamera or openGallery, and onActivityResult
 * draws the answer into targetView and keeps its Uri for that slot. The camera file path, the
 * tapped slot and its index are saved with the instance state and restored in onCreateView, so a
 * result that arrives after recreation still reaches the right slot.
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
 * Drag and drop through startDrag and OnDragListener first appeared in API 11, which this
 * annotation tells lint to assume.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth14Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {




    /**
     * Refers to the same list object as AppState.selectedImagePaths and is read only by
     * loadImages, which needs at least three entries.
     */
    private ArrayList<String> imagePaths;
    private int maxSize=512;
    private View rootView;
    private String logTag = "Photobooth14",
            cameraPath;
    /**
     * The slot that the next camera or gallery result is drawn into; it is null until a slot is
     * tapped or restored.
     */
    private ImageView targetView;
    /**
     * photoUri1 to photoUri3 hold the last picked image of slots 0 to 2, and pendingUri holds the
     * value for the slot being worked on.
     */
    private Uri pendingUri, photoUri1, photoUri2, photoUri3;
    /**
     * Holds 0, 1 or 2 for the tapped slot, which tells storeUri which photoUri field to write.
     */
    private int selectedIndex;

    // remember the picked image for the selected slot
    private void storeUri(Uri uri) {
        // Any index other than 0 to 2 leaves all three fields unchanged.
        if (selectedIndex == 0)
            photoUri1 = uri;
        else if (selectedIndex == 1)
            photoUri2 = uri;
        else if (selectedIndex == 2)
            photoUri3 = uri;

    }

    TouchImageView firstImage;
    TouchImageView secondImage;
    TouchImageView thirdImage;

    /**
     * Must run after rootView is inflated; the fragment itself is the shared click and drag
     * listener, while each slot gets its own long-click listener.
     */
    private void initViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        thirdImage = rootView.findViewById(R.id.image3);
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);


        //long click on every image view
        firstImage.setOnLongClickListener(new Photo14LongClickListener(this));
        secondImage.setOnLongClickListener(new Photo14LongClickListener(this));

        //drag on every image view
        firstImage.setOnDragListener(this);
        secondImage.setOnDragListener(this);

        // The third slot gets the same three listeners as the first two.
        thirdImage.setOnClickListener(this);
        thirdImage.setOnLongClickListener(new Photo14LongClickListener(this));
        thirdImage.setOnDragListener(this);
    }

    /**
     * open camera for capturing the image get file path
     */
    final void openCamera() {
        // If no app handles the capture intent, nothing happens and no file is created.
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                // Besides returning the file, this sets cameraPath, which must be in place before
                // the camera answers.
                photoFile = createImageFile();
            } catch (IOException ex) {
                // On failure the error is logged and the camera is not started, because photoFile
                // stays null.
                Log.e(logTag, "opencamera: ", ex);
            }
            if (photoFile != null) {
                // The camera app writes its picture into this file, so case 1 of onActivityResult
                // reads the path from cameraPath rather than from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));

                // Request code 1 is matched by case 1 in onActivityResult.
                startActivityForResult(intent, 1);


            }
        }
    }

    /**
     * @return File an image file created from "JPEG_'timeStamp'_" prefix
     * @throws IOException if unable to create file
     */
    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
                .format(new Date());

        String imageFileName = "JPEG_" + timeStamp + "_";

        // Files go into AppState.appFolderName/Camera under the external storage root.
        File storageDir = Environment.getExternalStorageDirectory();
        storageDir = new File(storageDir.getAbsolutePath() + "/"
                + AppState.appFolderName + "/" + "Camera");
        // mkdirs returns false when the folder already exists, and its result is not checked.
        storageDir.mkdirs();
        // createTempFile puts a generated number between prefix and suffix, so two captures in the
        // same second still get distinct names of the form JPEG_<timestamp>_<number>.jpg.
        File image = File.createTempFile(imageFileName, /* prefix */
                ".jpg", /* suffix */
                storageDir /* directory */
        );

        // Save a file: path for the camera result
        cameraPath = "file:/" + image.getAbsolutePath();
        return image;
    }

    /**
     * Lets the user pick any image through a chooser; request code 512 is matched in
     * onActivityResult.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(
                Intent.createChooser(intent, "Select Picture"),512);
    }

    /**
     * Called from onCreateView right after initViews, because it draws into the views that
     * initViews looks up.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        // imagePaths must hold at least three String paths, or get throws. Each slot
        // is first set straight from its file, then handed to Glide with galleryimg_bg as
        // placeholder and error image.
        firstImage.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImage.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImage.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));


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

    }


    /**
     * Row order matters: "From Camera" is index 0 and "From Gallery" index 1, the values
     * Photo14ActionListener switches on.
     */
    void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(
                getActivity());

        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter arrayAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        // Cancel only dismisses, leaving targetView and selectedIndex as the tap set them.
        builder.setNegativeButton("cancel",new Photo14CancelListener(this));
        builder.setAdapter(arrayAdapter, new Photo14ActionListener(this));
        builder.show();
    }


    /**
     * @param margin total margin; half of it is applied on every side
     */
    public void applyMargins(int margin) {
        // Needs the views found in onCreateView, so it must not run before the fragment's view
        // exists.
        PercentRelativeLayout.LayoutParams layoutparams = (PercentRelativeLayout.LayoutParams) firstImage
                .getLayoutParams();

        // Integer division: a margin of 25 gives 12 pixels on each of the four sides. The
        // casts require the views' layout params to already be of that type.
        layoutparams.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);

        // Setting the params back makes the view lay out again with the new margins.
        firstImage.setLayoutParams(layoutparams);
        PercentRelativeLayout.LayoutParams layoutparams2 = (PercentRelativeLayout.LayoutParams) secondImage
                .getLayoutParams();

        layoutparams2.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);

        secondImage.setLayoutParams(layoutparams2);
        PercentRelativeLayout.LayoutParams layoutparams3 = (PercentRelativeLayout.LayoutParams) thirdImage
                .getLayoutParams();

        layoutparams3.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);
        thirdImage.setLayoutParams(layoutparams3);
    }


    /**
     * Results other than RESULT_OK, such as a cancelled camera or picker, leave the slot
     * unchanged, and request codes other than 1 and 512 are ignored.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent imageReturnedIntent) {
        super.onActivityResult(requestCode, resultCode, imageReturnedIntent);

        if (resultCode == Activity.RESULT_OK) {

            final Uri imageUri;

            switch (requestCode) {
                case 1:
                    String path = cameraPath.replace("file:/", "");


                    // Draws the captured file into the slot chosen by the last tap, showing
                    // galleryimg_bg while loading and on error.
                    Glide.with(getActivity())
                            .load(Uri.fromFile(new File(path)))
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetView);
                    // The plain file Uri is then recorded for the slot that selectedIndex names.
                    pendingUri = Uri.fromFile(new File(path));
                    storeUri(pendingUri);


                    break;


                case 512:

                    // The picker returns the chosen image's Uri as the intent's data.
                    imageUri = imageReturnedIntent.getData();

                    Glide.with(getActivity())
                            .load(imageUri)
                            .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                            .into(targetView);
                    // Recorded for the tapped slot in the same way as a camera result.
                    pendingUri = imageUri;
                    storeUri(pendingUri);


                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {

        // Each case sets the slot's view, its previous Uri and its index before the dialog opens,
        // since the dialog's answer arrives later and relies on these fields.
        switch (v.getId()) {
            case R.id.image1:
                targetView = firstImage;
                pendingUri = photoUri1;
                selectedIndex = 0;
                showPickDialog();
                break;
            case R.id.image2:
                targetView = secondImage;
                pendingUri = photoUri2;
                selectedIndex = 1;
                showPickDialog();
                break;
            case R.id.image3:
                targetView = thirdImage;
                pendingUri = photoUri3;
                selectedIndex = 2;
                showPickDialog();
                break;

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation must come first, so that initViews can wire listeners and loadImages can fill
        // the views.
        rootView = inflater.inflate(R.layout.photobooth_layout14, container, false);
        initViews();
        loadImages();

        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraPath = savedInstanceState.getString("cameraPath");
            // View.NO_ID, saved when no slot had been tapped, matches no view, so targetView stays
            // null.
            targetView = rootView.findViewById(savedInstanceState.getInt("targetView"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPath", cameraPath);
        // A view cannot go into a Bundle, so the tapped slot is saved by its id and looked up
        // again after recreation.
        outState.putInt("targetView", targetView == null ? View.NO_ID : targetView.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    /**
     * Returning true for every event, ACTION_DRAG_STARTED included, keeps each slot receiving the
     * drag so it can get the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction()){
            case DragEvent.ACTION_DROP:

                // Dropped, swap the drawables of source and target
                ImageView dragTarget = (ImageView) v;
                // The local state is the Photo14DragState attached by Photo14LongClickListener,
                // which gives back the view the drag began on.
                ImageView dragSource = (ImageView) ((Photo14DragState) event.getLocalState()).view;

                // Only the drawables trade places, and the photoUri fields stay with their slot
                // indices; dropping a slot on itself leaves it unchanged.
                Drawable image = dragSource.getDrawable();
                dragSource.setImageDrawable(dragTarget.getDrawable());
                dragTarget.setImageDrawable(image);
                break;
        }
        return true;
    }
}
