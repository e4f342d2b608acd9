/*
 * Shows a six-photo booth whose slots start filled from the shared list of selected images and can
 * each be replaced or swapped. A tap records the slot in targetView and pendingSlot and opens a
 * camera-or-gallery dialog. The dialog's listeners call openCamera or openGallery, and the answer
 * returns to onActivityResult, which loads the picture into targetView and stores its Uri in the
 * matching slot field. A long press starts a drag, and the drop exchanges the two slots'
 * drawables. The camera file path, target view id and slot index survive recreation through the
 * saved-instance Bundle.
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
public class PhotoBoothSixFragment extends Fragment implements View.OnClickListener, View.OnDragListener {

	private View rootView;
	/**
	 * Slot that the next camera or gallery result is loaded into; onClick sets it, and
	 * onCreateView restores it by id after recreation.
	 */
	private ImageView targetView;
	private Uri pendingUri, slot1Uri, slot2Uri, slot3Uri, slot4Uri, slot5Uri,
			slot6Uri;
	/**
	 * Index 0 to 5 of the tapped slot; storeSlotUri uses it to choose which slot Uri field
	 * receives the result.
	 */
	private int pendingSlot;
	private ArrayList<String> imagePaths;
	/**
	 * cameraFileUrl holds the file made for the latest camera launch, prefixed with file:/, and is
	 * read back when the camera returns.
	 */
	private String logTag = "Photobooth39", cameraFileUrl;

	/**
	 * Saves a result Uri into the field for pendingSlot; an index outside 0 to 5 stores nothing.
	 */
	private void storeSlotUri(Uri uri) {
		if (pendingSlot == 0)
			slot1Uri = uri;
		else if (pendingSlot == 1)
			slot2Uri = uri;
		else if (pendingSlot == 2)
			slot3Uri = uri;
		else if (pendingSlot == 3)
			slot4Uri = uri;
		else if (pendingSlot == 4)
			slot5Uri = uri;
		else if (pendingSlot == 5)
			slot6Uri = uri;

	}

	/**
	 * Looks up the six slots and gives each the same long-press drag starter, drop handler and tap
	 * handler; it must run after rootView is inflated and before loadImages.
	 */
	private void bindViews() {
		imagePaths = AppState.selectedImagePaths;
		slot1 = rootView.findViewById(R.id.image1);
		slot2 = rootView.findViewById(R.id.image2);
		slot3 = rootView.findViewById(R.id.image3);
		slot4 = rootView.findViewById(R.id.image4);
		slot5 = rootView.findViewById(R.id.image5);
		slot6 = rootView.findViewById(R.id.image6);
		slot1.setOnLongClickListener(new PhotoBoothSixLongClickListener(this));
		slot2.setOnLongClickListener(new PhotoBoothSixLongClickListener(this));
		slot3.setOnLongClickListener(new PhotoBoothSixLongClickListener(this));
		slot4.setOnLongClickListener(new PhotoBoothSixLongClickListener(this));
		slot5.setOnLongClickListener(new PhotoBoothSixLongClickListener(this));
		slot6.setOnLongClickListener(new PhotoBoothSixLongClickListener(this));
		slot1.setOnDragListener(this);
		slot2.setOnDragListener(this);
		slot3.setOnDragListener(this);
		slot4.setOnDragListener(this);
		slot5.setOnDragListener(this);
		slot6.setOnDragListener(this);

		slot1.setOnClickListener(this);
		slot2.setOnClickListener(this);
		slot3.setOnClickListener(this);
		slot4.setOnClickListener(this);
		slot5.setOnClickListener(this);
		slot6.setOnClickListener(this);
	}

	/**
	 * Launches the camera with request code 1, writing to a new file; if no camera app resolves or
	 * the file can't be made, nothing launches and the failure is only logged.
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
	 * Creates an empty, uniquely named .jpg in the app folder's Camera directory on external
	 * storage and records its path in cameraFileUrl before the camera starts.
	 */
	private File createImageFile() throws IOException {
		String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss")
				.format(new Date());
		String imageFileName = "JPEG_" + timeStamp + "_";
		File sdDir = Environment.getExternalStorageDirectory();
		File mediaStorageDir = new File(sdDir.getAbsolutePath() + "/"
				+ AppState.appFolderName + "/Camera");
		// The mkdirs result is ignored; if the directory still can't be used, createTempFile
		// throws and openCamera logs the exception.
		mediaStorageDir.mkdirs();
		// createTempFile inserts a random part between prefix and suffix, so two launches within
		// the same second still get distinct files.
		File image = File.createTempFile(imageFileName, /* prefix */
				".jpg", /* suffix */
				mediaStorageDir /* directory */
		);

		cameraFileUrl = "file:/" + image.getAbsolutePath();
		return image;
	}

	/**
	 * Opens a chooser for any image content with request code 512, which onActivityResult answers.
	 */
	final void openGallery() {

		Intent intent = new Intent();

		intent.setType("image/*");

		intent.setAction(Intent.ACTION_GET_CONTENT);

		startActivityForResult(Intent.createChooser(intent, "Select Picture"),
				512);
	}

	/**
	 * Fills the slots in order from the first six selected paths; the list needs at least six
	 * entries or get throws IndexOutOfBoundsException.
	 */
	private void loadImages() {
		Log.e(logTag, "setImages: " + imagePaths.toString());

		slot1.setImageURI(Uri.fromFile(new File(
				imagePaths.get(0))));
		slot2.setImageURI(Uri.fromFile(new File(
				imagePaths.get(1))));
		slot3.setImageURI(Uri.fromFile(new File(
				imagePaths.get(2))));
		slot4.setImageURI(Uri.fromFile(new File(
				imagePaths.get(3))));
		slot5.setImageURI(Uri.fromFile(new File(
				imagePaths.get(4))));
		slot6.setImageURI(Uri.fromFile(new File(
				imagePaths.get(5))));
		    // Glide loads the same files into the slots and shows the gallery background both
		    // while loading and when a file can't be decoded.
		    Glide.with(getActivity())
				.load(new File(imagePaths.get(0)))
				.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
				.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot1);
		    Glide.with(getActivity())
			.load(new File(imagePaths.get(1)))
			.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
			.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot2);
		    Glide.with(getActivity())
			.load(new File(imagePaths.get(2)))
			.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
			.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot3);
		    Glide.with(getActivity())
			.load(new File(imagePaths.get(3)))
			.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
			.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot4);
		    Glide.with(getActivity())
			.load(new File(imagePaths.get(4)))
			.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
			.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot5);
		    Glide.with(getActivity())
			.load(new File(imagePaths.get(5)))
			.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
			.error(getResources().getDrawable(R.drawable.galleryimg_bg)).into(slot6);
	}

	/**
	 * The six slot views, image1 to image6, matching pendingSlot 0 to 5.
	 */
	TouchImageView slot1, slot2, slot3, slot4, slot5, slot6;

	/**
	 * Lists camera first and gallery second; PhotoBoothSixSourceListener maps positions 0 and 1 to
	 * openCamera and openGallery, so this add order must match.
	 */
	void showImageSourceDialog() {

		AlertDialog.Builder galleryDialog = new AlertDialog.Builder(this.getActivity());

		galleryDialog.setIcon(R.mipmap.appicon);

		galleryDialog.setTitle("Choose action....");

		ArrayAdapter<String> sourceAdapter = new ArrayAdapter<String>(
				this.getActivity(), android.R.layout.select_dialog_item);

		sourceAdapter.add("From Camera");

		sourceAdapter.add("From Gallery");

		galleryDialog.setNegativeButton("cancel", new PhotoBoothSixDismissListener(this));

		galleryDialog.setAdapter(sourceAdapter, new PhotoBoothSixSourceListener(this));

		galleryDialog.show();

	}

	/**
	 * Gives every slot a margin of half the spacing on each side, so 10 gives 5 per side and a
	 * 10-pixel gap between neighbours, while 7 gives 3 per side and a 6-pixel gap. The slots'
	 * layout params must be LinearLayout.LayoutParams or the cast throws.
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
		params = (LinearLayout.LayoutParams) slot4.getLayoutParams();
		params.setMargins(pixels / 2, pixels / 2, pixels / 2, pixels / 2);
		slot4.setLayoutParams(params);
		params = (LinearLayout.LayoutParams) slot5.getLayoutParams();
		params.setMargins(pixels / 2, pixels / 2, pixels / 2, pixels / 2);
		slot5.setLayoutParams(params);
		params = (LinearLayout.LayoutParams) slot6.getLayoutParams();
		params.setMargins(pixels / 2, pixels / 2, pixels / 2, pixels / 2);
		slot6.setLayoutParams(params);
	}

	/**
	 * Only RESULT_OK is handled, so a cancelled camera or gallery leaves the slot unchanged; both
	 * branches rely on targetView and pendingSlot from the tap that started the request.
	 */
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
			case 1:

				// The camera writes to the EXTRA_OUTPUT file, so the picture is read from the
				// remembered path rather than from data.
				String path = cameraFileUrl.replace("file:/", "");
				Glide.with(getActivity()).load(Uri.fromFile(new File(path)))
						.placeholder(getResources().getDrawable(R.drawable.galleryimg_bg))
						.error(getResources().getDrawable(R.drawable.galleryimg_bg))
						.into(targetView);
				pendingUri = Uri.fromFile(new File(path));
				storeSlotUri(pendingUri);
				break;
			case 512:
				// The chooser returns the picked image's Uri in data.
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
		// Each case records the view, its current Uri and its index before showing the dialog,
		// because the later result in onActivityResult carries no slot information of its own.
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
		case R.id.image4:
			targetView = slot4;
			pendingUri = slot4Uri;
			pendingSlot = 3;
			showImageSourceDialog();
			break;
		case R.id.image5:
			targetView = slot5;
			pendingUri = slot5Uri;
			pendingSlot = 4;
			showImageSourceDialog();
			break;
		case R.id.image6:
			targetView = slot6;
			pendingUri = slot6Uri;
			pendingSlot = 5;
			showImageSourceDialog();
			break;
		default:
			break;
		}

	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflate, bind, then load: loadImages uses the slot fields that bindViews fills.
		rootView = inflater.inflate(R.layout.photobooth_layout39, container, false);
		bindViews();
		loadImages();

		if (savedInstanceState != null) {
			// A camera or gallery answer may still be on its way to the slot tapped before.
			cameraFileUrl = savedInstanceState.getString("cameraFileUrl");
			// View.NO_ID is stored when no slot had been tapped before saving.
			targetView = rootView.findViewById(savedInstanceState.getInt("targetView"));
			pendingSlot = savedInstanceState.getInt("pendingSlot");
		}
		return rootView;
	}

	/**
	 * Saves what onActivityResult needs to place a result that arrives after recreation;
	 * targetView is stored as its view id.
	 */
	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		outState.putString("cameraFileUrl", cameraFileUrl);
		outState.putInt("targetView", targetView == null ? View.NO_ID : targetView.getId());
		outState.putInt("pendingSlot", pendingSlot);
	}

	@Override
	public boolean onDrag(View view, DragEvent event) {
		switch (event.getAction()) {
		case DragEvent.ACTION_DROP:
			// swap the images of the dragged slot and the drop target
			ImageView targetImage = (ImageView) view;
			PhotoBoothSixDragPayload payload = (PhotoBoothSixDragPayload) event
					.getLocalState();
			// The local state is the payload built by the long-press listener, which holds the
			// slot the drag started from.
			ImageView sourceImage = (ImageView) payload.view;
			Drawable tempSource = sourceImage.getDrawable();
			sourceImage.setImageDrawable(targetImage.getDrawable());
			targetImage.setImageDrawable(tempSource);
			break;
		}

		return true;
	}

}
