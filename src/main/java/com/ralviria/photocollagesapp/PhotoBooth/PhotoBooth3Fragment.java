/*
 * Shows four photos from AppState.selectedImagePaths in a collage layout and lets the user replace
 * or rearrange them. A tap on a slot records it as selectedView and selectedIndex.
 * showPickerDialog then offers camera or gallery, and the answer returns through onActivityResult.
 * That method loads the image into the remembered slot and stores its Uri by index. A long press
 * starts a drag whose drop swaps two slots' drawables. The selected slot and camera path survive
 * recreation through the saved-instance bundle, so a late result still reaches the right slot.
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
 * Framework fragments and view drag and drop come from the HONEYCOMB API level, which this
 * annotation declares as the target for lint.
 */
@TargetApi(Build.VERSION_CODES.HONEYCOMB)
public class PhotoBooth3Fragment extends Fragment implements View.OnClickListener, View.OnDragListener {

    /**
     * These are the four slots. Each view is shown from imagePaths at its number minus one, so
     * image4View uses index 3.
     */
    TouchImageView image1View, image2View, image3View, image4View;
    private View rootView;

    /**
     * This is the same list object as AppState.selectedImagePaths. loadImages only reads it, and
     * nothing here changes it.
     */
    private ArrayList<String> imagePaths;
    /**
     * Holds the Uri picked for each slot, written by storeUri. Each stays null until a pick
     * returns, and a drag swap does not move them.
     */
    private Uri photoUri1, photoUri2, photoUri3, photoUri4, selectedUri;
    /**
     * openGallery sends this code, but onActivityResult matches the literal 512, so the two must
     * stay equal.
     */
    private int galleryRequestCode = 512;
    /**
     * currentPhotoPath is set by createImageFile with a file:/ prefix, which onActivityResult
     * strips again.
     */
    private String logTag = "Photobooth3", currentPhotoPath;
    /**
     * The slot tapped last. onActivityResult draws into selectedView and storeUri files by
     * selectedIndex, so onClick must set both before the picker opens.
     */
    private ImageView selectedView;
    private int selectedIndex;

    /**
     * Puts uri into the photoUri field for selectedIndex, which covers 0 to 3, and any other index
     * stores nothing. Example: after a tap on image2, selectedIndex is 1 and the uri lands in
     * photoUri2.
     */
    private void storeUri(Uri uri) {
        if (selectedIndex == 0)
            photoUri1 = uri;
        else if (selectedIndex == 1)
            photoUri2 = uri;
        else if (selectedIndex == 2)
            photoUri3 = uri;
        else if (selectedIndex == 3)
            photoUri4 = uri;
    }

    /**
     * Must run after rootView is inflated. Each id must be a TouchImageView in the layout, or the
     * assignment throws.
     */
    private void initViews() {
        imagePaths = AppState.selectedImagePaths;
        image1View = rootView.findViewById(R.id.image1);
        image2View = rootView.findViewById(R.id.image2);
        image3View = rootView.findViewById(R.id.image3);
        image4View = rootView.findViewById(R.id.image4);
        // All four slots share this fragment as click and drag handler, so onClick and onDrag tell
        // them apart by the view passed in. Each slot gets its own long-click listener.
        image1View.setOnClickListener(this);
        image2View.setOnClickListener(this);
        image3View.setOnClickListener(this);
        image4View.setOnClickListener(this);
        image1View.setOnLongClickListener(new ImageLongClickListener3(this));
        image2View.setOnLongClickListener(new ImageLongClickListener3(this));
        image3View.setOnLongClickListener(new ImageLongClickListener3(this));
        image4View.setOnLongClickListener(new ImageLongClickListener3(this));
        image1View.setOnDragListener(this);
        image2View.setOnDragListener(this);
        image3View.setOnDragListener(this);
        image4View.setOnDragListener(this);
    }

    /**
     * Launches the camera with request code 1, which onActivityResult handles, writing into a new
     * file from createImageFile. Nothing happens if no app can take pictures. If the file cannot
     * be created, the IOException is only logged and the camera is not started.
     */
    final void dispatchTakePicture() {
        Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        if (takePictureIntent.resolveActivity(getActivity().getPackageManager()) != null) {
            File photoFile = null;
            try {
                photoFile = createImageFile();
            } catch (IOException ex) {
                Log.e(logTag, "opencamera: ", ex);
            }
            if (photoFile != null) {
                // The camera is told where to write, so onActivityResult later takes the path from
                // currentPhotoPath rather than from the result intent. createImageFile must
                // therefore run before this launch.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                        Uri.fromFile(photoFile));
                startActivityForResult(takePictureIntent, 1);
            }
        }
    }

    /**
     * Creates ".../<appFolderName>/Camera/JPEG_yyyyMMdd_HHmmss_<digits>.jpg". createTempFile adds the
     * digits, so two shots in the same second get different names.
     */
    private File createImageFile() throws IOException {
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String name = "JPEG_" + timeStamp + "_";
        File folderDestination = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + AppState.appFolderName + "/Camera");
        // mkdirs returns false when the folder already exists or cannot be made, and that result
        // is ignored. If the folder is missing, createTempFile then throws the IOException that
        // dispatchTakePicture logs.
        folderDestination.mkdirs();

        File image = File.createTempFile(name, /* prefix */ ".jpg", /* suffix */ folderDestination /* directory */);

        currentPhotoPath = "file:/" + image.getAbsolutePath();

        return image;
    }

    /**
     * Lets the user pick any image through a system chooser. The result comes back in
     * onActivityResult's 512 case, which reads the picked Uri from the result's data.
     */
    final void openGallery() {
        Intent intent = new Intent();
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(Intent.createChooser(intent, "Select Picture"), galleryRequestCode);
    }

    /**
     * imagePaths needs at least four String entries; fewer throw IndexOutOfBoundsException. Each
     * view is first set from its file, then the same file is passed to Glide.
     */
    private void loadImages() {
        Log.e(logTag, "setImages: " + imagePaths.toString());
        image1View.setImageURI(Uri.fromFile(new File(imagePaths.get(0))));
        image2View.setImageURI(Uri.fromFile(new File(imagePaths.get(1))));
        image3View.setImageURI(Uri.fromFile(new File(imagePaths.get(2))));
        image4View.setImageURI(Uri.fromFile(new File(imagePaths.get(3))));
        // Glide shows galleryimg_bg while the file loads and also when loading fails, for example
        // when a stored path no longer exists.
        Glide.with(getActivity()).load(new File(imagePaths.get(0))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image1View);
        Glide.with(getActivity()).load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image2View);
        Glide.with(getActivity()).load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image3View);
        Glide.with(getActivity()).load(new File(imagePaths.get(3))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(image4View);
    }

    /**
     * Builds a two-item chooser whose item order sets the positions ActionChooserListener3 maps,
     * camera at 0 and gallery at 1. Reordering the adds means changing that listener too. Cancel
     * only dismisses, leaving selectedView as onClick set it.
     */
    void showPickerDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setIcon(R.mipmap.appicon);
        builder.setTitle("Choose action....");
        final ArrayAdapter adapter =
                new ArrayAdapter(getActivity(), android.R.layout.select_dialog_item);
        adapter.add("From Camera");
        adapter.add("From Gallery");
        builder.setNegativeButton("cancel", new DialogDismissListener3(this));
        builder.setAdapter(adapter, new ActionChooserListener3(this));
        builder.show();
    }

    /**
     * Puts margin / 2 on every side of each slot, so two neighbouring slots end up a full margin
     * apart. Example: margin 9 gives 4 per side by integer division and 8 between neighbours. Each
     * cast needs the slot's parent to be a LinearLayout, or it throws ClassCastException.
     */
    public void applyMargins(int margin) {
        LinearLayout.LayoutParams p = (LinearLayout.LayoutParams) image1View.getLayoutParams();
        p.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image1View.setLayoutParams(p);
        p = (LinearLayout.LayoutParams) image2View.getLayoutParams();
        p.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image2View.setLayoutParams(p);
        p = (LinearLayout.LayoutParams) image3View.getLayoutParams();
        p.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image3View.setLayoutParams(p);
        p = (LinearLayout.LayoutParams) image4View.getLayoutParams();
        p.setMargins(margin / 2, margin / 2, margin / 2, margin / 2);
        image4View.setLayoutParams(p);
    }

    /**
     * Only RESULT_OK is handled, so a cancelled camera or gallery leaves the slot as it was. Both
     * cases draw into selectedView and record the Uri by selectedIndex. They therefore rely on the
     * slot set by onClick or restored in onCreateView.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 512:
                    Uri uri = data.getData();
                    Glide.with(getActivity()).load(uri).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedView);
                    selectedUri = uri;
                    storeUri(selectedUri);
                    break;
                case 1:
                    // Undoes the file:/ prefix from createImageFile to get a plain absolute path
                    // for File and Uri.fromFile.
                    String path = currentPhotoPath.replace("file:/", "");
                    Glide.with(getActivity()).load(Uri.fromFile(new File(path))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg)).error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(selectedView);
                    selectedUri = Uri.fromFile(new File(path));
                    storeUri(selectedUri);
                    break;
            }
        }
    }

    /**
     * Remembers which slot was tapped before opening the dialog, because the picked image arrives
     * later in onActivityResult and must know where to go. Ids other than the four slots are
     * ignored.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.image1:
                selectedView = image1View;
                selectedUri = photoUri1;
                selectedIndex = 0;
                showPickerDialog();
                break;
            case R.id.image2:
                selectedView = image2View;
                selectedUri = photoUri2;
                selectedIndex = 1;
                showPickerDialog();
                break;
            case R.id.image3:
                selectedView = image3View;
                selectedUri = photoUri3;
                selectedIndex = 2;
                showPickerDialog();
                break;
            case R.id.image4:
                selectedView = image4View;
                selectedUri = photoUri4;
                selectedIndex = 3;
                showPickerDialog();
                break;
        }
    }

    /**
     * Order matters here. The layout must be inflated before initViews looks up the slots, and
     * initViews sets imagePaths before loadImages reads it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.photobooth_layout3, container,
                false);
        initViews();
        loadImages();
        if (savedInstanceState != null) {
            // A camera or gallery answer may still be on its way to the slot tapped before.
            currentPhotoPath = savedInstanceState.getString("currentPhotoPath");
            // A saved View.NO_ID makes findViewById return null, so selectedView stays unset when
            // no slot had been tapped. Since loadImages already ran, every slot shows its
            // imagePaths image again.
            selectedView = rootView.findViewById(savedInstanceState.getInt("selectedView"));
            selectedIndex = savedInstanceState.getInt("selectedIndex");
        }
        return rootView;
    }

    /**
     * The slot is saved by view id, which onCreateView looks up again in the new layout. The
     * photoUri fields are not written to the bundle.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putString("currentPhotoPath", currentPhotoPath);
        outState.putInt("selectedView", selectedView == null ? View.NO_ID : selectedView.getId());
        outState.putInt("selectedIndex", selectedIndex);
    }

    /**
     * Returns true for every event, which keeps each slot accepting the drag after
     * ACTION_DRAG_STARTED so that it receives ACTION_DROP.
     */
    @Override
    public boolean onDrag(View v, DragEvent e) {
        switch (e.getAction()) {
            case DragEvent.ACTION_DROP:
                ImageView dropView = (ImageView) v;
                // The local state comes from ImageLongClickListener3. A drag carrying any other
                // local state type would throw ClassCastException here.
                DragData3 ddata = (DragData3) e.getLocalState();
                ImageView dragView = (ImageView) ddata.view;
                Drawable dragDrawable = dragView.getDrawable();
                // Only drawables move, and photoUri fields and imagePaths keep their old slot.
                // Dropping a slot on itself swaps its drawable with itself and changes nothing.
                dragView.setImageDrawable(dropView.getDrawable());
                dropView.setImageDrawable(dragDrawable);
                break;
        }
        return true;
    }

}
