/*
 * Shows two photo slots, filled at first from the first two entries of
 * AppState.selectedImagePaths, and lets the user replace either picture from the camera or the
 * gallery. A tap records the slot in targetImage and targetIndex and opens a picker whose
 * SourceDialogListener19 calls openCamera or openGallery; the answer arrives later in
 * onActivityResult, which loads it into targetImage with Glide and records its Uri in uri1 or uri2
 * through storeUri. onSaveInstanceState keeps the camera file path and tapped slot for that late
 * answer. Long presses start drags through LongClickDragStarter19, and onDrag exchanges the
 * pictures of two slots on drop.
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
public class PhotoBooth19Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private View rootView;
    TouchImageView imageView1,imageView2;
    private Uri uri1;
    private Uri uri2;
    private Uri targetUri;
    /**
     * Slot of the last tap: 0 for imageView1, 1 for imageView2; storeUri uses it to pick uri1 or
     * uri2.
     */
    private int targetIndex;
    private String logTag = "Photobooth19";
    /**
     * Gallery request code; it must differ from the camera's code 1 so onActivityResult can tell
     * the answers apart.
     */
    private int pickRequestCode = 512;
    /**
     * View the next camera or gallery answer is loaded into; set on tap and found again by id
     * after recreation.
     */
    TouchImageView targetImage;
    private ArrayList<String> imagePaths;
    Boolean firstFlag = false, secondFlag = false;
    /**
     * "file:/" plus the absolute path of the file handed to the camera; null until createImageFile
     * runs or saved state restores it.
     */
    private String cameraFilePath;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout19, container, false);
        // initViews must come first, because loadSavedImages loads into the views it looks up.
        initViews();
        loadSavedImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFilePath = savedInstanceState.getString("cameraFilePath");
            // With no slot tapped the saved id is View.NO_ID, for which findViewById returns null,
            // so targetImage stays null.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            targetIndex = savedInstanceState.getInt("targetIndex");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFilePath", cameraFilePath);
        // A view cannot be stored in a Bundle, so only its id is kept and looked up again in the
        // new view tree.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("targetIndex", targetIndex);
    }

    /**
     * Index 0 updates uri1 and 1 updates uri2; any other index changes nothing.
     */
    private void storeUri(Uri resUri) {
        if (targetIndex == 0)
            uri1 = resUri;
        else if (targetIndex == 1)
            uri2 = resUri;
    }

    private void initViews() {
        // This is the same list object as AppState.selectedImagePaths, so later changes there are seen
        // here.
        imagePaths = AppState.selectedImagePaths;
        // The generic findViewById casts to TouchImageView, so both ids in photobooth_layout19
        // must be TouchImageViews.
        imageView1 = rootView.findViewById(R.id.image1);
        imageView2 = rootView.findViewById(R.id.image2);
        // Each slot gets its own starter but both share this fragment as click and drag listener,
        // so one slot can be dropped onto the other.
        imageView1.setOnLongClickListener(new LongClickDragStarter19(this));
        imageView2.setOnLongClickListener(new LongClickDragStarter19(this));

        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);

        imageView1.setOnDragListener(this);
        imageView2.setOnDragListener(this);
    }

    final void openCamera() {
        Intent camIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // If no app handles ACTION_IMAGE_CAPTURE, resolveActivity returns null and the choice does
        // nothing.
        if (camIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;

            // A failed file creation is only logged; photoFile stays null and the camera is not
            // started.
            try {
                photoFile = createImageFile();
            } catch (IOException e) {
                Log.e(logTag, "opencamera: ", e);
            }

            if (photoFile != null) {
                // EXTRA_OUTPUT has the camera write the photo into this file, which is why
                // onActivityResult reads cameraFilePath for request code 1 instead of the Intent.
                camIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
                startActivityForResult(camIntent, 1);
            }
        }
    }

    private File createImageFile() throws IOException {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = Environment.getExternalStorageDirectory();

        File appFolder = new File(storageDir.getAbsolutePath()+"/"+ AppState.appFolderName+"/Camera");
        // The mkdirs result is ignored; if the folder cannot be made, createTempFile throws
        // IOException, which openCamera logs.
        appFolder.mkdirs();

        // createTempFile inserts a random number between prefix and suffix and creates the empty
        // file, so names stay distinct within one second.
        File image = File.createTempFile(
                imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                appFolder      /* directory */
        );

        // Remember the path so the camera result can be loaded later
        cameraFilePath = "file:/"+image.getAbsolutePath();
        return image;
    }


    final void openGallery() {
        Intent galleryIntent = new Intent(Intent.ACTION_GET_CONTENT);
        galleryIntent.setType("image/*");
        startActivityForResult(Intent.createChooser(galleryIntent, "Select Picture"), pickRequestCode);
    }

    private void loadSavedImages() {
        // imagePaths needs at least two entries, or ArrayList.get throws
        // IndexOutOfBoundsException.
        uri1 = Uri.fromFile(new File(imagePaths.get(0)));
        uri2 = Uri.fromFile(new File(imagePaths.get(1)));
        // Each load runs asynchronously; galleryimg_bg shows during loading and stays if the file
        // cannot be loaded.
        Glide.with(getActivity()).load(new File(imagePaths.get(0)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageView1);
        Glide.with(getActivity()).load(new File(imagePaths.get(1)))
                .placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
                .error(getResources().getDrawable(R.drawable.galleryimg_bg))
                .into(imageView2);
    }


    void showPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        // The order of the adds fixes the positions SourceDialogListener19 receives: 0 for camera,
        // 1 for gallery.
        final ArrayAdapter<String> arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        builder.setNegativeButton("cancel", new CancelDialogListener19(this));
        builder.setAdapter(arrayAdapter, new SourceDialogListener19(this));
        builder.show();
    }

    public void setImageMargin(int margin){

        // The casts need both views to sit in a LinearLayout, or ClassCastException is thrown.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        // Half the margin on each side makes the gap between the two slots equal to the whole
        // margin; margin 12 gives 6 per side and a 12 gap, and 7 gives 3 per side by integer
        // division.
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView1.setLayoutParams(params);

        params = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        params.setMargins(margin/2, margin/2, margin/2, margin/2);
        imageView2.setLayoutParams(params);
    }

    /**
     * Both branches need targetImage set by a tap or restored state; a non-OK result leaves the
     * slot and its Uri unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == pickRequestCode) {

                // Relies on the gallery answer carrying a data Uri in its Intent.
                Uri loadedUri = data.getData();
                Glide.with(getActivity()).load(loadedUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                targetUri = loadedUri;
                storeUri(targetUri);

            } else if(requestCode == 1) {

                // Undoes the "file:/" prefix from createImageFile; cameraFilePath must have been
                // set in this instance or restored in onCreateView.
                String filepath = cameraFilePath.replace("file:/","");


                Glide.with(getActivity()).load(Uri.fromFile(new File(filepath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                targetUri = Uri.fromFile(new File(filepath));

                storeUri(targetUri);
            }
        }
    }

    @Override
    public void onClick(View view) {
        // The slot fields are set before the dialog opens because the answer reaches
        // onActivityResult later; other ids are ignored.
        switch (view.getId()) {
            case R.id.image1:
                targetImage = imageView1;
                targetUri = uri1;
                targetIndex = 0;
                showPickerDialog();
                break;
            case R.id.image2:
                targetImage = imageView2;
                targetUri = uri2;
                targetIndex = 1;
                showPickerDialog();
                break;
        }
    }

    /**
     * Returns true for every event, including ACTION_DRAG_STARTED, which is what lets each slot
     * receive the later ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        final ImageView source;
        DragState19 state;
        Drawable targetDrawable, sourceDrawable;
        switch (event.getAction()) {

            case DragEvent.ACTION_DROP:
                // Swap the images of the dragged view and the drop target
                ImageView target = (ImageView) v;
                // The local state must be the DragState19 from LongClickDragStarter19; any other
                // local state would fail this cast.
                state = (DragState19) event.getLocalState();
                source = (ImageView) state.view;


                targetDrawable = target.getDrawable();
                sourceDrawable = source.getDrawable();
                // Example: dragging imageView1 onto imageView2 shows each slot's former picture in
                // the other, while uri1 and uri2 keep their values; a drop onto itself changes
                // nothing.
                source.setImageDrawable(targetDrawable);
                target.setImageDrawable(sourceDrawable);
                break;

            default:
                break;
        }
        return true;
    }

}
