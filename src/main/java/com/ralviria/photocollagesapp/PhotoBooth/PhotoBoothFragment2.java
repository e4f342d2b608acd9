/*
 * Shows eight image slots, fills them from the first eight shared image paths, and lets the user
 * replace, rearrange and space them. A tap records the slot in targetImage, imageUri and
 * selectedSlot, then opens a dialog whose choice calls openCamera or openGallery. onActivityResult
 * then loads the returned image into targetImage and stores its Uri through setSlotUri. A long
 * press starts a drag carrying a BoothDragState, and onDrag swaps drawables between the dragged
 * slot and the slot it is dropped on. mCurrentPhotoPath, targetImage and selectedSlot survive
 * recreation through the saved Bundle, so a pending result still reaches the tapped slot.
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
 * View.startDrag and OnDragListener need API 11. The annotation only silences lint and does not
 * guard these calls at run time.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBoothFragment2 extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * Refers to the shared AppState.selectedImagePaths list itself, not a copy. Changes made elsewhere
     * show up here.
     */
    private ArrayList<String> imagePaths;
    /**
     * View that the next camera or gallery result is loaded into; it is null until a slot is
     * tapped or restored.
     */
    private ImageView targetImage;
    /**
     * Set by onClick to the tapped slot's stored Uri and replaced by each successful result before
     * being passed to setSlotUri.
     */
    private Uri imageUri;
    private String mCurrentPhotoPath;
    /**
     * Zero-based slot index (0..7), set by onClick before the source dialog opens.
     * onActivityResult later uses it to pick which slotUri to fill.
     */
    private int selectedSlot;

    /**
     * Log tag used by the Log.e calls in this class.
     */
    private String tag = "Photobooth43";

    /**
     * Uri picked for each slot; each stays null until a pick for that slot succeeds. These fields
     * are not written to the saved Bundle, so they are lost when the fragment is recreated.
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
     * Stores uri in the slot chosen by selectedSlot: 0 goes to slotUri1, 7 to slotUri8. Any other
     * selectedSlot is ignored.
     */
    private void setSlotUri(Uri uri) {
        if (selectedSlot == 0) {
            slotUri1 = uri;
        } else if (selectedSlot == 1) {
            slotUri2 = uri;
        } else if (selectedSlot == 2) {
            slotUri3 = uri;
        } else if (selectedSlot == 3) {
            slotUri4 = uri;
        } else if (selectedSlot == 4) {
            slotUri5 = uri;
        } else if (selectedSlot == 5) {
            slotUri6 = uri;
        } else if (selectedSlot == 6) {
            slotUri7 = uri;
        } else if (selectedSlot == 7) {
            slotUri8 = uri;
        }
    }

    /**
     * Filled by initViews from image1 through image8. Slot index n in selectedSlot and setSlotUri
     * corresponds to imageView(n+1).
     */
    TouchImageView imageView1, imageView2, imageView3, imageView4, imageView5, imageView6, imageView7, imageView8;
    /**
     * Set in onCreateView before initViews, which looks up every slot view inside it.
     */
    private View rootView;

    /**
     * Must run before loadImages and before any click or drag, since those use the imageView
     * fields and imagePaths set here. All eight views get the same three listeners.
     */
    private void initViews() {

        imagePaths = AppState.selectedImagePaths;
        // If an id is missing from photobooth_layout43, findViewById returns null and the listener
        // calls below throw NullPointerException.
        imageView1 = rootView.findViewById(R.id.image1);
        imageView2 = rootView.findViewById(R.id.image2);
        imageView3 = rootView.findViewById(R.id.image3);
        imageView4 = rootView.findViewById(R.id.image4);
        imageView5 = rootView.findViewById(R.id.image5);
        imageView6 = rootView.findViewById(R.id.image6);
        imageView7 = rootView.findViewById(R.id.image7);
        imageView8 = rootView.findViewById(R.id.image8);


        // Each view gets its own BoothDragStarter, and all of them point back to this fragment.
        imageView1.setOnLongClickListener(new BoothDragStarter(this));
        imageView2.setOnLongClickListener(new BoothDragStarter(this));
        imageView3.setOnLongClickListener(new BoothDragStarter(this));
        imageView4.setOnLongClickListener(new BoothDragStarter(this));
        imageView5.setOnLongClickListener(new BoothDragStarter(this));
        imageView6.setOnLongClickListener(new BoothDragStarter(this));
        imageView7.setOnLongClickListener(new BoothDragStarter(this));
        imageView8.setOnLongClickListener(new BoothDragStarter(this));

        // The fragment handles drag events on every slot, so any slot can be a drop target.
        imageView1.setOnDragListener(this);
        imageView2.setOnDragListener(this);
        imageView3.setOnDragListener(this);
        imageView4.setOnDragListener(this);
        imageView5.setOnDragListener(this);
        imageView6.setOnDragListener(this);
        imageView7.setOnDragListener(this);
        imageView8.setOnDragListener(this);

        // Taps go to onClick, which tells the slots apart by view id.
        imageView1.setOnClickListener(this);
        imageView2.setOnClickListener(this);
        imageView3.setOnClickListener(this);
        imageView4.setOnClickListener(this);
        imageView5.setOnClickListener(this);
        imageView6.setOnClickListener(this);
        imageView7.setOnClickListener(this);
        imageView8.setOnClickListener(this);
    }

    /**
     * Launches a camera app with request code 1 and asks it to write the photo to a new file. If
     * no app handles the intent, or the file cannot be created (the IOException is logged),
     * nothing starts and no result arrives.
     */
    final void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // resolveActivity returns null when no installed app handles ACTION_IMAGE_CAPTURE.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            File file = null;
            try {
                file = createImageFile();
            } catch (IOException e) {
                Log.e(tag, "opencamera: ", e);
            }
            if (file != null) {
                // With EXTRA_OUTPUT set, the camera writes the full image to this file and the
                // result Intent may carry no data. For that reason case 1 reads the path from
                // mCurrentPhotoPath instead of the Intent.
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
                // Request code 1 is matched by case 1 in onActivityResult.
                startActivityForResult(intent, 1);
            }
        }
    }

    /**
     * Creates a file under <external storage>/<AppState.appFolderName>/Camera. The name looks like
     * JPEG_<yyyyMMdd_HHmmss>_<random>.jpg, and the random part keeps two shots in the same second
     * apart.
     */
    private File createImageFile() throws IOException {
        File dir = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // The mkdirs result is ignored. If the folder cannot be made, createTempFile throws
        // IOException, which openCamera catches.
        dir.mkdirs();
        // SimpleDateFormat uses the default locale and time zone here.
        File image = File.createTempFile("JPEG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + "_", ".jpg", dir);
        mCurrentPhotoPath = "file:/" + image.getAbsolutePath();
        return image;
    }


    /**
     * Asks for any image through a chooser titled "Select Picture". Request code 512 is matched by
     * case 512 in onActivityResult, which reads the picked Uri from data.getData().
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), 512);
    }

    /**
     * imagePaths must hold at least eight paths. Fewer throws IndexOutOfBoundsException.
     */
    private void loadImages() {
        // Logs the full path list at error level each time the slots are loaded.
        Log.e(tag, "setImages: " + imagePaths.toString());
        // Each slot is first set synchronously from its file, then the matching Glide request
        // below loads the same file into the same view.
        imageView1.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        imageView2.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        imageView3.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        imageView4.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        imageView5.setImageURI(Uri.fromFile(new File(imagePaths.get(4))));
        imageView6.setImageURI(Uri.fromFile(new File(imagePaths.get(5))));
        imageView7.setImageURI(Uri.fromFile(new File(imagePaths.get(6))));
        imageView8.setImageURI(Uri.fromFile(new File(imagePaths.get(7))));

        // Glide requests are tied to the activity. galleryimg_bg is shown while the file loads and
        // stays if it cannot be decoded.
        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView1);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView2);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView3);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView4);
        Glide.with(getActivity()).load(new File(imagePaths.get(4))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView5);
        Glide.with(getActivity()).load(new File(imagePaths.get(5))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView6);
        Glide.with(getActivity()).load(new File(imagePaths.get(6))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView7);
        Glide.with(getActivity()).load(new File(imagePaths.get(7))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(imageView8);

    }

    /**
     * Builds a list dialog whose item positions become the which value CameraGalleryChoiceListener
     * switches on. Adding or reordering items here changes which action each row triggers.
     */
    void showImageSourceDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        ArrayAdapter arrayAdapter = new ArrayAdapter<>(getActivity(), android.R.layout.select_dialog_item);
        arrayAdapter.add("From Camera");
        arrayAdapter.add("From Gallery");
        // The cancel button only dismisses the dialog, so no result arrives for the tapped slot.
        builder.setNegativeButton("cancel", new DismissDialogListener(this));
        builder.setAdapter(arrayAdapter, new CameraGalleryChoiceListener(this));
        builder.show();
    }

    /**
     * Gives every slot a margin of half the spacing on each side, so two neighbours are separated
     * by twice the half and outer edges get one half. For example, spacingPx 10 gives 5 per side
     * and gaps of 10, while 7 gives 3 per side and gaps of 6 because of integer division. It must
     * run after initViews, and each slot's parent must be a LinearLayout or the cast throws
     * ClassCastException.
     */
    public void setImageSpacing(int spacingPx) {
        int halfSpacing = spacingPx / 2;

        LinearLayout.LayoutParams layoutParams1 = (LinearLayout.LayoutParams) imageView1.getLayoutParams();
        layoutParams1.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        // Calling setLayoutParams again makes the changed margins take effect through a new layout
        // pass.
        imageView1.setLayoutParams(layoutParams1);

        LinearLayout.LayoutParams layoutParams2 = (LinearLayout.LayoutParams) imageView2.getLayoutParams();
        layoutParams2.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView2.setLayoutParams(layoutParams2);

        LinearLayout.LayoutParams layoutParams3 = (LinearLayout.LayoutParams) imageView3.getLayoutParams();
        layoutParams3.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView3.setLayoutParams(layoutParams3);

        LinearLayout.LayoutParams layoutParams4 = (LinearLayout.LayoutParams) imageView4.getLayoutParams();
        layoutParams4.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView4.setLayoutParams(layoutParams4);

        LinearLayout.LayoutParams layoutParams5 = (LinearLayout.LayoutParams) imageView5.getLayoutParams();
        layoutParams5.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView5.setLayoutParams(layoutParams5);

        LinearLayout.LayoutParams layoutParams6 = (LinearLayout.LayoutParams) imageView6.getLayoutParams();
        layoutParams6.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView6.setLayoutParams(layoutParams6);

        LinearLayout.LayoutParams layoutParams7 = (LinearLayout.LayoutParams) imageView7.getLayoutParams();
        layoutParams7.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView7.setLayoutParams(layoutParams7);

        LinearLayout.LayoutParams layoutParams8 = (LinearLayout.LayoutParams) imageView8.getLayoutParams();
        layoutParams8.setMargins(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
        imageView8.setLayoutParams(layoutParams8);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or failed pick leaves targetImage and the slot unchanged.
        if (resultCode == Activity.RESULT_OK) {
            // Request code 1 comes from openCamera and 512 from openGallery; results for any other
            // code are ignored.
            switch (requestCode) {
                case 1:
                    // The photo is read back from the file chosen in createImageFile, not from
                    // data.
                    String imagePath = mCurrentPhotoPath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(imagePath))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    imageUri = Uri.fromFile(new File(imagePath));
                    // selectedSlot still holds the value set by the click that opened the dialog.
                    setSlotUri(imageUri);
                    return;
                case 512:
                    // The gallery result arrives as a Uri in data, and Glide loads it directly
                    // without a file path.
                    Uri galleryUri = data.getData();
                    Glide.with(getActivity()).load(galleryUri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(targetImage);
                    imageUri = galleryUri;
                    setSlotUri(imageUri);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Maps each slot view to its index (image1 to 0, through image8 to 7), which must match the
     * order in setSlotUri. The three fields are written before the dialog opens because
     * onActivityResult relies on them later, after the dialog and the picker have closed.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.image1:
                targetImage = imageView1;
                imageUri = slotUri1;
                selectedSlot = 0;
                showImageSourceDialog();
                return;
            case R.id.image2:
                targetImage = imageView2;
                imageUri = slotUri2;
                selectedSlot = 1;
                showImageSourceDialog();
                return;
            case R.id.image3:
                targetImage = imageView3;
                imageUri = slotUri3;
                selectedSlot = 2;
                showImageSourceDialog();
                return;
            case R.id.image4:
                targetImage = imageView4;
                imageUri = slotUri4;
                selectedSlot = 3;
                showImageSourceDialog();
                return;
            case R.id.image5:
                targetImage = imageView5;
                imageUri = slotUri5;
                selectedSlot = 4;
                showImageSourceDialog();
                return;
            case R.id.image6:
                targetImage = imageView6;
                imageUri = slotUri6;
                selectedSlot = 5;
                showImageSourceDialog();
                return;
            case R.id.image7:
                targetImage = imageView7;
                imageUri = slotUri7;
                selectedSlot = 6;
                showImageSourceDialog();
                return;
            case R.id.image8:
                targetImage = imageView8;
                imageUri = slotUri8;
                selectedSlot = 7;
                showImageSourceDialog();
                return;
            // Clicks from views other than the eight slots are ignored.
            default:
                return;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.photobooth_layout43, container, false);
        // initViews must come first because loadImages writes into the imageView fields that it
        // fills.
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            mCurrentPhotoPath = savedInstanceState.getString("mCurrentPhotoPath");
            // If no slot had been tapped, the saved id is View.NO_ID; no view matches it, so
            // targetImage ends up null.
            targetImage = rootView.findViewById(savedInstanceState.getInt("dest"));
            // getInt returns 0 if "num" is absent, which points at the first slot.
            selectedSlot = savedInstanceState.getInt("num");
        }
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("mCurrentPhotoPath", mCurrentPhotoPath);
        // A view cannot be stored in a Bundle, so its id is saved and looked up again in
        // onCreateView.
        outState.putInt("dest", targetImage == null ? View.NO_ID : targetImage.getId());
        outState.putInt("num", selectedSlot);
    }

    @Override
    public boolean onDrag(View view, DragEvent dragEvent) {
        switch (dragEvent.getAction()) {
            // The dragged view and the drop target trade drawables.
            // Dropping a view on itself changes nothing.
            case DragEvent.ACTION_DROP:
                // On drop, swap the drawables of the dragged view and the target view
                ImageView targetImageView = (ImageView) view;
                // The local state is the BoothDragState created by BoothDragStarter for the view
                // that was long-pressed.
                ImageView sourceImageView = (ImageView) ((BoothDragState) dragEvent.getLocalState()).view;
                // The source drawable is saved before it is overwritten; without this, both views
                // would end up showing the target's image.
                Drawable sourceDrawable = sourceImageView.getDrawable();
                sourceImageView.setImageDrawable(targetImageView.getDrawable());
                targetImageView.setImageDrawable(sourceDrawable);
                return true;
            default:
                // All other drag events are accepted without changes.
                return true;
        }
    }
}
