/*
 * Shows eight picture slots, first filled from the first eight entries of
 * AppState.selectedImagePaths, and lets the user replace or rearrange them. A tap records the slot
 * in targetImage, selectedSlot and currentUri, then opens a camera-or-gallery dialog whose choice
 * reaches openCamera or openGallery through PhotoBooth44SourceListener. The picture comes back in
 * onActivityResult, which loads it into targetImage with Glide and stores its uri via setSlotUri.
 * Long presses start drags through DragStartListener, and onDrag swaps drawables between slots.
 * cameraPhotoPath, targetImage and selectedSlot are saved and restored, so a result can still find
 * its slot after the fragment is recreated.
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
public class PhotoBooth44Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    private String logTag = "Photobooth44";
    private View rootView;
    /**
     * Slot chosen by the last tap. onActivityResult loads the returned picture into it, so it must
     * be set before the camera or gallery is opened.
     */
    private ImageView targetImage;

    TouchImageView image1;
    TouchImageView image2;
    TouchImageView image3;
    TouchImageView image4;
    TouchImageView image5;
    TouchImageView image6;
    TouchImageView image7;
    TouchImageView image8;

    /**
     * Set by createImageFile with a "file:/" prefix just before the camera starts.
     * onActivityResult strips that prefix to find the file again.
     */
    private String cameraPhotoPath;
    /**
     * Picked picture per slot: selectedSlot 0 to 7 maps to slotUri1 to slotUri8. setSlotUri writes
     * these fields and a tap copies one into currentUri, but a drag swap does not move them.
     */
    private Uri slotUri1;
    private Uri slotUri2;
    private Uri slotUri3;
    private Uri slotUri4;
    private Uri slotUri5;
    private Uri slotUri6;
    private Uri slotUri7;
    private Uri slotUri8;
    /**
     * Zero-based index of the tapped slot. It defaults to 0, so a result that arrives before any
     * tap is recorded lands in slotUri1.
     */
    private int selectedSlot;
    private Uri currentUri;

    /**
     * Writes img into the field picked by selectedSlot. For example, selectedSlot 2 writes
     * slotUri3, and any value outside 0..7 stores nothing.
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
        else if(selectedSlot == 4)
            slotUri5 = img;
        else if(selectedSlot == 5)
            slotUri6 = img;
        else if(selectedSlot == 6)
            slotUri7 = img;
        else if(selectedSlot == 7)
            slotUri8 = img;

    }

    private ArrayList<String> imagePaths;

    /**
     * Must run after rootView is inflated. imagePaths is the AppState.selectedImagePaths list itself, not
     * a copy. Each slot gets its own DragStartListener, but drag and click events all come back to
     * this fragment.
     */
    private void bindViews() {

        imagePaths = AppState.selectedImagePaths;

        // The inflated layout must contain image1 through image8. A missing id gives null here,
        // and the listener calls below would then throw.
        image1 = rootView.findViewById(R.id.image1);
        image2 = rootView.findViewById(R.id.image2);
        image3 = rootView.findViewById(R.id.image3);
        image4 = rootView.findViewById(R.id.image4);

        image5 = rootView.findViewById(R.id.image5);
        image6 = rootView.findViewById(R.id.image6);
        image7 = rootView.findViewById(R.id.image7);
        image8 = rootView.findViewById(R.id.image8);

        image1.setOnLongClickListener(new DragStartListener(this));
        image2.setOnLongClickListener(new DragStartListener(this));
        image3.setOnLongClickListener(new DragStartListener(this));
        image4.setOnLongClickListener(new DragStartListener(this));

        image5.setOnLongClickListener(new DragStartListener(this));
        image6.setOnLongClickListener(new DragStartListener(this));
        image7.setOnLongClickListener(new DragStartListener(this));
        image8.setOnLongClickListener(new DragStartListener(this));

        image1.setOnDragListener(this);
        image2.setOnDragListener(this);
        image3.setOnDragListener(this);
        image4.setOnDragListener(this);

        image5.setOnDragListener(this);
        image6.setOnDragListener(this);
        image7.setOnDragListener(this);
        image8.setOnDragListener(this);

        image1.setOnClickListener(this);
        image2.setOnClickListener(this);
        image3.setOnClickListener(this);
        image4.setOnClickListener(this);

        image5.setOnClickListener(this);
        image6.setOnClickListener(this);
        image7.setOnClickListener(this);
        image8.setOnClickListener(this);


    }

    /**
     * Launches the camera with request code 1, but only when some app handles ACTION_IMAGE_CAPTURE
     * and the output file was created. If the file cannot be created, the IOException is only
     * logged and nothing is launched. The camera writes to the EXTRA_OUTPUT file, and
     * onActivityResult locates that file through cameraPhotoPath rather than through the result
     * intent.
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
     * Creates an empty .jpg in <external storage>/<appFolderName>/Camera and records its path in
     * cameraPhotoPath as a side effect. mkdirs makes the folder when it is absent, and its result
     * is ignored. If the folder still cannot be written, createTempFile throws IOException, which
     * openCamera catches.
     */
    private File createImageFile() throws IOException
    {
        // Create an image file name
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File sdCard = Environment.getExternalStorageDirectory();
        File mediaStorageDir = new File(sdCard.getAbsolutePath()+"/"+AppState.appFolderName+"/Camera");
        mediaStorageDir.mkdirs();
        // createTempFile adds a generated part between prefix and suffix, so two photos taken in
        // the same second still get different names.
        File image = File.createTempFile(imageFileName,  /* prefix */
                ".jpg",         /* suffix */
                mediaStorageDir      /* directory */);
        cameraPhotoPath = "file:/"+image.getAbsolutePath();

        return image;
    }

    /**
     * Offers any image type through a chooser with request code 512. The picked item's uri returns
     * as the result intent's data.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * Reads imagePaths indexes 0 to 7, so a list shorter than eight throws
     * IndexOutOfBoundsException. setImageURI shows each file at once. Glide then loads the same
     * file again, showing galleryimg_bg while loading or if loading fails.
     */
    private void loadImages(){

        Log.e(logTag,"setImages: " + imagePaths.toString());

        image1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));

        image2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));

        image3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));

        image4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));

        image5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));

        image6.setImageURI(Uri.fromFile(new File(imagePaths.get(5))));

        image7.setImageURI(Uri.fromFile(new File(imagePaths.get(6))));

        image8.setImageURI(Uri.fromFile(new File(imagePaths.get(7))));


        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image1);

        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image2);

        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image3);

        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image4);

        Glide.with(getActivity()).load(new File(imagePaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image5);

        Glide.with(getActivity()).load(new File(imagePaths.get(5))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image6);

        Glide.with(getActivity()).load(new File(imagePaths.get(6))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image7);

        Glide.with(getActivity()).load(new File(imagePaths.get(7))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image8);

    }

    /**
     * List positions follow the add order below. PhotoBooth44SourceListener maps position 0 to the
     * camera and 1 to the gallery, so reordering the entries changes which action runs. Cancel
     * leaves the slot state from onClick as it is.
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
        builder.setNegativeButton("cancel", new PhotoBooth44DismissListener(this));

        builder.setAdapter(arrayAdapter, new PhotoBooth44SourceListener(this));

        builder.show();
    }

    /**
     * Puts half of margin on every side of each slot, so neighbouring slots end up a full margin
     * apart. For example, margin 10 gives 5 per side, while margin 7 gives 3 per side and 6
     * between, because of integer division. The cast requires each slot's parent to be a
     * LinearLayout.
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

        LinearLayout.LayoutParams params5 = (LinearLayout.LayoutParams) image5.getLayoutParams();
        params5.setMargins(margin/2, margin/2, margin/2, margin/2);
        image5.setLayoutParams(params5);

        LinearLayout.LayoutParams params6 = (LinearLayout.LayoutParams) image6.getLayoutParams();
        params6.setMargins(margin/2, margin/2, margin/2, margin/2);
        image6.setLayoutParams(params6);

        LinearLayout.LayoutParams params7 = (LinearLayout.LayoutParams) image7.getLayoutParams();
        params7.setMargins(margin/2, margin/2, margin/2, margin/2);
        image7.setLayoutParams(params7);

        LinearLayout.LayoutParams params8 = (LinearLayout.LayoutParams) image8.getLayoutParams();
        params8.setMargins(margin/2, margin/2, margin/2, margin/2);
        image8.setLayoutParams(params8);
    }

    /**
     * Cancelled or failed results are ignored. Both branches write to targetImage and selectedSlot
     * as left by the tap that opened the dialog, or as restored in onCreateView after recreation.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    String path = cameraPhotoPath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(path))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    currentUri = Uri.fromFile(new File(path));
                    setSlotUri(currentUri);
                    break;
                // The gallery answer carries the picked image's uri in data.getData(). It is
                // loaded and stored as given, without turning it into a file path.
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

        // Records the tapped slot before showing the dialog, because the picture only arrives
        // later in onActivityResult. For example, tapping image3 sets selectedSlot 2, so its
        // result goes to slotUri3. Clicks from other views fall through to default and do nothing.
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

            case R.id.image5:
                targetImage = image5;
                currentUri = slotUri5;
                selectedSlot = 4;
                showImageSourceDialog();
                break;

            case R.id.image6:
                targetImage = image6;
                currentUri = slotUri6;
                selectedSlot = 5;
                showImageSourceDialog();
                break;

            case R.id.image7:
                targetImage = image7;
                currentUri = slotUri7;
                selectedSlot = 6;
                showImageSourceDialog();
                break;

            case R.id.image8:
                targetImage = image8;
                currentUri = slotUri8;
                selectedSlot = 7;
                showImageSourceDialog();
                break;

            default:
                break;
        }
    }

    /**
     * Order matters: inflation sets rootView for bindViews, and bindViews sets the slots and
     * imagePaths that loadImages reads.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout44, container, false);

        bindViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            cameraPhotoPath = savedInstanceState.getString("cameraPhotoPath");
            // If the saved id is View.NO_ID, no view is found and targetImage stays null.
            targetImage = rootView.findViewById(savedInstanceState.getInt("targetImage"));
            selectedSlot = savedInstanceState.getInt("selectedSlot");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("cameraPhotoPath", cameraPhotoPath);
        // A view cannot be put in a Bundle, so only its id is saved and looked up again in
        // onCreateView. NO_ID means no slot has been tapped yet.
        outState.putInt("targetImage", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("selectedSlot", selectedSlot);
    }

    /**
     * Returns true for every drag event, so each slot keeps receiving the events of a drag,
     * including the drop. On a drop, only the drawables of the source and target slots trade
     * places; slotUri fields and imagePaths stay as they were. Dropping a slot onto itself leaves
     * it unchanged.
     */
    @Override
    public boolean onDrag(View v, DragEvent event) {
        final int action = event.getAction();

        switch(action){
            case DragEvent.ACTION_DROP:
                // The dragged view comes from the PhotoBooth44DragData that DragStartListener
                // passed to startDrag.
                ImageView currentImageView = (ImageView) v;

                //Drag and drop
                ImageView draggedView = (ImageView) ((PhotoBooth44DragData)event.getLocalState()).view;
                Drawable draggedDrawable = draggedView.getDrawable();
                draggedView.setImageDrawable(currentImageView.getDrawable());
                currentImageView.setImageDrawable(draggedDrawable);

                break;

            default: break;
        }
        return true;
    }

}
