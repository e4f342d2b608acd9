/*
 * Runs a five-slot photo screen: when its view is created, each slot is filled from the shared
 * list of selected image paths, a tap on a slot offers camera or gallery to replace it, and a long
 * press starts a drag that swaps two pictures on drop. A tap records the slot in targetView and
 * selectedIndex, the dialog listeners then call openCamera or openGallery, and onActivityResult
 * draws the answer into targetView and keeps its Uri for that slot. The camera file path, the
 * tapped slot and its index are saved with the instance state and restored in onCreateView, so a
 * result that arrives after recreation still reaches the right slot. applyMargins spaces all five
 * slots evenly.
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
 * Drag and drop through startDrag and OnDragListener first appeared in API 11, which this
 * annotation tells lint to assume.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth15Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {




    /**
     * Refers to the same list object as AppState.selectedImagePaths and is read only by
     * loadImages, which needs at least five entries.
     */
    private ArrayList<String> imagePaths;
    private int maxSize=512;
    private View rootView;
    /**
     * cameraPath is "file:/" plus the absolute path of the last camera file, and onActivityResult
     * strips that prefix to find the file again.
     */
    private String logTag = "Photobooth15",
            cameraPath;
    /**
     * The slot that the next camera or gallery result is drawn into; it is null until a slot is
     * tapped or restored.
     */
    private ImageView targetView;
    /**
     * photoUri1 to photoUri5 hold the last picked image of slots 0 to 4, and pendingUri holds the
     * value for the slot being worked on.
     */
    private Uri pendingUri, photoUri1, photoUri2, photoUri3, photoUri4, photoUri5;
    /**
     * Holds 0 to 4 for the tapped slot, which tells storeUri which photoUri field to write.
     */
    private int selectedIndex;

    // remember the picked image for the selected slot
    private void storeUri(Uri uri) {
        // Any index outside 0 to 4 leaves all five fields unchanged.
        if (selectedIndex == 0)
            photoUri1 = uri;
        else if (selectedIndex == 1)
            photoUri2 = uri;
        else if (selectedIndex == 2)
            photoUri3 = uri;
        else if (selectedIndex == 3)
            photoUri4 = uri;
        else if (selectedIndex == 4)
            photoUri5 = uri;

    }

    TouchImageView firstImage;
    TouchImageView secondImage;
    TouchImageView thirdImage;
    TouchImageView fourthImage;
    TouchImageView fifthImage;

    /**
     * Must run after rootView is inflated; the layout has to contain image1 to image5, or the
     * listener calls below throw on a missing view.
     */
    private void initViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImage = rootView.findViewById(R.id.image1);
        secondImage = rootView.findViewById(R.id.image2);
        thirdImage = rootView.findViewById(R.id.image3);
        fourthImage = rootView.findViewById(R.id.image4);
        fifthImage = rootView.findViewById(R.id.image5);
        // The fragment is the shared click listener, and onClick tells the slots apart by view id.
        firstImage.setOnClickListener(this);
        secondImage.setOnClickListener(this);
        thirdImage.setOnClickListener(this);
        fourthImage.setOnClickListener(this);
        fifthImage.setOnClickListener(this);


        //long click on every image view
        firstImage.setOnLongClickListener(new Photo15LongClickListener(this));
        secondImage.setOnLongClickListener(new Photo15LongClickListener(this));
        thirdImage.setOnLongClickListener(new Photo15LongClickListener(this));
        fourthImage.setOnLongClickListener(new Photo15LongClickListener(this));
        fifthImage.setOnLongClickListener(new Photo15LongClickListener(this));

        //drag on every image view
        firstImage.setOnDragListener(this);
        secondImage.setOnDragListener(this);
        thirdImage.setOnDragListener(this);
        fourthImage.setOnDragListener(this);
        fifthImage.setOnDragListener(this);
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
     * Called from onCreateView right after initViews, because it draws into the five views that
     * initViews looks up.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        // imagePaths must hold at least five String paths, or get throws. A list of
        // three, as the three-slot screen uses, fails at index 3.
        firstImage.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImage.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImage.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        fourthImage.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        fifthImage.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));

        // Each slot is set twice: directly from its file above, then through Glide with
        // galleryimg_bg as placeholder and error image.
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
        Glide.with(getActivity())
                .load(new File(imagePaths.get(4)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(fifthImage);


    }


    /**
     * Row order matters: "From Camera" is index 0 and "From Gallery" index 1, the values
     * Photo15ActionListener switches on.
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
        builder.setNegativeButton("cancel",new Photo15CancelListener(this));
        builder.setAdapter(arrayAdapter, new Photo15ActionListener(this));
        builder.show();
    }


    /**
     * @param margin total margin; half of it is applied on every side
     */
    public void applyMargins(int margin) {
        // Needs the views found in onCreateView, and each slot's params must be LinearLayout
        // params, or the cast throws ClassCastException.
        LinearLayout.LayoutParams layoutparams = (LinearLayout.LayoutParams) firstImage
                .getLayoutParams();

        // Integer division: a margin of 25 gives 12 pixels on each of the four sides. Odd
        // values lose one pixel in total per side pair.
        layoutparams.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);

        // Setting the params back makes the view lay out again with the new margins.
        firstImage.setLayoutParams(layoutparams);
        LinearLayout.LayoutParams layoutparams2 = (LinearLayout.LayoutParams) secondImage
                .getLayoutParams();

        layoutparams2.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);

        secondImage.setLayoutParams(layoutparams2);
        LinearLayout.LayoutParams layoutparams3 = (LinearLayout.LayoutParams) thirdImage
                .getLayoutParams();

        layoutparams3.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);
        thirdImage.setLayoutParams(layoutparams3);
        LinearLayout.LayoutParams layoutparams4 = (LinearLayout.LayoutParams) fourthImage
                .getLayoutParams();

        layoutparams4.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);
        fourthImage.setLayoutParams(layoutparams4);
        LinearLayout.LayoutParams layoutparams5 = (LinearLayout.LayoutParams) fifthImage
                .getLayoutParams();

        layoutparams5.setMargins(
                margin / 2,
                margin / 2,
                margin / 2,
                margin / 2);
        // All five slots end with the same margins, so the gaps between neighbours are twice
        // margin / 2.
        fifthImage.setLayoutParams(layoutparams5);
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
        // since the dialog's answer arrives later and relies on these fields; ids other than
        // image1 to image5 do nothing.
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
            case R.id.image4:
                targetView = fourthImage;
                pendingUri = photoUri4;
                selectedIndex = 3;
                showPickDialog();
                break;
            case R.id.image5:
                targetView = fifthImage;
                pendingUri = photoUri5;
                selectedIndex = 4;
                showPickDialog();
                break;


        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflation must come first, so that initViews can wire listeners and loadImages can fill
        // the views.
        rootView = inflater.inflate(R.layout.photobooth_layout15, container, false);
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
                // The local state is the Photo15DragState attached by Photo15LongClickListener,
                // which gives back the view the drag began on.
                ImageView dragSource = (ImageView) ((Photo15DragState) event.getLocalState()).view;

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
