/*
 * Exercises the collage editor on booth 1 with two grey photos under Robolectric: saving to a JPEG
 * and opening the save screen, the home button's result, text entry with colour and font, stickers
 * and their controls, the overlay grid and the panels' close buttons. Helpers tap views by id,
 * read which resource an image button shows, and save only after the main looper has idled, since
 * layout must have run for the collage to have a size.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.activity.SaveCollageActivity;
import com.ralviria.photocollagesapp.sticker.StickerImageView;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * NATIVE graphics gives real pixels for the colour checks in the save tests.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditorTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
    /**
     * Rebuilt before each test by openEditor.
     */
    private PhotoBoothBaseActivity editor;

    /** The editor on booth 1 with two grey photos. */
    @Before
    public void openEditor() throws Exception {
        // The selection is static, so it is replaced each run and photos from another test never
        // carry over.
        AppState.selectedImagePaths = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File photo = folder.newFile("photo" + i + ".png");
            Bitmap grey = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
            grey.eraseColor(Color.GRAY);
            try (FileOutputStream out = new FileOutputStream(photo)) {
                grey.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            AppState.selectedImagePaths.add(photo.getAbsolutePath());
        }
        // Extra 0 selects booth 1.
        editor = Robolectric.buildActivity(PhotoBoothBaseActivity.class,
                new Intent().putExtra("select_collage", 0)).setup().get();
    }

    private int icon(int view) {
        // Robolectric's drawable shadow records the resource a drawable was made from, which tells
        // normal and hover icons apart.
        return shadowOf(((android.widget.ImageView) editor.findViewById(view)).getDrawable()).getCreatedFromResId();
    }

    private void tap(int view) {
        editor.findViewById(view).performClick();
    }

    private void addText(String text) {
        tap(R.id.btn_text);
        tap(R.id.add_text_button);
        editor.textEditField.setText(text);
        tap(R.id.text_done);
    }

    /** Saves once the screen has been laid out, as it has by the time the user taps Save. */
    private Bitmap save() {
        shadowOf(Looper.getMainLooper()).idle();
        tap(R.id.btn_save);
        // The editor leaves the rendered collage in a static field.
        return PhotoBoothBaseActivity.collageBitmap;
    }

    @Test
    public void saveWritesTheCollageAndOpensTheSaveScreen() {
        Bitmap collage = save();
        View frame = editor.findViewById(R.id.collage_frame);
        // The width must match the laid-out frame, showing that the frame itself was drawn.
        assertEquals(frame.getWidth(), collage.getWidth());
        File saved = new File(PhotoBoothBaseActivity.collagePath);
        // Saved directly under the app folder in external storage, as a non-empty JPEG.
        assertEquals(new File(Environment.getExternalStorageDirectory(), AppState.appFolderName), saved.getParentFile());
        assertTrue(saved.getName().endsWith(".jpg") && saved.length() > 0);
        Intent next = shadowOf(editor).getNextStartedActivity();
        assertEquals(SaveCollageActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void homeAsksTheScreensBelowToCloseToo() {
        tap(R.id.btn_home);
        // Home finishes the editor and returns RESULT_OK with ToHome set to true.
        assertTrue(editor.isFinishing());
        assertEquals(PhotoBoothBaseActivity.RESULT_OK, shadowOf(editor).getResultCode());
        assertTrue(shadowOf(editor).getResultIntent().getBooleanExtra("ToHome", false));
    }

    @Test
    public void typedTextGoesOntoTheCollageInThePickedColourAndFont() {
        tap(R.id.btn_text);
        tap(R.id.add_text_button);
        // Opening add text shows the options panel and gives its button the hover icon.
        assertEquals(View.VISIBLE, editor.textOptionsLayout.getVisibility());
        assertEquals(R.mipmap.btn_add_text_hover, icon(R.id.add_text_button));
        editor.textEditField.setText("Hello");
        tap(R.id.text_done);
        FrameLayout texts = (FrameLayout) editor.findViewById(R.id.text_frame);
        assertEquals("Hello", ((TextView) texts.getChildAt(0)).getText().toString());
        // Done adds a TextView to text_frame and clears the field for the next text.
        assertEquals("", editor.textEditField.getText().toString());

        tap(R.id.color_button);
        // Choosing colour moves the hover icon from add text to colour.
        assertEquals(R.mipmap.btn_color_hover, icon(R.id.color_button));
        assertEquals(R.mipmap.btn_add_text, icon(R.id.add_text_button));
        GridView colours = (GridView) editor.findViewById(R.id.color_grid);
        assertEquals(View.VISIBLE, colours.getVisibility());
        colours.performItemClick(null, 2, 2);
        // Grid position 2 applies textColors[2] to the text layer.
        assertEquals(PhotoBoothBaseActivity.textColors[2], editor.textLayer.getCurrentTextColor());

        tap(R.id.style_button);
        assertEquals(R.mipmap.btn_style_hover, icon(R.id.style_button));
        // Style replaces the colour grid with the font list, one row per font path.
        assertEquals(View.GONE, colours.getVisibility());
        android.widget.ListView fonts = (android.widget.ListView) editor.findViewById(R.id.option_list);
        assertEquals(editor.fontPaths.length, fonts.getAdapter().getCount());
        fonts.performItemClick(null, 1, 1);
        // The picked font becomes selectedTypeface and is set on the text layer.
        assertSame(editor.selectedTypeface, editor.textLayer.getTypeface());
    }

    @Test
    public void emptyTextIsRefused() {
        addText("");
        assertEquals("add text first", ShadowToast.getTextOfLatestToast());
        // An empty entry only shows the toast; text_frame stays empty.
        assertEquals(0, ((FrameLayout) editor.findViewById(R.id.text_frame)).getChildCount());
    }

    private StickerImageView pickSticker(boolean secondSet, int position) {
        tap(R.id.btn_sticker);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) picker.findViewById(R.id.sticker_grid);
        // The grid found before switching is still used after it, so switching sets must change
        // its items, not the grid.
        if (secondSet) {
            picker.findViewById(R.id.sticker_set2).performClick();
        }
        grid.performItemClick(null, position, position);
        assertFalse(picker.isShowing());
        FrameLayout stickers = (FrameLayout) editor.findViewById(R.id.sticker_container);
        // New stickers are appended, so the last child is the one just picked.
        return (StickerImageView) stickers.getChildAt(stickers.getChildCount() - 1);
    }

    @Test
    public void pickedStickersShowOnTheCollageOnlyTheLastWithControls() {
        tap(R.id.btn_sticker);
        Dialog picker = ShadowDialog.getLatestDialog();
        GridView grid = (GridView) picker.findViewById(R.id.sticker_grid);
        assertEquals(R.drawable.sticker1_1, grid.getAdapter().getItem(0));
        picker.findViewById(R.id.sticker_set2).performClick();
        assertEquals(R.drawable.sticker2_1, grid.getAdapter().getItem(0));
        picker.findViewById(R.id.sticker_set1).performClick();
        assertEquals(4, grid.getAdapter().getCount());
        picker.findViewById(R.id.sticker_close).performClick();
        assertFalse(picker.isShowing());

        StickerImageView first = pickSticker(true, 1);
        assertEquals(R.drawable.sticker2_2, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertTrue(first.isSelected());
        // NO_ID is -1, so this checks that the sticker was given an id.
        assertTrue(first.getId() >= 0);
        StickerImageView second = pickSticker(false, 0);
        assertTrue(second.isSelected());
        // Adding a sticker hides the controls of the one before it.
        assertFalse(first.isSelected());
        // Touching a sticker brings back its controls and hides the others'.
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        first.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1, 1, 0));
        // Idles so anything the touch posted has run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(first.isSelected());
        assertFalse(second.isSelected());
    }

    @Test
    public void theControlsShowOverOpaqueArtAndStayOutOfTheSavedCollage() {
        StickerImageView sticker = pickSticker(true, 0);
        shadowOf(Looper.getMainLooper()).idle();
        // Draws the laid-out sticker alone so its pixels can be read.
        Bitmap shown = Bitmap.createBitmap(sticker.getWidth(), sticker.getHeight(), Bitmap.Config.ARGB_8888);
        sticker.draw(new Canvas(shown));
        // The centre pixel is the art; the left edge at mid-height is the controls' frame colour.
        int art = shown.getPixel(sticker.getWidth() / 2, sticker.getHeight() / 2);
        assertEquals(Color.rgb(0xFF, 0x6F, 0x00), shown.getPixel(0, sticker.getHeight() / 2));

        Bitmap saved = save();
        // At the same spot the saved collage matches the art's centre colour rather than the
        // frame, so the controls stay out of the save; this assumes the sticker container shares
        // the collage's origin.
        assertEquals(art, saved.getPixel(sticker.getLeft(), sticker.getTop() + sticker.getHeight() / 2));
    }

    @Test
    public void overlayShowsOverTheCollageAndRowZeroRemovesIt() {
        tap(R.id.btn_overlay);
        GridView overlays = (GridView) editor.findViewById(R.id.overlay_grid);
        overlays.performItemClick(null, 2, 2);
        assertEquals(R.drawable.overlay2, shadowOf(editor.overlayImageView.getDrawable()).getCreatedFromResId());
        // Row 0 clears the overlay drawable instead of setting one.
        overlays.performItemClick(null, 0, 0);
        assertNull(editor.overlayImageView.getDrawable());
    }

    @Test
    public void eachPanelsCloseButtonHidesIt() {
        tap(R.id.btn_text);
        tap(R.id.btn_overlay);
        tap(R.id.btn_margin);
        // Together with the ad panel, shown from the start, these taps leave all six panels open.
        tap(R.id.add_text_button);
        int[][] panels = {{R.id.ad_panel, R.id.ad_close}, {R.id.margin_panel, R.id.margin_close},
                {R.id.text_bar, R.id.text_bar_close}, {R.id.overlay_panel, R.id.overlay_close},
                {R.id.option_panel, R.id.option_close}, {R.id.text_options, R.id.text_options_close}};
        // Each entry pairs a panel with its close button; every panel is checked just before its
        // own close, so closing one must leave the later ones open.
        for (int[] panel : panels) {
            assertEquals(View.VISIBLE, editor.findViewById(panel[0]).getVisibility());
            tap(panel[1]);
            assertEquals(View.GONE, editor.findViewById(panel[0]).getVisibility());
        }
    }

    @Test
    public void theSavedCollageHoldsTheTextStickerAndOverlay() {
        View frame = editor.findViewById(R.id.collage_frame);
        // Saved first, undecorated, as the baseline for the corner pixel.
        Bitmap plain = save();
        addText("Hi");
        // Sticker set 1, item 0, which the checks below expect to be red.
        pickSticker(false, 0);
        tap(R.id.btn_overlay);
        ((GridView) editor.findViewById(R.id.overlay_grid)).performItemClick(null, 1, 1);
        Bitmap decorated = save();

        // The overlay tints the corner; the red sticker covers the middle, below the text.
        assertNotEquals(plain.getPixel(2, 2), decorated.getPixel(2, 2));
        // 45dp below the centre, e.g. 245 for a 400px frame at density 1: inside the centred 120dp
        // sticker but under the text.
        int below = frame.getHeight() / 2 + (int) (45 * editor.getResources().getDisplayMetrics().density);
        // OR-ing in full alpha compares colour only.
        assertEquals(Color.rgb(0xE5, 0x39, 0x35), decorated.getPixel(frame.getWidth() / 2, below) | 0xFF000000);
        Rect text = new Rect();
        // The hit rect is in text_frame's coordinates, taken to match the collage bitmap's.
        editor.textLayer.getHitRect(text);
        boolean textDrawn = false;
        // Any pure black pixel along the text's middle row counts as drawn text.
        for (int x = text.left; x < text.right; x++) {
            textDrawn |= decorated.getPixel(x, text.centerY()) == Color.BLACK;
        }
        assertTrue(textDrawn);
    }
}
