/*
 * Runs each of the 44 photo booths in the editor under Robolectric with real graphics. Photos are
 * PNGs whose colour encodes their number, so photoIn can tell which photo a slot shows after any
 * scaling, and pick drives a slot's action dialog and returns the started intent. The first test
 * checks each booth's initial photos, a gallery and a camera replacement, a drag swap and the
 * margin bar; the second checks that a camera result reaches the tapped slot after the editor is
 * destroyed and rebuilt from saved state.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.app.Dialog;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.DragEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.DragCapture;
import com.ralviria.photocollagesapp.R;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

import mediastore.MediaStoreProvider;

import static com.ralviria.photocollagesapp.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics mode gives bitmaps real pixels for photoIn to read; the DragCapture shadows
 * record drags for the swap check.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = {DragCapture.class, DragCapture.OfImageView.class})
public class BoothsTest {
    /** Photos each booth holds, booth N at index N-1. */
    private static final int[] SLOTS = {2, 3, 4, 3, 4, 6, 3, 4, 5, 4, 3, 5, 3, 3, 5, 5, 5, 1, 2, 3, 3, 3,
            4, 4, 5, 5, 4, 4, 4, 5, 5, 5, 5, 5, 5, 6, 6, 6, 6, 6, 9, 5, 8, 8};

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /** Photo n (21 to 29, 50, 60) in its own colour; the booths may scale or crop it. */
    private static Bitmap bitmap(int n) {
        // Width n keeps each file distinct; the colour packs n as red (n mod 8) * 32 and green (n
        // div 8) * 32 with blue fixed at 128, so 21 gives red 160 and green 64, and 60 gives red
        // 128 and green 224.
        Bitmap bitmap = Bitmap.createBitmap(n, 10, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.rgb(n % 8 * 32, n / 8 * 32, 128));
        return bitmap;
    }

    private File photo(int n) throws IOException {
        File file = folder.newFile("photo" + n + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap(n).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /** The number of the photo that the slot shows, told by its colour, or -1. */
    private static int photoIn(ImageView slot) {
        Drawable shown = slot.getDrawable();
        if (shown instanceof TransitionDrawable) {
            // Glide fades from the placeholder to the photo, its last layer.
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        Bitmap bitmap = shown instanceof GlideBitmapDrawable ? ((GlideBitmapDrawable) shown).getBitmap()
                : shown instanceof BitmapDrawable ? ((BitmapDrawable) shown).getBitmap() : null;
        if (bitmap == null) {
            return -1;
        }
        // The centre pixel survives the booths' cropping.
        int colour = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        // Blue far from 128 means none of these photos; rounding absorbs small colour drift: red
        // 160 and green 64 decode to 5 + 8 * 2 = 21.
        return Math.abs(Color.blue(colour) - 128) > 8 ? -1
                : Math.round(Color.red(colour) / 32f) + 8 * Math.round(Color.green(colour) / 32f);
    }

    /** Taps the slot, picks the dialog's item, and returns what that started. */
    private static ShadowActivity.IntentForResult pick(PhotoBoothBaseActivity editor, ImageView slot, int item) {
        slot.performClick();
        // Booths 2 and 22 build the platform's dialog, the others the support library's.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ListView items = dialog instanceof AlertDialog ? ((AlertDialog) dialog).getListView()
                : ((android.app.AlertDialog) dialog).getListView();
        // The support dialog's title id comes from the app's R, the platform dialog's from the
        // system resources, looked up by name.
        TextView title = dialog.findViewById(dialog instanceof AlertDialog ? R.id.alertTitle
                : Resources.getSystem().getIdentifier("alertTitle", "id", "android"));
        assertEquals("Choose action....", title.getText().toString());
        assertEquals(item == 0 ? "From Camera" : "From Gallery", items.getAdapter().getItem(item));
        items.performItemClick(null, item, item);
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    /** The media store, a camera app (so that the booths offer the camera) and nine photos 21 to 29 wide. */
    private ArrayList<String> cameraAndPhotos() throws IOException {
        // Installs MediaStoreProvider as the provider for the authority "media".
        Robolectric.setupContentProvider(MediaStoreProvider.class, "media");
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "camera.app";
        camera.activityInfo.name = "camera.app.Capture";
        shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent("android.media.action.IMAGE_CAPTURE"), camera);
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            // Photos 21 to 29, so slot i should show 21 + i.
            paths.add(photo(20 + i).getAbsolutePath());
        }
        return paths;
    }

    /** The editor on booth N, with as many of the photos as it holds. */
    private static ActivityController<PhotoBoothBaseActivity> openBooth(int booth, ArrayList<String> paths) {
        // Copies only as many paths as the booth holds, e.g. booth 6 gets photos 21 to 26.
        AppState.selectedImagePaths = new ArrayList<>(paths.subList(0, SLOTS[booth - 1]));
        // The extra is zero-based, while fragment tags and SLOTS lookups use the one-based booth
        // number.
        Intent intent = new Intent().putExtra("select_collage", booth - 1);
        // setup() takes the activity through create, start and resume, so the fragment and its
        // views exist on return.
        return Robolectric.buildActivity(PhotoBoothBaseActivity.class, intent).setup();
    }

    @Test
    public void everyBoothShowsItsPhotosReplacesSwapsAndSpacesThem() throws Exception {
        ArrayList<String> paths = cameraAndPhotos();
        Uri fromGallery = Uri.fromFile(photo(50));
        Bitmap fromCamera = bitmap(60);

        for (int booth = 1; booth <= 44; booth++) {
            int slots = SLOTS[booth - 1];
            ActivityController<PhotoBoothBaseActivity> controller = openBooth(booth, paths);
            PhotoBoothBaseActivity editor = controller.get();
            Fragment fragment = editor.getFragmentManager().findFragmentByTag("PhotoBooth" + booth);
            ImageView[] slot = new ImageView[slots];
            for (int i = 0; i < slots; i++) {
                // Assumes that image1, image2 and so on are consecutive id values.
                slot[i] = (ImageView) fragment.getView().findViewById(R.id.image1 + i);
            }
            String at = "booth " + booth;
            for (int i = 0; i < slots; i++) {
                // Effectively final copy for the lambda.
                int index = i;
                // Glide loads asynchronously, so each check polls until the slot shows its photo.
                waitFor(() -> photoIn(slot[index]) == 21 + index);
            }

            ShadowActivity.IntentForResult gallery = pick(editor, slot[0], 1);
            // 512 is the gallery's request code, 1 the camera's.
            assertEquals(at, 512, gallery.requestCode);
            // -1 is Activity.RESULT_OK; the data carries the picked file's Uri.
            shadowOf(editor).receiveResult(gallery.intent, -1, new Intent().setData(fromGallery));
            waitFor(() -> photoIn(slot[0]) == 50);

            ImageView last = slot[slots - 1];
            ShadowActivity.IntentForResult shot = pick(editor, last, 0);
            assertEquals(at, 1, shot.requestCode);
            Uri output = shot.intent.getParcelableExtra("output");
            // Strips everything before the app folder name, so the output's parent compares equal
            // to appFolderName/Camera.
            assertEquals(at, new File(AppState.appFolderName, "Camera").getPath(),
                    new File(output.getPath()).getParentFile().getPath().replaceFirst(".*/(" + AppState.appFolderName + ")", "$1"));
            // The photo must exist at the output path before the result arrives, because the
            // camera result comes with no data.
            try (FileOutputStream out = new FileOutputStream(output.getPath())) {
                fromCamera.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            shadowOf(editor).receiveResult(shot.intent, -1, null);
            waitFor(() -> photoIn(last) == 60);

            // Booth 18 has a single slot, so there is nothing to swap.
            if (slots > 1) {
                // Usually 50, the gallery photo, and 22; in two-slot booths the second slot holds
                // the camera's 60.
                int first = photoIn(slot[0]);
                int second = photoIn(slot[1]);
                // The long click starts the drag, and DragCapture keeps its local state.
                slot[0].performLongClick();
                // DragEvent has no public constructor, so it is built by reflection with only the
                // action and the local state set.
                DragEvent drop = ReflectionHelpers.callConstructor(DragEvent.class);
                ReflectionHelpers.setField(drop, "mAction", DragEvent.ACTION_DROP);
                ReflectionHelpers.setField(drop, "mLocalState", DragCapture.localState);
                slot[1].dispatchDragEvent(drop);
                assertEquals(at, second, photoIn(slot[0]));
                assertEquals(at, first, photoIn(slot[1]));
            }

            ((SeekBar) editor.findViewById(R.id.margin_bar)).setProgress(20);
            // A progress of 20 must give every slot a left margin of 10.
            for (ImageView each : slot) {
                assertEquals(at, 10, ((ViewGroup.MarginLayoutParams) each.getLayoutParams()).leftMargin);
            }
            // Each booth's activity is finished before the next one opens.
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void aShotTakenWhileTheEditorIsRecreatedLandsInTheTappedSlot() throws Exception {
        ArrayList<String> paths = cameraAndPhotos();
        Bitmap fromCamera = bitmap(60);
        for (int booth = 1; booth <= 44; booth++) {
            int slots = SLOTS[booth - 1];
            ActivityController<PhotoBoothBaseActivity> controller = openBooth(booth, paths);
            String tag = "PhotoBooth" + booth;
            ImageView last = (ImageView) controller.get().getFragmentManager().findFragmentByTag(tag)
                    .getView().findViewById(R.id.image1 + slots - 1);
            // Taps the camera item on the last slot; only the output Uri is needed.
            Uri output = pick(controller.get(), last, 0).intent.getParcelableExtra("output");
            try (FileOutputStream out = new FileOutputStream(output.getPath())) {
                fromCamera.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            // The system ends the app while the camera is in front, and brings the editor back
            // from its saved state when the camera answers.
            Bundle state = new Bundle();
            controller.saveInstanceState(state).pause().stop().destroy();
            // Emptied so the rebuilt editor can only get its photos back from the saved state.
            AppState.selectedImagePaths = new ArrayList<>();
            // The same intent reopens the same booth, and setup(state) hands the Bundle to its
            // creation.
            PhotoBoothBaseActivity editor = Robolectric.buildActivity(PhotoBoothBaseActivity.class,
                    controller.get().getIntent()).setup(state).get();
            Fragment fragment = editor.getFragmentManager().findFragmentByTag(tag);
            // Delivered straight to the fragment with the camera's request code 1 and RESULT_OK.
            fragment.onActivityResult(1, -1, null);
            for (int i = 0; i < slots; i++) {
                ImageView slot = (ImageView) fragment.getView().findViewById(R.id.image1 + i);
                // Only the tapped last slot changes; the others keep photos 21 + i.
                int expected = i == slots - 1 ? 60 : 21 + i;
                waitFor(() -> photoIn(slot) == expected);
            }
        }
    }
}
