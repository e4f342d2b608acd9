/*
 * Shows four picture slots, filled from the first four AppState.selectedImagePaths entries, and
 * lets the user replace or rearrange them. A tap stores the slot in targetImage and selectedSlot
 * and opens a camera-or-gallery dialog, whose choice PhotoBooth5ChoiceListener receives.
 * onActivityResult loads the returned picture into targetImage with Glide and records its uri with
 * setSlotUri. Long presses go to PhotoBooth5LongClickListener, and drops arrive in onDrag, which
 * swaps drawables between two slots. cameraPhotoPath, targetImage and selectedSlot survive
 * recreation through onSaveInstanceState and onCreateView.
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
public class PhotoBooth5Fragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    private String logTag = "Photobooth5";
    private View rootView;
    /**
     * Slot picked by the latest tap. The picture returned by the camera or gallery is drawn into
     * it.
     */
    private ImageView targetImage;

    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;

    /**
     * Holds the camera file path with a "file:/" prefix, set by createImageFile and stripped again
     * in onActivityResult.
     */
    private String cameraPhotoPath;
    /**
     * Per-slot picked uris: selectedSlot 0 to 3 maps to slotUri1 to slotUri4. Drag swaps leave
     * these fields unchanged.
     */
    private Uri slotUri1;
    private Uri slotUri2;
    private Uri slotUri3;
    private Uri slotUri4;
    /**
     * Zero-based index of the tapped slot. It stays 0 until a tap or a restore sets it.
     */
    private int selectedSlot;
    private Uri currentUri;

    /**
     * Chooses the field from selectedSlot. For example, selectedSlot 3 writes slotUri4, and any
     * value outside 0..3 stores nothing.
     */
    private void setSlotUri(Uri img) {

        if(selectedSlot == 0)
            slotUri1 = img;
        else if(selectedSlot == 1)
            slotUri2 = img;
        else if(selectedSlot == 2)
            slotUri3 = img;
        else if(selectedSlot == 3)
            slotUri4 = img;


    }

    private ArrayList<String> imagePaths;

    /**
     * Must run after rootView is inflated. imagePaths is the AppState.selectedImagePaths list itself.
     */
    private void bindViews() {

        imagePaths = AppState.selectedImagePaths;

        // The layout must contain image1 to image4, or the listener calls below meet a null view.
        image1 = rootView.findViewById(R.id.image1);
        image2 = rootView.findViewById(R.id.image2);
        image3 = rootView.findViewById(R.id.image3);
        image4 = rootView.findViewById(R.id.image4);

        image1.setOnDragListener(this);
        image2.setOnDragListener(this);
        image3.setOnDragListener(this);
        image4.setOnDragListener(this);

        // Each slot gets its own PhotoBooth5LongClickListener instance, each holding this
        // fragment.
        image1.setOnLongClickListener(new PhotoBooth5LongClickListener(this));
        image2.setOnLongClickListener(new PhotoBooth5LongClickListener(this));
        image3.setOnLongClickListener(new PhotoBooth5LongClickListener(this));
        image4.setOnLongClickListener(new PhotoBooth5LongClickListener(this));

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);

    }

    /**
     * Launches the camera with request code 1 only when an app handles the capture intent and the
     * output file exists. A failed file creation is logged and nothing else happens.
     */
    final void openCamera() {
        Intent pictureActionIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (pictureActionIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                Log.e(logTag, "opencamera: ",e );
            }
            if (photoFile != null) {
                pictureActionIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(pictureActionIntent, 1);
            }
        }
    }

    /**
     * Makes an empty .jpg inside <external storage>/<appFolderName>/Camera and sets
     * cameraPhotoPath to it. The folder is created when missing. The timestamp prefix plus
     * createTempFile's generated part keeps names distinct.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File sdCard = Environment.getExternalStorageDirectory();
        File mediaStorageDir = new File(sdCard.getAbsolutePath()+"/"+AppState.appFolderName+"/Camera");
        mediaStorageDir.mkdirs();
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                mediaStorageDir      /* directory */);
        cameraPhotoPath = "file:/"+image.getAbsolutePath();

        return image;
    }

    /**
     * Request code 512 lets onActivityResult tell a gallery answer from a camera answer (code 1).
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Needs at least four entries in imagePaths, or get throws IndexOutOfBoundsException. Each
     * slot is shown first with setImageURI and then reloaded by Glide, which uses galleryimg_bg as
     * placeholder and error image.
     */
    private void loadImages(){

        Log.e(logTag,"setImages: " + imagePaths.toString());

        image1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));

        image2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));

        image3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));

        image4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));


        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image1);

        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image2);

        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image3);

        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image4);

    }

    /**
     * The entries are added camera first, then gallery. The choice listener receives those
     * positions as 0 and 1.
     */
    void showImageSourceDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());

        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter = new ArrayAdapter<String>(
                getActivity(),
                android.R.layout.select_dialog_item
        );

        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new PhotoBooth5DismissListener(this));

        builder.setAdapter(arrayAdapter, new PhotoBooth5ChoiceListener(this));

        builder.show();
    }

    /**
     * Each slot gets margin/2 on all four sides, giving a full margin between neighbours. For
     * example, margin 9 becomes 4 per side, 8 between. Each slot's layout params must be
     * LinearLayout.LayoutParams.
     */
    public void applyImageMargins(int margin){


        LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) image1.getLayoutParams();
        params1.setMargins(margin/2 , margin/2 ,margin/2, margin/2);
        image1.setLayoutParams(params1);

        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) image2.getLayoutParams();
        params2.setMargins(margin/2, margin/2, margin/2, margin/2);
        image2.setLayoutParams(params2);

        LinearLayout.LayoutParams params3 = (LinearLayout.LayoutParams) image3.getLayoutParams();
        params3.setMargins(margin/2, margin/2, margin/2, margin/2);
        image3.setLayoutParams(params3);

        LinearLayout.LayoutParams params4 = (LinearLayout.LayoutParams) image4.getLayoutParams();
        params4.setMargins(margin/2, margin/2, margin/2, margin/2);
        image4.setLayoutParams(params4);
    }

    /**
     * Acts only on RESULT_OK. The picture goes into targetImage and the uri into the field chosen
     * by selectedSlot, both set by the earlier tap or restored in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    // Removes the "file:/" prefix added by createImageFile to recover the absolute
                    // path.
                    String path = cameraPhotoPath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(path))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    currentUri = Uri.fromFile(new File(path));
                    setSlotUri(currentUri);
                    break;
                // The gallery's uri comes from the result intent's data and is used directly, with
                // no file path conversion.
                case 512:
                    //get selected image data
                    currentUri = data.getData();
                    Glide.with(getActivity()).load(currentUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    setSlotUri(currentUri);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {

        // Sets targetImage, currentUri and selectedSlot before opening the dialog, because the
        // result arrives later and reads them. For example, tapping image2 sets selectedSlot 1, so
        // its result lands in slotUri2.
        switch (v.getId()) {
            case R.id.image1:
                targetImage = image1;
                currentUri = slotUri1;
                selectedSlot = 0;
                showImageSourceDialog();
                break;

            case R.id.image2:
                targetImage = image2;
                currentUri = slotUri2;
                selectedSlot = 1;
                showImageSourceDialog();
                break;

            case R.id.image3:
                targetImage = image3;
                currentUri = slotUri3;
                selectedSlot = 2;
                showImageSourceDialog();
                break;

            case R.id.image4:
                targetImage = image4;
                currentUri = slotUri4;
                selectedSlot = 3;
                showImageSourceDialog();
                break;

            default:
                break;
        }
    }

    /**
     * rootView must be inflated before bindViews, and bindViews must run before loadImages, which
     * reads the slots and imagePaths it sets.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout5, container, false);

        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
            // A saved View.NO_ID finds no view, leaving targetImage null.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPhotoPath", cameraPhotoPath);
        // Only the slot's view id goes into the Bundle. NO_ID marks that no slot has been tapped
        // yet.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    /**
     * Returns true for every event, so slots keep receiving events for the whole drag, including
     * the drop.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();

        switch(action){
            // The local state must be a PhotoBooth5DragState holding the source view. Only
            // drawables swap; the slotUri fields stay put.
            case DragEvent.ACTION_DROP:

                //Drag and drop
                ImageView draggedView = (ImageView) ((PhotoBooth5DragState)event.getLocalState()).dragView;
                Drawable draggedDrawable = draggedView.getDrawable();
                // The target is the slot this listener was called on. When it is the same view as
                // the source, the swap leaves it unchanged.
                ImageView currentImageView = (ImageView) v;
                draggedView.setImageDrawable(currentImageView.getDrawable());
                currentImageView.setImageDrawable(draggedDrawable);

                break;

            default: break;
        }
        return true;
    }

}
