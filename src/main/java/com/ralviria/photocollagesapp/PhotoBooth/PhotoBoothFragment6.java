/*
 * Shows six photo slots filled from the shared selected-path list, and lets the user replace or
 * rearrange them. Tapping a slot records its view and index, then shows a camera-or-gallery
 * dialog. The dialog's listener calls launchCamera or pickFromGallery, and onActivityResult loads
 * the returned image into the recorded view and stores its Uri for that slot. Drags whose local
 * state is a Fragment6DragState swap the drawables of the two slots on drop. The tapped slot, its
 * view id and the camera file path are saved across recreation, because the result can arrive
 * after the fragment has been rebuilt.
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
public class PhotoBoothFragment6 extends Fragment implements View.OnClickListener,View.OnDragListener {

    /**
     * The two request codes must differ so that onActivityResult can tell a camera result from a
     * gallery result.
     */
    final static int TAKE_PHOTO_CODE = 1;
    final static int REQUEST_CODE = 512;//for choosing image from gallery

    private View rootView;
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6;
    /**
     * This is the same list object as AppState.selectedImagePaths, not a copy. setImages reads its first
     * six entries as String paths.
     */
    private ArrayList<String> photoPaths;
    /**
     * View that the next camera or gallery result is loaded into. onClick sets it, and
     * onCreateView restores it after recreation.
     */
    private ImageView targetImageView;
    private String logTag = "Photobooth6";
    /**
     * createImageFile sets this to "file:/" followed by the absolute path, and the camera branch
     * of onActivityResult strips that prefix again.
     */
    private String cameraImagePath;
    /**
     * Holds the last image Uri chosen for each slot; storeSlotUri picks the field by selectedSlot.
     * currentUri first holds the tapped slot's earlier value, then the newest result.
     */
    private Uri photoUri0, photoUri1, photoUri2, photoUri3, photoUri4, photoUri5, currentUri;
    /**
     * Slot index from 0 to 5 for the pending result; it is 0 until a slot is tapped or state is
     * restored.
     */
    private int selectedSlot;

    /**
     * Must run after rootView is inflated. Each slot gets its own long-click listener, but all six
     * share this fragment as click and drag listener, and onClick tells them apart by view id.
     */
    private void bindViews() {
        photoPaths = AppState.selectedImagePaths;
        imageView1 = rootView.findViewById(R.id.image1);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView5 = rootView.findViewById(R.id.image5);
        imageView6 = rootView.findViewById(R.id.image6);
        imageView1.setOnLongClickListener(new Fragment6LongClickListener(this));
        imageView2.setOnLongClickListener(new Fragment6LongClickListener(this));
        imageView3.setOnLongClickListener(new Fragment6LongClickListener(this));
        imageView4.setOnLongClickListener(new Fragment6LongClickListener(this));
        imageView5.setOnLongClickListener(new Fragment6LongClickListener(this));
        imageView6.setOnLongClickListener(new Fragment6LongClickListener(this));
        imageView1.setOnDragListener(this);
        imageView2.setOnDragListener(this);
        imageView3.setOnDragListener(this);
        imageView4.setOnDragListener(this);
        imageView5.setOnDragListener(this);
        imageView6.setOnDragListener(this);
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
    }

    final void launchCamera()
    {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

        // When no installed app can take a picture, the method returns and nothing happens.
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
                // If the file can't be created, the error is only logged and the camera is not
                // started.
                Log.e(logTag, "opencamera: ", ex);
                // Error occurred while creating the File
            }
            // Continue only if the File was successfully created
            if (photoFile != null)
            {
                // The camera app writes the picture into this file, so onActivityResult reads the
                // image from cameraImagePath rather than from the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, TAKE_PHOTO_CODE);
            }
        }
    }
    /**
     * createTempFile adds random digits between the "JPEG_<timestamp>_" prefix and ".jpg", so two
     * shots taken in the same second still get different files. If the Camera folder can't be
     * created, createTempFile throws IOException, which launchCamera catches.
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
     * Lets the user choose any app that answers GET_CONTENT for images. The picked content Uri
     * returns in onActivityResult under REQUEST_CODE.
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
     * Fewer than six paths makes get throw IndexOutOfBoundsException. Each slot is first set
     * straight from its file, then Glide loads the same file into it in the background, showing
     * galleryimg_bg while loading and when the file can't be read.
     */
    private void setImages() {
        Log.e(logTag, "setImages: " + photoPaths.toString());
        imageView1.setImageURI(Uri.fromFile(new File(photoPaths.get(0))));
        imageView2.setImageURI(Uri.fromFile(new File(photoPaths.get(1))));
        imageView3.setImageURI(Uri.fromFile(new File(photoPaths.get(2))));
        imageView4.setImageURI(Uri.fromFile(new File(photoPaths.get(3))));
        imageView5.setImageURI(Uri.fromFile(new File(photoPaths.get(4))));
        imageView6.setImageURI(Uri.fromFile(new File(photoPaths.get(5))));

        Glide.with(getActivity()).load(new File(photoPaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView1);
        Glide.with(getActivity()).load(new File(photoPaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView2);
        Glide.with(getActivity()).load(new File(photoPaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView3);
        Glide.with(getActivity()).load(new File(photoPaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView4);
        Glide.with(getActivity()).load(new File(photoPaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView5);
        Glide.with(getActivity()).load(new File(photoPaths.get(5))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView6);

    }

    /**
     * The order of the two adds sets the list positions that Fragment6ChoiceListener maps to 0 for
     * camera and 1 for gallery, so any reordering must be matched there.
     */
    void showSourceDialog()
    {
        AlertDialog.Builder builder=new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter<String> arrayAdapter=new ArrayAdapter<String>(getActivity(),android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel",new Fragment6DismissListener(this));
        builder.setAdapter(arrayAdapter, new Fragment6ChoiceListener(this));
        builder.show();
    }
    /**
     * Gives each slot margin/2 on every side, so neighbouring slots end up margin apart. Integer
     * division drops an odd unit: for example, 5 gives 2 per side and a gap of 4 pixels. Each
     * slot's layout params must be LinearLayout params, or the cast throws ClassCastException.
     */
    public void setImageMargins(int margin){
        LinearLayout.LayoutParams myparam=(LinearLayout.LayoutParams)imageView1.getLayoutParams();
        myparam.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView1.setLayoutParams(myparam);LinearLayout.LayoutParams myparam2=(LinearLayout.LayoutParams)imageView2.getLayoutParams();
        myparam2.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView2.setLayoutParams(myparam2);LinearLayout.LayoutParams myparam3=(LinearLayout.LayoutParams)imageView3.getLayoutParams();
        myparam3.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView3.setLayoutParams(myparam3);LinearLayout.LayoutParams myparam4=(LinearLayout.LayoutParams)imageView4.getLayoutParams();
        myparam4.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView4.setLayoutParams(myparam4);LinearLayout.LayoutParams myparam5=(LinearLayout.LayoutParams)imageView5.getLayoutParams();
        myparam5.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView5.setLayoutParams(myparam5);LinearLayout.LayoutParams myparam6=(LinearLayout.LayoutParams)imageView6.getLayoutParams();
        myparam6.setMargins(margin/2,margin/2,margin/2,margin/2);
        imageView6.setLayoutParams(myparam6);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled or failed results are ignored, and the slot keeps its image.
        if(resultCode== Activity.RESULT_OK) {
            switch (requestCode) {
                case TAKE_PHOTO_CODE:
                    // This depends on cameraImagePath being set by createImageFile, or restored in
                    // onCreateView when the fragment was rebuilt while the camera was open.
                    String picturePath = cameraImagePath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(picturePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImageView);
                    currentUri = Uri.fromFile(new File(picturePath));
                    storeSlotUri(currentUri);
                    break;

                case REQUEST_CODE:
                    // For a gallery pick, the image Uri comes from the result intent itself.
                    Uri galleryUri = data.getData();
                    Glide.with(getActivity()).load(galleryUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImageView);
                    currentUri = galleryUri;
                    storeSlotUri(currentUri);
                    break;

            }
        }
    }

    /**
     * Any index outside 0 to 5 stores nothing.
     */
    private void storeSlotUri(Uri uri) {
        if (selectedSlot==0)
            photoUri0=uri;
        else if (selectedSlot==1)
            photoUri1=uri;
        else if (selectedSlot==2)
            photoUri2=uri;
        else if (selectedSlot==3)
            photoUri3=uri;
        else if (selectedSlot==4)
            photoUri4=uri;
        else if (selectedSlot==5)
            photoUri5=uri;
    }

    @Override
    public void onClick(View v) {
        // Each case sets the target view, the slot's earlier Uri and the slot index before it
        // opens the dialog, so a later result knows which slot to fill.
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
            case R.id.image4:
                targetImageView = imageView4;
                currentUri = photoUri3;
                selectedSlot = 3;
                showSourceDialog();
                break;
            case R.id.image5:
                targetImageView = imageView5;
                currentUri = photoUri4;
                selectedSlot = 4;
                showSourceDialog();
                break;
            case R.id.image6:
                targetImageView = imageView6;
                currentUri = photoUri5;
                selectedSlot = 5;
                showSourceDialog();
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        // The views must exist before bindViews and setImages look them up.
        rootView = inflater.inflate(R.layout.photobooth_layout6, container, false);
        bindViews();
        setImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraImagePath = savedInstanceState.getString("cameraImagePath");
            // If View.NO_ID was saved because no slot had been tapped, findViewById finds nothing
            // and targetImageView stays null.
            targetImageView = rootView.findViewById(savedInstanceState.getInt("targetImageView"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraImagePath", cameraImagePath);
        // A view can't go into a Bundle, so only its id is saved, and onCreateView looks the view
        // up again.
        outState.putInt("targetImageView", targetImageView == null ? View.NO_ID : targetImageView.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }
    /**
     * Returns true for every event so the slots keep receiving the drag through to ACTION_DROP.
     * The drag's local state must be a Fragment6DragState whose view is an ImageView, or the casts
     * throw ClassCastException.
     */
    @Override
    public boolean onDrag(View view, DragEvent event)
    {
        switch (event.getAction())
        {
            case DragEvent.ACTION_DROP:

               ImageView dropTarget=(ImageView)view;
              ImageView dragView=(ImageView)((Fragment6DragState)event. getLocalState()).dragView;

                Drawable dragDrawable= dragView.getDrawable();
                Drawable targetDrawable=dropTarget.getDrawable();
                // Only the two drawables swap; photoPaths and the photoUri fields stay as they
                // were. Dropping a slot onto itself puts back its own drawable, so nothing visibly
                // changes.
                dragView.setImageDrawable(targetDrawable);
                dropTarget.setImageDrawable(dragDrawable);

                break;

            default:
                break;
        }
        return true;
    }
}
