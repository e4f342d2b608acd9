/*
 * Shows two photo slots, image1 and image2, filled from the first two paths in
 * AppState.selectedImagePaths, and lets the user replace or swap them. Tapping a slot stores it in
 * selectedImageView and pendingSlot and opens a picker. PickerActionListener then calls openCamera
 * or openGallery, and onActivityResult loads the result into selectedImageView and records its URI
 * through assignImageUri. A long press starts a drag, and a drop on a slot exchanges the two
 * drawables. cameraFileUrl, selectedImageView and pendingSlot go through the saved-state bundle,
 * so a result that arrives after recreation still reaches the tapped slot.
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
public class PhotoBoothLayout1 extends Fragment implements View.OnClickListener,
        View.OnDragListener {
    private View rootView;
    private ArrayList<String> galleryImages;
    TouchImageView leftImageView;
    TouchImageView rightImageView;
    /**
     * This is the slot that receives the next camera or gallery result. It is set in onClick or
     * restored from saved state.
     */
    TouchImageView selectedImageView;
    private Uri leftImageUri;
    private Uri rightImageUri;

    /**
     * 0 means the left slot and 1 means the right slot; it tells assignImageUri which URI field to
     * overwrite.
     */
    private int pendingSlot;
    /**
     * Holds "file:/" followed by the absolute path of the file the camera writes to. It is set by
     * createCameraFile and read back when request code 1 returns.
     */
    private String cameraFileUrl;
    private Uri pendingImageUri;
    private String logTag = "Photobooth1";

    private void assignImageUri(Uri uri) {
        // Any value other than 0 or 1 leaves both URIs unchanged.
        if (pendingSlot == 0) {
            leftImageUri = uri;
        } else if (pendingSlot == 1) {
            rightImageUri = uri;
        }
    }

    /**
     * Both slots get the same three listeners. A click opens the picker, a long press starts a
     * drag, and the drag listener makes each slot a drop target for the other.
     */
    private void initViews() {
        galleryImages = AppState.selectedImagePaths;
        leftImageView = rootView.findViewById(R.id.image1);
        rightImageView = rootView.findViewById(R.id.image2);
        leftImageView.setOnLongClickListener(new ImageLongClickListener(this));
        rightImageView.setOnLongClickListener(new ImageLongClickListener(this));
        leftImageView.setOnClickListener(this);
        rightImageView.setOnClickListener(this);
        leftImageView.setOnDragListener(this);
        rightImageView.setOnDragListener(this);
    }

    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The camera intent only starts when some installed activity can handle
        // ACTION_IMAGE_CAPTURE; otherwise the tap does nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File file = null;
            try {
                file = createCameraFile();
            } catch (IOException e) {
                Log.e(logTag, "opencamera: ", e);
            }
            // If the file could not be created, the error is only logged and no camera is
            // launched.
            if (file != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Request code 1 selects the camera branch in onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    private File createCameraFile() throws IOException {
        // createTempFile adds random characters between this prefix and ".jpg", so names take the
        // form JPEG_<yyyyMMdd_HHmmss>_<random>.jpg.
        String imageFileName = "JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_";
        File publicStorageDir = Environment.getExternalStorageDirectory();
        File myDir = new File(publicStorageDir.getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // The result of mkdirs is ignored. If the folder is still missing, createTempFile throws
        // an IOException, which openCamera catches.
        myDir.mkdirs();
        File file = File.createTempFile(imageFileName, ".jpg", myDir);
        cameraFileUrl = "file:/" + file.getAbsolutePath();
        return file;
    }

    final void openGallery() {
        Intent imageIntent = new Intent();
        imageIntent.setType("image/*");
        imageIntent.setAction(Intent.ACTION_GET_CONTENT);
        // Request code 512 selects the gallery branch in onActivityResult, and the chooser lets
        // the user pick which app supplies the image.
        startActivityForResult(Intent.createChooser(imageIntent, "Select Picture"), 512);
    }

    /**
     * AppState.selectedImagePaths must hold at least two path strings. With fewer, get(1) throws
     * IndexOutOfBoundsException.
     */
    private void loadImages() {
        leftImageUri = Uri.fromFile(new File(galleryImages.get(0)));
        rightImageUri = Uri.fromFile(new File(galleryImages.get(1)));
        // The same background drawable appears while loading and on failure, so a missing file
        // shows as an empty slot instead of an error.
        Glide.with(getActivity()).load(new File(galleryImages.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(leftImageView);
        Glide.with(getActivity()).load(new File(galleryImages.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(rightImageView);
    }

    void showPickerDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        // The item order sets the index that PickerActionListener gets: 0 is the camera and 1 is
        // the gallery.
        ArrayAdapter adapter = new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item);
        adapter.add("From Camera");
        adapter.add("From Gallery");
        builder.setNegativeButton("cancel", new DismissPickerListener(this));
        builder.setAdapter(adapter, new PickerActionListener(this));
        builder.show();
    }

    /**
     * Both slots must sit in a LinearLayout, or the casts fail. Each side gets progress / 2 with
     * integer division. For example, progress 21 gives 10 on all four sides, so the facing edges
     * of the two images are 10 + 10 = 20 apart.
     */
    public void setImageMargins(int progress) {
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) leftImageView.getLayoutParams();
        params.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        leftImageView.setLayoutParams(params);
        LinearLayout.LayoutParams params2 = (LinearLayout.LayoutParams) rightImageView.getLayoutParams();
        params2.setMargins(progress / 2, progress / 2, progress / 2, progress / 2);
        rightImageView.setLayoutParams(params2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed result skips both branches, so the slot keeps its image and URI.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String imagePath = cameraFileUrl.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImageView);
                    pendingImageUri = Uri.fromFile(new File(imagePath));
                    assignImageUri(pendingImageUri);
                    break;
                case 512:
                    // The gallery URI from data.getData() is stored as it is, so it may be a
                    // content URI instead of a file URI.
                    Uri galleryUri = data.getData();
                    Glide.with(getActivity()).load(galleryUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedImageView);
                    pendingImageUri = galleryUri;
                    assignImageUri(pendingImageUri);
                    break;
            }
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                selectedImageView = leftImageView;
                // pendingImageUri starts as the slot's current URI and is replaced only when a
                // result comes back.
                pendingImageUri = leftImageUri;
                pendingSlot = 0;
                showPickerDialog();
                return;
            case R.id.image2:
                selectedImageView = rightImageView;
                pendingImageUri = rightImageUri;
                pendingSlot = 1;
                showPickerDialog();
                return;
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout1, container, false);
        // initViews must run before loadImages, because loadImages reads galleryImages and the two
        // views that initViews sets.
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraFileUrl = savedInstanceState.getString("cameraFileUrl");
            selectedImageView = rootView.findViewById(savedInstanceState.getInt("selectedImageView"));
            pendingSlot = savedInstanceState.getInt("pendingSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraFileUrl", cameraFileUrl);
        // NO_ID is stored when no slot has been tapped yet.
        outState.putInt("selectedImageView", selectedImageView == null ? View.NO_ID : selectedImageView.getId());
        outState.putInt("pendingSlot", pendingSlot);
    }

    @Override
    public boolean onDrag(View view, DragEvent event) {
        switch (event.getAction()) {
            case DragEvent.ACTION_DROP:
                // swap the images of the dragged view and the drop target
                Drawable tempDrawable;
                ImageView destImageView = (ImageView) view;
                // The local state is the DragPayload from ImageLongClickListener. If a slot is
                // dropped on itself, source and destination are the same view and the image does
                // not change.
                ImageView sourceImageView = (ImageView) ((DragPayload) event.getLocalState()).dragView;
                tempDrawable = sourceImageView.getDrawable();
                sourceImageView.setImageDrawable(destImageView.getDrawable());
                destImageView.setImageDrawable(tempDrawable);
                break;
        }
        return true;
    }
}
