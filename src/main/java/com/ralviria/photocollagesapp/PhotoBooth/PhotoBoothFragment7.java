/*
 * Shows three photo slots filled from the shared selected-path list, and lets the user replace or
 * rearrange them. A tap records the slot's view and index and shows a camera-or-gallery dialog.
 * Fragment7ChoiceListener then calls launchCamera or pickFromGallery, and onActivityResult loads
 * the returned image into the recorded view and stores its Uri for that slot. A drop of a drag
 * carrying a Fragment7DragState swaps two slots' drawables. The pending slot, its view id and the
 * camera path are saved so that a result arriving after recreation still reaches the right slot.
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
public class PhotoBoothFragment7 extends Fragment implements View.OnClickListener,View.OnDragListener {

    /**
     * Distinct request codes let onActivityResult tell a camera result from a gallery result.
     */
    final static int TAKE_PHOTO_CODE = 1;
    final static int REQUEST_CODE = 512;//for choosing image from gallery

    private View rootView;
    TouchImageView imageView1, imageView2, imageView3;
    /**
     * This is the same list object as AppState.selectedImagePaths; setImages reads its first three entries
     * as String paths.
     */
    private ArrayList<String> photoPaths;
    /**
     * Receives the next camera or gallery result. onClick sets it, and onCreateView restores it
     * from its saved id.
     */
    private ImageView targetImageView;
    private String logTag = "Photobooth7";
    /**
     * Holds "file:/" followed by the absolute path of the file the camera writes to; the camera
     * branch of onActivityResult strips the prefix again.
     */
    private String cameraImagePath;
    /**
     * Last image Uri per slot, chosen through selectedSlot by storeSlotUri. currentUri holds the
     * tapped slot's earlier value until a result replaces it.
     */
    private Uri photoUri0, photoUri1, photoUri2, currentUri;
    /**
     * Slot index from 0 to 2 for the pending result; it is 0 before any tap or restore.
     */
    private int selectedSlot;

    /**
     * Must run after rootView is inflated. Click and drag events from all three slots come to this
     * fragment, and onClick tells the slots apart by view id.
     */
    private void bindViews() {
        photoPaths = AppState.selectedImagePaths;
        imageView1 = rootView.findViewById(R.id.image1);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView1.setOnLongClickListener(new Fragment7LongClickListener(this));
        imageView2.setOnLongClickListener(new Fragment7LongClickListener(this));
        imageView3.setOnLongClickListener(new Fragment7LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView2.setOnDragListener(this);
        imageView3.setOnDragListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
    }

    final void launchCamera()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // When no app can take a picture, nothing happens.
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null)
        {
            // Create the File where the photo should go
            File photoFile = null;
            try
            {
                photoFile = createImageFile();
            }
            catch (IOException ex)
            {
                // A failure to create the file is only logged, and the camera is not started.
                Log.e(logTag, "opencamera: ", ex);
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null)
            {
                // The camera writes into this file, so on return the image is found through
                // cameraImagePath, not through the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);
            }
        }
    }
    /**
     * createTempFile inserts random digits before ".jpg", so shots within the same second still
     * get separate files. A Camera folder that can't be created makes createTempFile throw
     * IOException, which launchCamera catches.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();
        File myDir=new File(storageDir.getAbsolutePath()+"/"+ AppState.appFolderName+"/Camera");
        myDir.mkdirs();
        File image = File.createTempFile(imageFileName, ".jpg", myDir);
        cameraImagePath="file:/"+image.getAbsolutePath();
        return image;
    }

    /**
     * Opens a chooser of apps that answer GET_CONTENT for images; the picked Uri returns under
     * REQUEST_CODE.
     */
    final void pickFromGallery()//choose image from gallery
    {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);

        startActivityForResult(
                Intent.createChooser(
                        intent,
                        "Select Picture"),
                REQUEST_CODE);
    }
    /**
     * Fewer than three paths makes get throw IndexOutOfBoundsException. Each slot is set from its
     * file, then Glide reloads it in the background, with galleryimg_bg shown while loading and
     * when loading fails.
     */
    private void setImages() {
        Log.e(logTag, "setImages: " + photoPaths.toString());
        imageView1.setImageURI(Uri.fromFile(new File(photoPaths.get(0))));
        imageView2.setImageURI(Uri.fromFile(new File(photoPaths.get(1))));
        imageView3.setImageURI(Uri.fromFile(new File(photoPaths.get(2))));

        Glide.with(getActivity()).load(new File(photoPaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView1);
        Glide.with(getActivity()).load(new File(photoPaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView2);
        Glide.with(getActivity()).load(new File(photoPaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView3);

    }

    /**
     * Adapter position 0 is the camera and position 1 the gallery, matching the switch in
     * Fragment7ChoiceListener, so the order of these adds must stay in step with it.
     */
    void showSourceDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel",new Fragment7DismissListener(this));
        builder.setAdapter(arrayAdapter, new Fragment7ChoiceListener(this));
        builder.show();
    }
    /**
     * Each side gets margin/2, so adjacent slots sit margin apart. An odd margin loses one pixel:
     * 7 gives 3 per side and a gap of 6. Each slot's layout params must be LinearLayout params, or
     * the cast throws.
     */
    public void setImageMargins(int margin){
        LinearLayout.LayoutParams myparam=(LinearLayout.LayoutParams)imageView1.getLayoutParams();
        myparam.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView1.setLayoutParams(myparam);LinearLayout.LayoutParams myparam2=(LinearLayout.LayoutParams)imageView2.getLayoutParams();
        myparam2.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView2.setLayoutParams(myparam2);LinearLayout.LayoutParams myparam3=(LinearLayout.LayoutParams)imageView3.getLayoutParams();
        myparam3.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView3.setLayoutParams(myparam3);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK is ignored, and the slot keeps its image.
        if(resultCode== Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    // cameraImagePath must be set here, either by createImageFile or by
                    // onCreateView restoring it after recreation.
                    String picturePath = cameraImagePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(picturePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImageView);
                    currentUri = Uri.fromFile(new File(picturePath));
                    storeSlotUri(currentUri);
                    break;

                case REQUEST_CODE:
                    // The gallery result carries the image Uri inside its intent.
                    Uri galleryUri = data.getData();
                    Glide.with(getActivity()).load(galleryUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImageView);
                    currentUri = galleryUri;
                    storeSlotUri(currentUri);
                    break;

            }
        }
    }

    /**
     * Any index outside 0 to 2 stores nothing.
     */
    private void storeSlotUri(Uri uri) {
        if (selectedSlot==0)
            photoUri0=uri;
        else if (selectedSlot==1)
            photoUri1=uri;
        else if (selectedSlot==2)
            photoUri2=uri;
    }

    @Override
    public void onClick(View v) {
        // Every case records the view, the slot's earlier Uri and the index before the dialog
        // opens, so the later result knows its slot.
        switch (v.getId()) {
            case R.id.image1:
                targetImageView = imageView1;
                currentUri = photoUri0;
                selectedSlot = 0;
                showSourceDialog();
                break;
            case R.id.image2:
                targetImageView = imageView2;
                currentUri = photoUri1;
                selectedSlot = 1;
                showSourceDialog();
                break;
            case R.id.image3:
                targetImageView = imageView3;
                currentUri = photoUri2;
                selectedSlot = 2;
                showSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The views must exist before bindViews and setImages use them.
        rootView = inflater.inflate(R.layout.photobooth_layout7, container, false);
        bindViews();
        setImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // A saved View.NO_ID matches no view, so targetImageView stays null when no slot had
            // been tapped.
            targetImageView = rootView.findViewById(savedInstanceState.getInt("targetImageView"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
        // Only the view's id can go into the Bundle; onCreateView finds the view again from it.
        outState.putInt("targetImageView", targetImageView == null ? View.NO_ID : targetImageView.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }
    /**
     * Returning true for every event keeps the slots receiving the drag until ACTION_DROP. The
     * local state must be a Fragment7DragState holding an ImageView, or the casts throw.
     */
    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:

               ImageView dropTarget=(ImageView)view;
              ImageView dragView=(ImageView)((Fragment7DragState)event. getLocalState()).dragView;

                Drawable dragDrawable= dragView.getDrawable();
                Drawable targetDrawable=dropTarget.getDrawable();
                // Only the drawables trade places; photoPaths and the photoUri fields are
                // unchanged, and a drop onto the starting slot changes nothing visible.
                dragView.setImageDrawable(targetDrawable);
                dropTarget.setImageDrawable(dragDrawable);

                break;

            default:
                break;
        }
        return true;
    }
}
