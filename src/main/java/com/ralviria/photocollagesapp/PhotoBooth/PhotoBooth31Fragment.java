/*
 * Runs a five-slot photo collage screen: it inflates photobooth_layout31 and fills the five
 * TouchImageView slots from the first five paths in AppState.selectedImagePaths. Tapping a slot
 * records it in targetView and selectedIndex, then shows a dialog whose choice starts either the
 * camera (request 1) or a gallery chooser (request 512). When the result comes back,
 * onActivityResult loads the returned image into the recorded slot and stores its Uri.
 * Long-pressing a slot starts a drag, and dropping it on another slot swaps the two shown
 * drawables. The pending slot and the camera file path are kept across re-creation through the
 * saved instance state.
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
 * HONEYCOMB is API 11, the first level with View drag and drop, which the slots use here.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth31Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    private View rootView;
    private String logTag = "PhotoBooth31";

    /**
     * initViews sets these from the inflated layout, and every later method expects them to be
     * non-null.
     */
    TouchImageView photo1;
    TouchImageView photo2;
    TouchImageView photo3;
    TouchImageView photo4;
    TouchImageView photo5;

    /**
     * This is the slot that receives the next camera or gallery result: onClick sets it, and
     * onCreateView restores it after re-creation.
     */
    private ImageView targetView;

    /**
     * This is the same list object as AppState.selectedImagePaths. loadImages reads its first five
     * entries.
     */
    private ArrayList<String> images;

    /**
     * These hold the latest chosen image for each slot; setPhotoUri maps index 0 to 4 onto
     * photoUri1 to photoUri5. They start null, they are not written to the saved state, and drag
     * swaps leave them where they are.
     */
    private Uri photoUri1;
    private Uri photoUri2;
    private Uri photoUri3;
    private Uri photoUri4;
    private Uri photoUri5;

    /**
     * onClick copies the tapped slot's stored Uri into this field, and each accepted result
     * replaces it.
     */
    private Uri selectedUri;
    /**
     * Index 0 to 4 of the tapped slot; it picks which photoUri field setPhotoUri writes.
     */
    private int selectedIndex;
    /**
     * Path of the file handed to the camera, stored with a "file:/" prefix that onActivityResult
     * strips before loading.
     */
    private String cameraImagePath;

    // Remembers the chosen image for the slot that was last clicked.
    private void setPhotoUri(Uri uri) {
        // An index outside 0 to 4 changes nothing.
        if (selectedIndex == 0) {
            photoUri1 = uri;
        } else if (selectedIndex == 1) {
            photoUri2 = uri;
        } else if (selectedIndex == 2) {
            photoUri3 = uri;
        } else if (selectedIndex == 3) {
            photoUri4 = uri;
        } else if (selectedIndex == 4) {
            photoUri5 = uri;
        }
    }

    private void initViews(){
        images = AppState.selectedImagePaths;

        // The layout must hold image1 to image5 as TouchImageView views, or these assignments fail.
        photo1 = rootView.findViewById(R.id.image1);
        photo2 = rootView.findViewById(R.id.image2);
        photo3 = rootView.findViewById(R.id.image3);
        photo4 = rootView.findViewById(R.id.image4);
        photo5 = rootView.findViewById(R.id.image5);

        // Each slot gets its own long-click listener, which starts a drag that carries that slot's
        // view.
        photo1.setOnLongClickListener(new Photo31LongClickListener(this));
        photo2.setOnLongClickListener(new Photo31LongClickListener(this));
        photo3.setOnLongClickListener(new Photo31LongClickListener(this));
        photo4.setOnLongClickListener(new Photo31LongClickListener(this));
        photo5.setOnLongClickListener(new Photo31LongClickListener(this));

        // The fragment handles drag events on every slot, so any slot can be a drop target.
        photo1.setOnDragListener(this);
        photo2.setOnDragListener(this);
        photo3.setOnDragListener(this);
        photo4.setOnDragListener(this);
        photo5.setOnDragListener(this);

        // A plain tap goes to onClick and opens the source dialog, while a long press starts a
        // drag instead.
        photo1.setOnClickListener(this);
        photo2.setOnClickListener(this);
        photo3.setOnClickListener(this);
        photo4.setOnClickListener(this);
        photo5.setOnClickListener(this);
    }

    /**
     * Launches the camera only when some app can handle the capture intent; otherwise the choice
     * does nothing.
     */
    final void takePhoto(){
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File takenPhoto = null;
            try {
                // createImageFile also sets cameraImagePath, which onActivityResult needs to find
                // the picture.
                takenPhoto = createImageFile();
            } catch (IOException ioe) {
                // If the file cannot be made, the error is only logged and no camera starts.
                Log.e(logTag, "opencamera: ", ioe);
            }
            if (takenPhoto  != null) {
                // EXTRA_OUTPUT makes the camera save the full image to this file, so the result is
                // read from cameraImagePath and not from the returned intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takenPhoto));
                startActivityForResult(intent, 1);
            }
        }
    }

    private File createImageFile() throws IOException {
        // The name becomes JPEG_ plus the yyyyMMdd_HHmmss stamp plus _, then createTempFile adds
        // its own digits and .jpg, so two shots in the same second still get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";

        File storageDir = Environment.getExternalStorageDirectory();
        File folder = new File(storageDir.getAbsolutePath() + "/" + AppState.appFolderName +"/Camera");
        // mkdirs creates AppState.appFolderName/Camera under external storage when it is missing;
        // if the folder still cannot be used, createTempFile throws IOException and takePhoto logs
        // it.
        folder.mkdirs();
        File image = File.createTempFile(imageFileName, ".jpg",folder);

        cameraImagePath = "file:/" + image.getAbsolutePath();
        return image;
    }


    /**
     * Offers a chooser of apps that return image content; the result arrives as request 512 with
     * the picked Uri as its data.
     */
    final void pickFromGallery(){
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }


    /**
     * The images list needs at least five entries, or get throws IndexOutOfBoundsException; slots
     * are filled in list order.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + images.toString());

        // setImageURI shows each file first, then the Glide loads below replace it, with
        // galleryimg_bg shown while loading or when the file cannot be read.
        photo1.setImageURI(Uri.fromFile(new File(images.get(0))));
        photo2.setImageURI(Uri.fromFile(new File(images.get(1))));
        photo3.setImageURI(Uri.fromFile(new File(images.get(2))));
        photo4.setImageURI(Uri.fromFile(new File(images.get(3))));
        photo5.setImageURI(Uri.fromFile(new File(images.get(4))));

        Glide.with(getActivity()).load(new File(images.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photo1);
        Glide.with(getActivity()).load(new File(images.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photo2);
        Glide.with(getActivity()).load(new File(images.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photo3);
        Glide.with(getActivity()).load(new File(images.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photo4);
        Glide.with(getActivity()).load(new File(images.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(photo5);
    }

    /**
     * Item order matters because Photo31ChooseSourceListener treats position 0 as the camera and 1
     * as the gallery. Cancel only dismisses the dialog, so targetView and selectedIndex stay set
     * until the next tap.
     */
    void showPickerDialog(){
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new Photo31CancelDialogListener(this));
        builder.setAdapter(arrayAdapter, new Photo31ChooseSourceListener(this));
        builder.show();
    }

    /**
     * Gives every side of each slot half the margin, so two neighbouring slots end up a full
     * margin apart. Integer division rounds down: a margin of 5 gives 2 per side and 4 between
     * slots. Each slot's parent must be a LinearLayout, or the cast throws ClassCastException.
     */
    public void applyImageMargins(int margin) {
        LinearLayout.LayoutParams boxLayout = (LinearLayout.LayoutParams) photo1.getLayoutParams();
        boxLayout.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo1.setLayoutParams(boxLayout);

        boxLayout = (LinearLayout.LayoutParams) photo2.getLayoutParams();
        boxLayout.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo2.setLayoutParams(boxLayout);

        boxLayout = (LinearLayout.LayoutParams) photo3.getLayoutParams();
        boxLayout.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo3.setLayoutParams(boxLayout);

        boxLayout = (LinearLayout.LayoutParams) photo4.getLayoutParams();
        boxLayout.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo4.setLayoutParams(boxLayout);

        boxLayout = (LinearLayout.LayoutParams) photo5.getLayoutParams();
        boxLayout.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        photo5.setLayoutParams(boxLayout);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result leaves the slot and its stored Uri untouched.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // This step relies on cameraImagePath, which createImageFile set before the
                    // camera started or onCreateView restored after re-creation.
                    String imagePath = cameraImagePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetView);
                    selectedUri = Uri.fromFile(new File(imagePath));
                    setPhotoUri(selectedUri);
                    break;

                case 512:
                    // ACTION_GET_CONTENT returns the picked image as the intent's data Uri.
                    Uri uri = data.getData();
                    // The image goes into targetView, the slot tapped last, and the same Uri is
                    // stored for that slot through selectedIndex.
                    Glide.with(getActivity()).load(uri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetView);
                    selectedUri = uri;
                    setPhotoUri(selectedUri);
                    break;

                default:
                    break;
            }
        }
    }


    @Override
    public void onClick(View view) {
        // Maps each slot id to its view, its stored Uri and its index 0 to 4, and ignores clicks
        // from other ids. This state is set before the dialog opens because the result handlers
        // read it later.
        switch (view.getId()){
            case R.id.image1:
                targetView = photo1;
                selectedUri = photoUri1;
                selectedIndex = 0;
                showPickerDialog();
                break;

            case R.id.image2:
                targetView = photo2;
                selectedUri = photoUri2;
                selectedIndex = 1;
                showPickerDialog();
                break;

            case R.id.image3:
                targetView = photo3;
                selectedUri = photoUri3;
                selectedIndex = 2;
                showPickerDialog();
                break;

            case R.id.image4:
                targetView = photo4;
                selectedUri = photoUri4;
                selectedIndex = 3;
                showPickerDialog();
                break;

            case R.id.image5:
                targetView = photo5;
                selectedUri = photoUri5;
                selectedIndex = 4;
                showPickerDialog();
                break;
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters here: initViews must set the photo fields before loadImages uses them.
        rootView = inflater.inflate(R.layout.photobooth_layout31, container, false);
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // A stored View.NO_ID means no slot was tapped; findViewById then returns null, so
            // targetView stays null.
            targetView = rootView.findViewById(savedInstanceState.getInt("targetView"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreateView reads back.
        outState.putString("cameraImagePath", cameraImagePath);
        outState.putInt("targetView", targetView == null ? View.NO_ID : targetView.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }


    @Override
    public boolean onDrag(View v, DragEvent event) {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:

                // Swap the images of the dragged view and the drop target.
                ImageView dropTarget = (ImageView) v;
                // The cast expects the local state that Photo31LongClickListener attaches when it
                // starts the drag.
                ImageView dragSource = (ImageView) ((Photo31DragState) event.getLocalState()).view;

                // The source drawable is saved first because the next line replaces it. Dropping a
                // slot onto itself leaves it unchanged. Only the drawables move, while the
                // photoUri fields and the images list keep their order.
                Drawable sourceDrawable = dragSource.getDrawable();

                dragSource.setImageDrawable(dropTarget.getDrawable());
                dropTarget.setImageDrawable(sourceDrawable);

                break;

            default:
                break;
        }
        // Returning true for every event, ACTION_DRAG_STARTED included, keeps each slot signed up
        // to receive the later drop.
        return true;
    }

}
