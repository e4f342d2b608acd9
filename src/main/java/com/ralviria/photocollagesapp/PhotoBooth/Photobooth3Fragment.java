/*
 * Shows four images from the shared selected-paths list in a collage layout and lets the user
 * replace or rearrange them. A tap stores the slot in selectedView and opens a camera-or-gallery
 * dialog, whose listener calls takePicture or openGallery. onActivityResult then draws the
 * returned image into whichever view selectedView names. A long press starts a drag, and a drop on
 * another slot swaps the two slots' bitmaps. The camera path and the tapped slot are saved in the
 * instance state, so a result that arrives after recreation still reaches the right slot.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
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

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.CustomeShapeImage.CustomShapeImageView;
import com.ralviria.photocollagesapp.R;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class Photobooth3Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {
    private String logTag = "Photobooth3";
    private View rootView;
    /**
     * List taken from AppState.
     */
    private ArrayList<String> imagePaths;

    /**
     * Camera output path with a "file:/" prefix. createImageFile sets it before the camera opens
     * and onActivityResult strips the prefix; it is saved across recreation so a late camera
     * result still finds its file.
     */
    private String currentPhotoPath;

    CustomShapeImageView firstImageView;
    CustomShapeImageView secondImageView;
    CustomShapeImageView thirdImageView;
    CustomShapeImageView fourthImageView;

    private Uri firstUri;
    private Uri secondUri;
    private Uri thirdUri;
    private Uri fourthUri;
    /**
     * Set from a slot's starting URI on that slot's first tap only, and from each camera or
     * gallery result. A later tap of the same slot leaves it unchanged.
     */
    private Uri selectedUri;

    /**
     * The slot the next camera or gallery result is drawn into. It is null until a slot is tapped,
     * and is restored by view id after recreation.
     */
    private ImageView selectedView;

    /**
     * Must run after rootView is inflated and before loadImages, which needs the views and the
     * list assigned here.
     */
    private void setupViews() {
        imagePaths = AppState.selectedImagePaths;
        firstImageView = rootView.findViewById(R.id.image1);
        secondImageView = rootView.findViewById(R.id.image2);
        thirdImageView = rootView.findViewById(R.id.image3);
        fourthImageView = rootView.findViewById(R.id.image4);

        firstImageView.setOnLongClickListener(new Photobooth3LongClickListener(this));
        secondImageView.setOnLongClickListener(new Photobooth3LongClickListener(this));
        firstImageView.setOnDragListener(this);
        secondImageView.setOnDragListener(this);
        thirdImageView.setOnLongClickListener(new Photobooth3LongClickListener(this));
        fourthImageView.setOnLongClickListener(new Photobooth3LongClickListener(this));
        thirdImageView.setOnDragListener(this);
        fourthImageView.setOnDragListener(this);

        firstImageView.setOnClickListener(this);
        secondImageView.setOnClickListener(this);
        thirdImageView.setOnClickListener(this);
        fourthImageView.setOnClickListener(this);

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


    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Needs at least four entries in imagePaths; fewer throws IndexOutOfBoundsException while the
     * view is created. Entries 0 to 3 fill the slots in order, and each slot keeps its URI and is
     * flagged pending for its first tap.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());

        firstImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        secondImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        thirdImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        fourthImageView.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));

        firstUri = Uri.fromFile(new File(imagePaths.get(0)));
        secondUri = Uri.fromFile(new File(imagePaths.get(1)));
        thirdUri = Uri.fromFile(new File(imagePaths.get(2)));
        fourthUri = Uri.fromFile(new File(imagePaths.get(3)));

        firstPending = true;
        secondPending = true;
        thirdPending = true;
        fourthPending = true;
    }


    /**
     * True from loadImages until that slot's first tap, when onClick copies the slot's starting
     * URI into selectedUri and clears the flag.
     */
    Boolean firstPending = false;
    Boolean secondPending = false;
    Boolean thirdPending = false;
    Boolean fourthPending = false;

    /**
     * List positions 0 for camera and 1 for gallery are the values Photobooth3ActionListener
     * switches on, so reordering the entries means changing that switch too.
     */
    void showPickDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new Photobooth3CancelListener(this));
        builder.setAdapter(arrayAdapter, new Photobooth3ActionListener(this));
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
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK is handled, so a cancelled camera or gallery leaves the slot as it was.
        // Both branches draw into selectedView, which a tap or restored state must already have
        // set.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imagePath = currentPhotoPath.replace("file:/", "");
                    selectedView.setImageURI(Uri.fromFile(new File(imagePath)));
                    selectedUri = Uri.fromFile(new File(imagePath));
                    break;
                case 512:
                    Uri selectedImageUri = data.getData();
                    selectedView.setImageURI(selectedImageUri);
                    selectedUri = selectedImageUri;
                    break;
            }

        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                selectedView = firstImageView;
                if(firstPending ){
                    selectedUri = firstUri;
                    firstPending = false;
                }
                showPickDialog();
                break;
            case R.id.image2:
                selectedView = secondImageView;
                if(secondPending){
                    selectedUri = secondUri;
                    secondPending = false;
                }
                showPickDialog();
                break;
            case R.id.image3:
                selectedView = thirdImageView;
                if(thirdPending){
                    selectedUri = thirdUri;
                    thirdPending = false;
                }
                showPickDialog();
                break;
            case R.id.image4:
                selectedView = fourthImageView;
                if(fourthPending){
                    selectedUri = fourthUri;
                    fourthPending = false;
                }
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
        rootView = inflater.inflate(R.layout.photobooth_layout8, container, false);
        setupViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            selectedView = rootView.findViewById(savedInstanceState.getInt("selectedView"));
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putInt("selectedView", selectedView == null ? View.NO_ID : selectedView.getId());
    }

    /**
     * Returns true for every event, including the drag start, so each slot stays a drop target for
     * the whole drag. On drop, the source slot taken from the drag's local state and the target
     * trade bitmaps.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        int action = event.getAction();
        switch (action) {
            case DragEvent.ACTION_DROP:
                final ImageView dropTarget = (ImageView) v;
                ImageView src = (ImageView) ((Photobooth3DragData) event.getLocalState()).view;
                // Both slots must hold BitmapDrawables or these casts throw ClassCastException.
                // Only the pictures move; the URI fields and pending flags stay with their slots.
                Bitmap tempBitmap = ((BitmapDrawable) src.getDrawable()).getBitmap();
                src.setImageBitmap(((BitmapDrawable) dropTarget.getDrawable()).getBitmap());
                dropTarget.setImageBitmap(tempBitmap);
                break;
            default:
                break;
        }
        return true;
    }
}
