/*
 * Shows a three-photo booth whose slots start from the first three selected images and can each be
 * replaced or swapped. A tap stores the target view and slot index and opens a camera-or-gallery
 * dialog, whose listeners call openCamera or openGallery. The result returns to onActivityResult,
 * which loads it into the remembered view and records its Uri for that slot. A long press starts a
 * drag, and the drop exchanges two slots' drawables. The camera path, target id and slot index are
 * kept in the saved-instance Bundle so that a result arriving after recreation still finds its
 * slot.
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
public class PhotoBoothThreeFragment extends Fragment implements View.OnClickListener,
		View.OnDragListener {

	private View rootView;
	/**
	 * View that the next camera or gallery result is drawn into, chosen by onClick.
	 */
	private ImageView targetView;
	private Uri pendingUri, slot1Uri, slot2Uri, slot3Uri;
	/**
	 * Index 0 to 2 of the tapped slot, which storeSlotUri uses to pick the Uri field.
	 */
	private int pendingSlot;
	private ArrayList<String> imagePaths;
	/**
	 * cameraFileUrl is the file:/-prefixed path of the file handed to the camera, read back when
	 * it returns.
	 */
	private String logTag = "PhotoBooth4", cameraFileUrl;

	/**
	 * Stores a result Uri for pendingSlot; an index outside 0 to 2 stores nothing.
	 */
	private void storeSlotUri(Uri uri) {
		if (pendingSlot == 0)
			slot1Uri = uri;
		else if (pendingSlot == 1)
			slot2Uri = uri;
		else if (pendingSlot == 2)
			slot3Uri = uri;
	}

	/**
	 * Finds the three slots and wires each to a drag starter, this drop handler and this tap
	 * handler; rootView must already be inflated.
	 */
	private void bindViews() {
		imagePaths = AppState.selectedImagePaths;
		slot1 = rootView.findViewById(R.id.image1);
		slot2 = rootView.findViewById(R.id.image2);
		slot3 = rootView.findViewById(R.id.image3);
		slot1.setOnLongClickListener(new PhotoBoothThreeLongClickListener(this));
		slot2.setOnLongClickListener(new PhotoBoothThreeLongClickListener(this));
		slot3.setOnLongClickListener(new PhotoBoothThreeLongClickListener(this));
		slot1.setOnDragListener(this);
		slot2.setOnDragListener(this);
		slot3.setOnDragListener(this);

		slot1.setOnClickListener(this);
		slot2.setOnClickListener(this);
		slot3.setOnClickListener(this);
	}

	/**
	 * Uses request code 1; if no camera app resolves or the file can't be created, nothing starts
	 * and only a log entry remains.
	 */
	final void openCamera() {
		Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);

		if (cameraIntent.resolveActivity(getActivity().getPackageManager()) != null) {
			File photoFile = null;
			try {
				photoFile = createImageFile();
			} catch (IOException ex) {
				// Error occurred while creating the File
				Log.e(logTag, "opencamera: ", ex);
			}

			if (photoFile != null) {
				cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
						Uri.fromFile(photoFile));
				startActivityForResult(cameraIntent, 1);
			}
		}
	}

	/**
	 * Makes a unique empty .jpg in the app folder's Camera directory on external storage, so the
	 * camera has a file to write into.
	 */
	private File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File sdDir = Environment.getExternalStorageDirectory();
		File mediaStorageDir = new File(sdDir.getAbsolutePath() + "/"
				+ AppState.appFolderName + "/Camera");
		mediaStorageDir.mkdirs();
		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				mediaStorageDir /* directory */
		);

		cameraFileUrl = "file:/" + image.getAbsolutePath();
		return image;
	}

	/**
	 * Request code 512 marks the gallery answer in onActivityResult.
	 */
	final void openGallery() {

		Intent intent = new Intent();

		intent.setType("image/*");

		intent.setAction(Intent.ACTION_GET_CONTENT);

		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				512);
	}

	/**
	 * Records each slot's starting file Uri, then draws the same files with Glide; at least three
	 * selected paths are needed or get throws.
	 */
	private void loadImages() {
		slot1Uri = Uri.fromFile(new File(imagePaths.get(0)));
		slot2Uri = Uri.fromFile(new File(imagePaths.get(1)));
		slot3Uri = Uri.fromFile(new File(imagePaths.get(2)));
		Glide.with(getActivity())
		.load(new File(imagePaths.get(0)))
		.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
		.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot1);
        Glide.with(getActivity())
            .load(new File(imagePaths.get(1))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
            .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot2);
        Glide.with(getActivity())
            .load(new File(imagePaths.get(2))).placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
    .error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot3);
	}

	/**
	 * Slot views image1 to image3, matching pendingSlot 0 to 2.
	 */
	TouchImageView slot1, slot2, slot3;

	/**
	 * The camera-then-gallery order of the entries is what PhotoBoothThreeSourceListener's
	 * positions 0 and 1 depend on.
	 */
	void showImageSourceDialog() {

		AlertDialog.Builder galleryDialog = new AlertDialog.Builder(this.getActivity());

		galleryDialog.setIcon(R.mipmap.appicon);

		galleryDialog.setTitle("Choose action....");

		ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(
				this.getActivity(), android.R.layout.select_dialog_item);

		sourceAdapter.add("From Camera");

		sourceAdapter.add("From Gallery");

		galleryDialog.setNegativeButton("cancel", new PhotoBoothThreeDismissListener(this));

		galleryDialog.setAdapter(sourceAdapter, new PhotoBoothThreeSourceListener(this));

		galleryDialog.show();

	}

	/**
	 * Applies half the spacing to every side of each slot, so neighbours end up about pixels
	 * apart: 9 gives 4 per side and an 8-pixel gap. The layout params must be
	 * LinearLayout.LayoutParams or the cast throws.
	 */
	public void setSpacing(int pixels) {
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) slot1
				.getLayoutParams();
		params.setMargins(pixels / 2, pixels / 2, pixels / 2, pixels / 2);
		slot1.setLayoutParams(params);
		params = (LinearLayout.LayoutParams) slot2.getLayoutParams();
		params.setMargins(pixels / 2, pixels / 2, pixels / 2, pixels / 2);
		slot2.setLayoutParams(params);
		params = (LinearLayout.LayoutParams) slot3.getLayoutParams();
		params.setMargins(pixels / 2, pixels / 2, pixels / 2, pixels / 2);
		slot3.setLayoutParams(params);
	}

	/**
	 * Non-OK results are ignored, leaving the slot as it was; both branches draw into targetView,
	 * so a slot must have been tapped first.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:

				// The camera's picture is read from the file passed as EXTRA_OUTPUT, not from
				// data.
				String path = cameraFileUrl.replace("file:/", "");
				Glide.with(getActivity())
						.load(Uri.fromFile(new File(path)))
						.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
						.error(getResources().getDrawable(R.drawable.galleryimg_bg))
						.into(targetView);
				pendingUri = Uri.fromFile(new File(path));
				storeSlotUri(pendingUri);
				break;
			case 512:
				// The chooser reports the chosen image's Uri through data.
				Uri selectedImageUri = data.getData();

				Glide.with(getActivity())
						.load(selectedImageUri)
						.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
						.error(getResources().getDrawable(R.drawable.galleryimg_bg))
						.into(targetView);
				pendingUri = selectedImageUri;
				storeSlotUri(pendingUri);
				break;
			default:
				break;
			}
		}

	}

	@Override
	public void onClick(View view) {
		// The view, current Uri and index are stored before the dialog opens, since the later
		// result arrives without any slot information.
		switch (view.getId()) {
		case R.id.image1:
			targetView = slot1;
			pendingUri = slot1Uri;
			pendingSlot = 0;
			showImageSourceDialog();
			break;
		case R.id.image2:
			targetView = slot2;
			pendingUri = slot2Uri;
			pendingSlot = 1;
			showImageSourceDialog();
			break;
		case R.id.image3:
			targetView = slot3;
			pendingUri = slot3Uri;
			pendingSlot = 2;
			showImageSourceDialog();
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The order inflate, bind, load matters because each step uses fields set by the one
		// before.
		rootView = inflater
				.inflate(R.layout.photobooth_layout4, container, false);
		bindViews();
		loadImages();

		if (savedInstanceState != null) {
			// A camera or gallery answer may still be on its way to the slot tapped before.
			cameraFileUrl = savedInstanceState.getString("cameraFileUrl");
			targetView = rootView.findViewById(savedInstanceState.getInt("targetView"));
			pendingSlot = savedInstanceState.getInt("pendingSlot");
		}
		return rootView;
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraFileUrl", cameraFileUrl);
		// The target slot is saved by id, with View.NO_ID when none was tapped, and looked up
		// again in onCreateView.
		outState.putInt("targetView", targetView == null ? View.NO_ID : targetView.getId());
		outState.putInt("pendingSlot", pendingSlot);
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			// swap the images of the dragged slot and the drop target
			ImageView targetImage = (ImageView) view;
			PhotoBoothThreeDragPayload payload = (PhotoBoothThreeDragPayload) event
					.getLocalState();
			ImageView sourceImage = (ImageView) payload.view;
			// The drawables are exchanged through a temporary, and the slot Uri fields are left as
			// they were.
			Drawable tempSource = sourceImage.getDrawable();
			sourceImage.setImageDrawable(targetImage.getDrawable());
			targetImage.setImageDrawable(tempSource);
			break;
		}

		return true;
	}

}
