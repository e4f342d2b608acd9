/*
 * Hosts one collage layout fragment, with the editing tools drawn over it. onCreate takes the
 * layout index from the intent and adds BOOTHS[index] only on first creation, since the fragment
 * manager restores it after that. It hands the toolbar, text, overlay, margin and ad panels to
 * small listener classes that call back into this activity's fields. Text added with addText
 * becomes textLayer, and applyTextChanges restyles it from textEditField. Saving hides the sticker
 * controls, draws collage_frame into a JPEG, publishes the result through the static fields, and
 * only then opens SaveCollageActivity.
 */
package com.ralviria.photocollagesapp.PhotoBooth;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.ralviria.photocollagesapp.AppState;
import com.ralviria.photocollagesapp.R;
import com.ralviria.photocollagesapp.activity.SaveCollageActivity;
import com.ralviria.photocollagesapp.adapters.PhotoGridAdapter;
import com.ralviria.photocollagesapp.adapters.StickerItem;
import com.ralviria.photocollagesapp.sticker.StickerImageView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

/**
 * The collage editor. It shows the booth picked in the layout chooser ("select_collage", the
 * layout index) with the photos in AppState.selectedImagePaths, and its tools put text, stickers
 * and an overlay over it. Save writes the collage to the app folder and opens SaveCollageActivity.
 */
public class PhotoBoothBaseActivity extends AppCompatActivity implements View.OnClickListener {
    /** Booth N's fragment at index N-1; it is added under the tag "PhotoBoothN". */
    private static final Class[] BOOTHS = {
            PhotoBoothLayout1.class, PhotoBooth2Fragment.class, PhotoBooth3Fragment.class,
            PhotoBoothThreeFragment.class, PhotoBooth5Fragment2.class, PhotoBoothFragment6.class,
            PhotoBoothFragment7.class, Photobooth3Fragment.class, Photobooth9Fragment.class,
            FourImagePhotoBoothFragment.class, ThreeImagePhotoBoothFragment.class, Photobooth12Fragment.class,
            Photobooth13Fragment.class, PhotoBooth14Fragment.class, PhotoBooth15Fragment.class,
            PhotoBoothFragment16.class, PhotoBoothFragment17.class, PhotoBooth18Fragment.class,
            PhotoBooth19Fragment.class, PhotoBooth20Fragment.class, PhotoBooth21Fragment.class,
            ThreeImagePhotoBoothFragment2.class, FourImagePhotoBoothFragment2.class, PhotoBooth24Fragment.class,
            PhotoBooth25Fragment.class, FivePhotoBoothFragment.class, FourPhotoBoothFragment.class,
            PhotoBoothFragment28.class, PhotoBoothFragment29.class, PhotoBooth30Fragment.class,
            PhotoBooth31Fragment.class, PhotoBooth32Fragment.class, PhotoBooth33Fragment.class,
            PhotoBooth34Fragment.class, PhotoBooth5Fragment.class, PhotoBooth6Fragment.class,
            PhotoBooth37Fragment.class, PhotoBooth38Fragment.class, PhotoBoothSixFragment.class,
            PhotoBoothFragment.class, PhotoBooth41Fragment.class, PhotoBooth42Fragment.class,
            PhotoBoothFragment2.class, PhotoBooth44Fragment.class};

    /** The collage as last saved, and its file; SaveCollageActivity shows and shares them. */
    public static Bitmap collageBitmap;
    /**
     * Both stay null until the first successful save, and each later save replaces them; a failed
     * write leaves the previous pair in place.
     */
    public static String collagePath;

    /** Text colours offered in the colour panel; textColors holds the same colours as ints. */
    static final String[] colors = {"#000000", "#FFFFFF", "#F44336", "#E91E63", "#9C27B0", "#3F51B5",
            "#2196F3", "#009688", "#4CAF50", "#FFEB3B", "#FF9800", "#795548"};
    /**
     * Filled by the static block below when the class loads; index i holds colors[i].
     */
    static final int[] textColors = new int[colors.length];

    static {
        for (int i = 0; i < colors.length; i++) {
            // parseColor turns each "#RRGGBB" string into an opaque ARGB int, and it throws on a
            // string it cannot parse, which would fail class loading.
            textColors[i] = Color.parseColor(colors[i]);
        }
    }

    /**
     * Built from the 0-based layout index, so index 4 gives "PhotoBooth5", the tag of BOOTHS[4].
     */
    String currentBoothTag;

    // The text tools.
    View toolsLayout;
    View barView;
    View slidePanel;
    ImageView addTextButton;
    ImageView colorButton;
    ImageView textSizeButton;
    ImageView patternButton;
    ImageView styleButton;
    ImageView blurButton;
    View textOptionsLayout;
    EditText textEditField;
    GridView colorGrid;
    ListView optionListView;
    View textSizePanel;
    View patternPanel;
    View blurPanel;
    /** The layer over the collage that holds the texts. */
    FrameLayout textFrame;
    /** The text added last, which the colour and font panels restyle. */
    TextView textLayer;
    /** Where textLayer lies in textFrame, measured when its style changes. */
    final Rect textBounds = new Rect();
    /**
     * The colour and font for texts added later; applyTextChanges updates both from textEditField.
     */
    int textColor = Color.BLACK;
    Typeface textFont = Typeface.DEFAULT;
    Typeface selectedTypeface;
    String addedText;
    final String[] fontPaths = {"fonts/DejaVuSansMono.ttf", "fonts/DejaVuSerif-Italic.ttf",
            "fonts/DejaVuSans-ExtraLight.ttf"};

    // Stickers.
    final ArrayList stickerResources = new ArrayList();
    PhotoGridAdapter stickerAdapter;
    Dialog activeDialog;
    FrameLayout stickerContainer;
    StickerImageView currentSticker;
    Integer selectedSticker;
    int currentStickerId;
    /**
     * View ids of the stickers in stickerContainer; refreshStickers looks up each one there, so
     * every id must still name a StickerImageView in that container.
     */
    final ArrayList stickerIds = new ArrayList();
    ActivityRefreshCallback stickerChangeListener;

    // The overlay: row 0 of overlayItems is "none".
    ImageView overlayImageView;
    /**
     * initOverlay fills this in the same order as the grid's images, so grid position i is entry i
     * here.
     */
    final ArrayList overlayItems = new ArrayList();

    // Panels, each hidden by its own close button.
    View adPanel;
    View marginPanel;
    View panelView;

    /** Hides the soft keyboard of the view's window. */
    static void closeInput(View view) {
        // Posting runs HideKeyboardRunnable on the view's UI thread after the view's pending
        // messages have run.
        view.post(new HideKeyboardRunnable(view));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // The system may have ended the app since the photos were picked.
            AppState.selectedImagePaths = savedInstanceState.getStringArrayList("selected_paths");
        }
        // The paths are put back before super.onCreate, which restores the booth fragment that
        // reads them.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photobooth);
        getSupportActionBar().hide();
        // A missing extra gives 0, the first booth; BOOTHS has 44 entries, so the index must be 0
        // to 43 when it is used below.
        int index = getIntent().getIntExtra("select_collage", 0);
        currentBoothTag = "PhotoBooth" + (index + 1);
        // Only on first creation: after a restart the fragment manager brings back the tagged
        // fragment, and adding it again would stack two booths in booth_container.
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().add(R.id.booth_container,
                    Fragment.instantiate(this, BOOTHS[index].getName()), currentBoothTag).commit();
        }
        initToolbar();
        initTextTools();
        initOverlay();
        stickerChangeListener = new ActivityRefreshCallback(this);
        stickerContainer = findViewById(R.id.sticker_container);
        marginPanel = findViewById(R.id.margin_panel);
        ((SeekBar) findViewById(R.id.margin_bar)).setOnSeekBarChangeListener(new SeekBarProgressListener(this));
        findViewById(R.id.margin_close).setOnClickListener(new PanelHideListener(this));
        adPanel = findViewById(R.id.ad_panel);
        findViewById(R.id.ad_close).setOnClickListener(new AdHideClickListener(this));
        findViewById(R.id.collage_frame).setOnTouchListener(new GestureTouchListener(this,
                new GestureDetector(this, new DoubleTapIgnoreListener(this))));
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores the shared path list so that onCreate can put it back if the process is ended.
        outState.putStringArrayList("selected_paths", AppState.selectedImagePaths);
    }

    /**
     * All six buttons share this activity as their listener, and onClick tells them apart by view
     * id.
     */
    private void initToolbar() {
        toolsLayout = findViewById(R.id.tools_layout);
        for (int id : new int[]{R.id.btn_home, R.id.btn_text, R.id.btn_sticker, R.id.btn_overlay,
                R.id.btn_margin, R.id.btn_save}) {
            findViewById(id).setOnClickListener(this);
        }
    }

    /**
     * Only looks up views and attaches listeners; the listeners work on the fields set here, so
     * this must run before any of them can fire.
     */
    private void initTextTools() {
        barView = findViewById(R.id.text_bar);
        findViewById(R.id.text_bar_close).setOnClickListener(new HideBarClickListener(this));
        addTextButton = findViewById(R.id.add_text_button);
        addTextButton.setOnClickListener(new ToolbarResetClickListener(this));
        colorButton = findViewById(R.id.color_button);
        colorButton.setOnClickListener(new TextToolToggleListener(this));
        styleButton = findViewById(R.id.style_button);
        styleButton.setOnClickListener(new ToolbarToggleClickListener(this));
        textSizeButton = findViewById(R.id.text_size_button);
        patternButton = findViewById(R.id.pattern_button);
        blurButton = findViewById(R.id.blur_button);

        textOptionsLayout = findViewById(R.id.text_options);
        textEditField = findViewById(R.id.text_input);
        findViewById(R.id.text_done).setOnClickListener(new AddTextClickListener(this));
        findViewById(R.id.text_options_close).setOnClickListener(new TogglePanelClickListener(this));

        slidePanel = findViewById(R.id.option_panel);
        findViewById(R.id.option_close).setOnClickListener(new SlideHideListener(this));
        colorGrid = findViewById(R.id.color_grid);
        optionListView = findViewById(R.id.option_list);
        textSizePanel = findViewById(R.id.text_size_panel);
        patternPanel = findViewById(R.id.pattern_panel);
        blurPanel = findViewById(R.id.blur_panel);
        textFrame = findViewById(R.id.text_frame);
    }

    /**
     * Builds the grid's image list and overlayItems from one array, so grid positions and
     * overlayItems indexes line up, with id 0 at position 0.
     */
    private void initOverlay() {
        overlayImageView = findViewById(R.id.overlay_image);
        panelView = findViewById(R.id.overlay_panel);
        findViewById(R.id.overlay_close).setOnClickListener(new HidePanelClickListener(this));
        ArrayList overlayImages = new ArrayList();
        for (int image : new int[]{0, R.drawable.overlay1, R.drawable.overlay2, R.drawable.overlay3}) {
            overlayItems.add(new StickerItem(image));
            overlayImages.add(image);
        }
        GridView overlayGrid = findViewById(R.id.overlay_grid);
        overlayGrid.setAdapter(new PhotoGridAdapter(this, overlayImages));
        overlayGrid.setOnItemClickListener(new StickerSelectListener(this));
    }

    /**
     * Appends to whatever stickerResources already holds; showStickerPicker clears it first, so
     * the grid shows these four ids alone.
     */
    void loadFirstStickerSet() {
        Collections.addAll(stickerResources, R.drawable.sticker1_1, R.drawable.sticker1_2,
                R.drawable.sticker1_3, R.drawable.sticker1_4);
    }

    /**
     * Appends the four ids of the second set, again without clearing the list.
     */
    void loadSecondStickerSet() {
        Collections.addAll(stickerResources, R.drawable.sticker2_1, R.drawable.sticker2_2,
                R.drawable.sticker2_3, R.drawable.sticker2_4);
    }

    /** Opens the sticker picker on the first set. */
    private void showStickerPicker() {
        Dialog dialog = new Dialog(this);
        dialog.setContentView(R.layout.sticker_dialog);
        GridView grid = dialog.findViewById(R.id.sticker_grid);
        // Clearing before loading keeps a reopened picker from showing the previous set with the
        // first set added after it.
        stickerResources.clear();
        loadFirstStickerSet();
        stickerAdapter = new PhotoGridAdapter(this, stickerResources);
        grid.setAdapter(stickerAdapter);
        grid.setOnItemClickListener(new AddImageItemClickListener(this, dialog));
        dialog.findViewById(R.id.sticker_set1).setOnClickListener(new ResetGridClickListener(this, grid));
        dialog.findViewById(R.id.sticker_set2).setOnClickListener(new ReloadGridClickListener(this, grid));
        dialog.findViewById(R.id.sticker_close).setOnClickListener(new DismissDialogClickListener(this));
        // Each call replaces this reference with the newest picker.
        activeDialog = dialog;
        dialog.show();
    }

    /** Hides the controls of every sticker. */
    void refreshStickers() {
        // The list is raw, so each id comes back as an Object and is cast to Integer before the
        // lookup.
        for (Object id : stickerIds) {
            ((StickerImageView) stickerContainer.findViewById((Integer) id)).setControlItemsHidden(true);
        }
    }

    /** Puts the text onto the collage, in the middle of the frame; it becomes textLayer. */
    void addText(String text, FrameLayout frame, int color, Typeface font) {
        // Each call makes a new TextView and points textLayer at it, so older texts stay in frame
        // but only the newest one is restyled later.
        textLayer = new TextView(this);
        textLayer.setText(text);
        // The value is in sp, the unit that setTextSize(float) uses.
        textLayer.setTextSize(32);
        textLayer.setTextColor(color);
        textLayer.setTypeface(font);
        // WRAP_CONTENT with CENTER gravity places the text in the middle of frame at its measured
        // size.
        frame.addView(textLayer, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    /**
     * Takes textEditField's colour and font for the texts to come and gives them, with its
     * pattern, to the text on the collage.
     */
    void applyTextChanges(TextView layer, FrameLayout container, FrameLayout frame, Rect bounds) {
        // The defaults are updated before the null check, so they change even when no text has
        // been added yet.
        textColor = textEditField.getCurrentTextColor();
        textFont = textEditField.getTypeface();
        if (layer == null) {
            return;
        }
        layer.setTextColor(textColor);
        // Copying the shader carries the edit field's pattern fill over to layer; a null shader
        // clears any pattern layer had.
        layer.getPaint().setShader(textEditField.getPaint().getShader());
        layer.setTypeface(textFont);
        // getHitRect writes layer's rectangle, in its parent's coordinates, into the caller's
        // Rect, such as textBounds.
        layer.getHitRect(bounds);
        frame.invalidate();
    }

    /** Draws the collage as shown, without sticker controls, into a file in the app folder. */
    private void saveCollage() {
        // Sticker controls are hidden first so that their handles are not drawn into the bitmap.
        refreshStickers();
        View collage = findViewById(R.id.collage_frame);
        // The bitmap takes collage_frame's laid-out size; before layout that size is 0 and
        // createBitmap throws.
        Bitmap bitmap = Bitmap.createBitmap(collage.getWidth(), collage.getHeight(), Bitmap.Config.ARGB_8888);
        // draw renders collage_frame and everything inside it exactly as it is shown.
        collage.draw(new Canvas(bitmap));
        File folder = new File(Environment.getExternalStorageDirectory(), AppState.appFolderName);
        // The result of mkdirs is ignored; if the folder cannot be made, opening the stream throws
        // and the catch reports it.
        folder.mkdirs();
        // The name has a resolution of one second, so two saves within the same second share a
        // name and the later one overwrites the first.
        File file = new File(folder, "Collage_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 95 of 100; try-with-resources closes the stream even when writing fails.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        } catch (IOException e) {
            Toast.makeText(this, "Could not save the collage", Toast.LENGTH_LONG).show();
            return;
        }
        // The statics are set only after a successful write, so SaveCollageActivity is given only
        // a file that was written.
        collageBitmap = bitmap;
        collagePath = file.getAbsolutePath();
        startActivity(new Intent(this, SaveCollageActivity.class));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_home:
                // Home returns RESULT_OK with ToHome set, so the caller can tell it apart from a
                // plain finish.
                Intent home = new Intent();
                home.putExtra("ToHome", true);
                setResult(RESULT_OK, home);
                finish();
                break;
            case R.id.btn_text:
                // Text opens both the text bar and the option panel, and each has its own close
                // listener.
                barView.setVisibility(View.VISIBLE);
                slidePanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_sticker:
                showStickerPicker();
                break;
            case R.id.btn_overlay:
                panelView.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_margin:
                marginPanel.setVisibility(View.VISIBLE);
                break;
            case R.id.btn_save:
                saveCollage();
                break;
        }
    }
}
