/*
 * Runs the editing screen: a background picture from the camera, the gallery, a crop screen or the
 * filter screen sits under text, emoji and image stickers, and the composed frame is written to a
 * PNG. onCreate looks up the views and, once permissions are settled, initViews wires the tool
 * lists, whose adapters call onMainToolSelected and onTextOptionSelected. Those handlers toggle
 * panels and install listeners that act on selectedText or selectedSticker, the sticker last
 * chosen by a tap. Picked pictures return through onActivityResult, which decodes, rotates and
 * sizes them. Style values and the source bitmap live in static fields, so they outlive one
 * activity instance.
 */
package bralerel.photoeditor;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.graphics.drawable.shapes.RoundRectShape;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.support.constraint.ConstraintLayout;
import android.support.constraint.ConstraintSet;
import android.support.media.ExifInterface;
import android.support.transition.ChangeBounds;
import android.support.transition.TransitionManager;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnticipateOvershootInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.airbnb.lottie.LottieAnimationView;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

import bralerel.photoeditor.editorscode.BaseActivity;
import bralerel.photoeditor.editorscode.ImageFilterActivity;
import bralerel.photoeditor.editorscode.SaveImageGallary;
import bralerel.photoeditor.editorscode.colorpicker.ColorCancelListener;
import bralerel.photoeditor.editorscode.colorpicker.ColorChangeListener;
import bralerel.photoeditor.editorscode.colorpicker.ColorPickerBuilder;
import bralerel.photoeditor.editorscode.colorpicker.ColorPickerCallback;
import bralerel.photoeditor.editorscode.colorpicker.ColorPickerStyle;
import bralerel.photoeditor.editorscode.editor.EditorCallback;
import bralerel.photoeditor.editorscode.editor.ImageUtils;
import bralerel.photoeditor.editorscode.editor.PhotoEditor;
import bralerel.photoeditor.editorscode.editor.PhotoEditorView;
import bralerel.photoeditor.editorscode.editor.SaveOptions;
import bralerel.photoeditor.editorscode.emojiView.EmojiStickerView;
import bralerel.photoeditor.editorscode.fragment.EmojiDialogFragment;
import bralerel.photoeditor.editorscode.fragment.FilterShared;
import bralerel.photoeditor.editorscode.fragment.StickerDialogFragment;
import bralerel.photoeditor.editorscode.textView.AutoResizeTextView;
import bralerel.photoeditor.editorscode.textView.FontAdapter;
import bralerel.photoeditor.editorscode.textView.GradientAdapter;
import bralerel.photoeditor.editorscode.textView.GradientColors;
import bralerel.photoeditor.editorscode.textView.StickerAdapter;
import bralerel.photoeditor.editorscode.textView.StickerBase;
import bralerel.photoeditor.editorscode.textView.StickerTextView;
import bralerel.photoeditor.editorscode.textView.TextColorAdapter;
import bralerel.photoeditor.editorscode.tools.ConstraintToolAdapter;
import bralerel.photoeditor.editorscode.tools.FrameAdapter;
import bralerel.photoeditor.editorscode.tools.MainTool;
import bralerel.photoeditor.editorscode.tools.TextOption;
import bralerel.photoeditor.editorscode.tools.TextToolAdapter;

/**
 * Implements the callbacks of both tool adapters, the editor, and the emoji and sticker dialogs,
 * so each of those components reports back to this one activity instance rather than to separate
 * handler objects.
 */
public class MainActivity extends BaseActivity implements View.OnClickListener, ConstraintToolAdapter.ConstraintToolListener, TextToolAdapter.TextToolListener, EditorCallback,
        EmojiDialogFragment.EmojiSelectListener,
        StickerDialogFragment.StickerSelectListener {
    private RecyclerView constraintToolsList;
    /**
     * Reused by setToolPanelVisible, which clones the current rootLayout constraints into it
     * before each change, so the slide-in and slide-out always start from what is on screen.
     */
    private ConstraintSet constraintSet = new ConstraintSet();
    /**
     * Whether the text tool strip is slid into view; setToolPanelVisible writes it and
     * onBackPressed reads it so the back key closes that strip before anything else.
     */
    private boolean toolPanelVisible;
    private ConstraintToolAdapter constraintToolAdapter = new ConstraintToolAdapter(this);
    private TextToolAdapter textToolAdapter = new TextToolAdapter(this);
    private RecyclerView textToolsList;
    /**
     * Source of sticker view ids: incremented before each new text, emoji or image sticker and
     * never decremented, so a removed sticker's id is not handed out again. The tap handlers and
     * removeEmptyStickers find stickers again by these ids.
     */
    private int stickerCounter = 0;
    /**
     * Request codes matched in onActivityResult; the filter screen uses 103 and a crop result
     * arrives under 10001, so new request codes must avoid these four values.
     */
    private static int galleryRequestCode = 101, captureRequestCode = 102;
    /**
     * Built in initViews on the PhotoEditorView with text scaling on; in this class it receives
     * the editor callback and is told about saved files by saveBitmap.
     */
    public PhotoEditor photoEditor;
    private ConstraintLayout rootLayout;

    /**
     * Must run after onCreate has looked up the panels and lists, because it attaches layout
     * managers to colorTextList and the other lists found there. onCreate calls it directly when
     * permissions are already granted, and onRequestPermissionsResult calls it otherwise.
     */
    private void initViews() {
        PhotoEditorView photoEditorView = findViewById(R.id.photoEditorView);
        constraintToolsList = findViewById(R.id.rvConstraintTools);
        textToolsList = findViewById(R.id.rvTextTools);
        rootLayout = findViewById(R.id.rootView);
        TextView imgSave = findViewById(R.id.imgSave);
        imgSave.setOnClickListener(this);
        photoEditor = new PhotoEditor.PhotoEditorBuilder(this, photoEditorView).setTextScalable(true).build();
        photoEditor.setEditorCallback(MainActivity.this);
        stickerContainer = findViewById(R.id.fram);
        // Tapping empty space in the sticker container resets the screen: stickers are deselected,
        // empty text stickers dropped, the text tool strip slid away and every option panel
        // hidden, so only the main tool strip is left showing.
        stickerContainer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeEmptyStickers();
                setToolPanelVisible(false);
                constraintToolsList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                stickerColorLayout.setVisibility(View.GONE);
                functionLayout.setVisibility(View.GONE);
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
            }
        });
        // Same reset as the container tap, for touches that reach the root layout because no child
        // consumed them.
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                removeEmptyStickers();
                setToolPanelVisible(false);
                constraintToolsList.setVisibility(View.VISIBLE);
                stickerList.setVisibility(View.GONE);
                stickerColorLayout.setVisibility(View.GONE);
                functionLayout.setVisibility(View.GONE);
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
            }
        });
        // The main and text tool strips scroll sideways; their adapters were created as fields
        // with this activity as listener, so a tap on a tool arrives in onMainToolSelected or
        // onTextOptionSelected.
        LinearLayoutManager constraintToolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        constraintToolsList.setLayoutManager(constraintToolsLayoutManager);
        constraintToolsList.setAdapter(constraintToolAdapter);
        LinearLayoutManager textToolsLayoutManager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
        textToolsList.setLayoutManager(textToolsLayoutManager);
        textToolsList.setAdapter(textToolAdapter);

        // The option lists also scroll sideways. setHasFixedSize tells RecyclerView that adapter
        // changes do not alter the list's own size, which matters here because the handlers swap
        // in a fresh adapter each time a panel is opened.
        LinearLayoutManager colorTextLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        colorTextList.setLayoutManager(colorTextLayoutManager);
        colorTextList.setHasFixedSize(true);
        LinearLayoutManager fontLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        fontList.setLayoutManager(fontLayoutManager);
        fontList.setHasFixedSize(true);
        LinearLayoutManager bgColorLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        bgColorList.setLayoutManager(bgColorLayoutManager);
        bgColorList.setHasFixedSize(true);
        LinearLayoutManager gradientLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gradientList.setLayoutManager(gradientLayoutManager);
        gradientList.setHasFixedSize(true);
        LinearLayoutManager stickerLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        stickerList.setLayoutManager(stickerLayoutManager);
        stickerList.setHasFixedSize(true);
        LinearLayoutManager backgroundLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        backgroundList.setLayoutManager(backgroundLayoutManager);
        backgroundList.setHasFixedSize(true);
        LinearLayoutManager stickerColorLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        stickerColorList.setLayoutManager(stickerColorLayoutManager);
        stickerColorList.setHasFixedSize(true);
        LinearLayoutManager framesLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        framesList.setLayoutManager(framesLayoutManager);
        framesList.setHasFixedSize(true);
        LinearLayoutManager gradientColorLayoutManager = new LinearLayoutManager(getApplicationContext(), LinearLayoutManager.HORIZONTAL, false);
        gradientColorList.setLayoutManager(gradientColorLayoutManager);
        gradientColorList.setHasFixedSize(true);

        // Default background picture, so FILTER and BLUR have a bitmap before the user picks one.
        // The cast needs R.drawable.bb to be a bitmap resource; any other drawable type throws
        // ClassCastException here.
        currentBitmap = ((BitmapDrawable) getResources().getDrawable(R.drawable.bb)).getBitmap();
        // The slider starts at 1; no listener is attached yet, so the default picture is shown
        // unblurred.
        blurSeek.setProgress(1);


        // Starts with a square picture area; a picked image later replaces this ratio through
        // setRatio.
        resetRatio();
        backgroundImage.setVisibility(View.VISIBLE);
        backgroundImage.setImageBitmap(currentBitmap);
        colorImageView.setVisibility(View.GONE);
    }


    /**
     * Adds a white, empty text sticker to stickerContainer with the next counter id.
     * removeEmptyStickers runs first so a text sticker left empty from an earlier add is dropped
     * instead of piling up behind the new one.
     */
    private void addTextSticker() {
        removeEmptyStickers();
        stickerCounter++;
        final StickerTextView stickerTextView = new StickerTextView(this);
        stickerTextView.setColorText(Color.WHITE);
        stickerTextView.setId(stickerCounter);
        stickerContainer.addView(stickerTextView);
        // bringToFront moves the tapped sticker to the last child index, so the loop below, which
        // assigns selectedText for each text sticker in child order, finishes with the tapped
        // sticker selected.
        stickerTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                stickerTextView.bringToFront();

                int stickerCount = stickerContainer.getChildCount();
                for (int i = 0; i < stickerCount; i++) {
                    if (stickerContainer.getChildAt(i) instanceof StickerTextView) {
                        selectedText = findViewById(stickerContainer.getChildAt(i).getId());

                        // Re-attaches the edit button handler on every text sticker at each tap.
                        // The handler slides the text tool strip in and shows functionLayout with
                        // all nine text option panels and the background panels closed, so the
                        // user starts from the option list.
                        selectedText.editButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                setToolPanelVisible(true);
                                textToolsList.setVisibility(View.VISIBLE);
                                constraintToolsList.setVisibility(View.VISIBLE);
                                stickerList.setVisibility(View.GONE);
                                stickerColorLayout.setVisibility(View.GONE);
                                functionLayout.setVisibility(View.VISIBLE);
                                colorTextLayout.setVisibility(View.GONE);
                                fontTextLayout.setVisibility(View.GONE);
                                backgroundTextLayout.setVisibility(View.GONE);
                                fontShadowLayout.setVisibility(View.GONE);
                                gradientLayout.setVisibility(View.GONE);
                                strokeLayout.setVisibility(View.GONE);
                                alignmentLayout.setVisibility(View.GONE);
                                spacingLayout.setVisibility(View.GONE);
                                scaleLayout.setVisibility(View.GONE);
                                opacityLayout.setVisibility(View.GONE);
                                backgroundLayout.setVisibility(View.GONE);
                                blurLayout.setVisibility(View.GONE);
                                framesLayout.setVisibility(View.GONE);
                                gradientPanelLayout.setVisibility(View.GONE);
                            }
                        });

                    }

                }
                // Runs after selectedText is recorded, deselecting every sticker and dropping
                // empty text stickers; selectedText keeps its value.
                removeEmptyStickers();
            }
        });
    }


    /**
     * Walks stickerContainer's children, calls deselect on each text, image or emoji sticker,
     * removes text stickers whose text is empty and hides the soft keyboard; other child types are
     * left alone. Called before adding a sticker, on taps, and before saving, so saved images are
     * captured with stickers deselected.
     */
    private void removeEmptyStickers() {
        int stickerCount = stickerContainer.getChildCount();
        // Counts down, so removing a child shifts none of the ones still to come.
        for (int i = stickerCount - 1; i >= 0; i--) {
            if (stickerContainer.getChildAt(i) instanceof StickerTextView) {
                // The child is fetched again by its counter id through findViewById, which
                // searches the whole window, so this relies on sticker ids not matching another
                // view's id.
                StickerTextView s = findViewById(stickerContainer.getChildAt(i).getId());
                s.deselect();
                if (s.textView.getText().toString().isEmpty()) {
                    stickerContainer.removeView(s);
                }
                // Runs once per text sticker found; hideKeyboard absorbs the case where nothing
                // has focus.
                hideKeyboard(MainActivity.this);
            } else if (stickerContainer.getChildAt(i) instanceof StickerBase) {
                StickerBase s = findViewById(stickerContainer.getChildAt(i).getId());
                s.deselect();
            } else if (stickerContainer.getChildAt(i) instanceof EmojiStickerView) {
                EmojiStickerView s = findViewById(stickerContainer.getChildAt(i).getId());
                s.deselect();
            }
        }
    }


    /**
     * Puts the screen back into its idle state before capturing: stickers are deselected and every
     * option panel is closed, then saveFrame is drawn into its drawing cache and the bitmap goes
     * to saveBitmap. Called from SaveImageTask, the exit dialog and onSaveRequested, on the main
     * thread in each case.
     */
    @SuppressLint("MissingPermission")
    private void saveImage() {
        removeEmptyStickers();
        setToolPanelVisible(false);
        constraintToolsList.setVisibility(View.VISIBLE);
        stickerList.setVisibility(View.GONE);
        stickerColorLayout.setVisibility(View.GONE);
        functionLayout.setVisibility(View.GONE);
        colorTextLayout.setVisibility(View.GONE);
        fontTextLayout.setVisibility(View.GONE);
        backgroundTextLayout.setVisibility(View.GONE);
        fontShadowLayout.setVisibility(View.GONE);
        gradientLayout.setVisibility(View.GONE);
        strokeLayout.setVisibility(View.GONE);
        alignmentLayout.setVisibility(View.GONE);
        spacingLayout.setVisibility(View.GONE);
        scaleLayout.setVisibility(View.GONE);
        opacityLayout.setVisibility(View.GONE);
        backgroundLayout.setVisibility(View.GONE);
        blurLayout.setVisibility(View.GONE);
        framesLayout.setVisibility(View.GONE);
        gradientPanelLayout.setVisibility(View.GONE);
        // The drawing cache has to be enabled and built before getDrawingCache returns the current
        // rendering of saveFrame; it is switched off again once the bitmap has been taken.
        saveFrame.setDrawingCacheEnabled(true);
        saveFrame.buildDrawingCache();
        // Options are built with trimming on and transparency off, so the capture is passed
        // through ImageUtils.trimBitmap before saving.
        SaveOptions saveOptions = new SaveOptions.SaveOptionsBuilder().setTransparent(false).setTrimEnabled(true).build();
        Bitmap capturedBitmap;
        if (saveOptions.isTrimEnabled())
            capturedBitmap = ImageUtils.trimBitmap(saveFrame.getDrawingCache());
        else
            capturedBitmap = saveFrame.getDrawingCache();
        saveFrame.setDrawingCacheEnabled(false);
        saveBitmap(capturedBitmap);
    }

    /**
     * Returns a new PNG path inside a folder named after the app_name string at the external
     * storage root, or null when that folder cannot be created; saveBitmap treats null as a
     * storage or permission failure and shows a toast. The name is EditEffect_ followed by
     * day-month-year and hour:minute:second, so two saves within one second get the same name and
     * the later file replaces the earlier.
     */
    private File createOutputFile() {
        File mediaStorageDir = new File(Environment.
                getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name));
        // Create the storage directory if it does not exist
        if (!mediaStorageDir.exists()) {
            if (!mediaStorageDir.mkdirs()) {

                return null;
            }
        }
        // The pattern gives one-second resolution; the name ends in .png to match the format
        // saveBitmap writes.
        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("dd-MM-yyyy_HH:mm:ss").format(new Date());
        String imgname = "EditEffect_" + timeStamp + ".png";
        return new File(mediaStorageDir.getPath() + File.separator + imgname);
    }

    private String currentImagePath;

    /**
     * Creates an empty .jpg in the public DCIM/Camera folder for the camera app to write into, and
     * records its location in currentImagePath for the capture branch of onActivityResult.
     * createTempFile inserts random digits between the JPEG_timestamp_ prefix and the suffix, so
     * names stay unique; it throws IOException when the folder does not exist, and the caller then
     * prints the error and starts no camera.
     */
    private File createTempImageFile() throws IOException {

        @SuppressLint("SimpleDateFormat") String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        String imageFileName = "JPEG_" + timeStamp + "_";
        File storageDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM), "Camera");
        File image = File.createTempFile(
                imageFileName,
                ".jpg",
                storageDir
        );
        currentImagePath = "file://" + image.getAbsolutePath();
        return image;
    }

    /**
     * Each toggle flips one panel between VISIBLE and GONE. The text option cases pair one toggle
     * with hiding the other eight text panels, so at most one text panel is open after any text
     * option is chosen.
     */
    private void toggleScaleLayout() {
        scaleLayout.setVisibility(scaleLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleSpacingLayout() {
        spacingLayout.setVisibility(spacingLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleAlignmentLayout() {
        alignmentLayout.setVisibility(alignmentLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleStrokeLayout() {
        strokeLayout.setVisibility(strokeLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    }

    private void toggleGradientLayout() {
        gradientLayout.setVisibility(gradientLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    }

    /**
     * Hides the soft keyboard for the focused view's window. getCurrentFocus can return null; the
     * exception that follows is caught and ignored, so callers do not check focus first.
     */
    private void hideKeyboard(MainActivity mainActivity) {
        try {
            InputMethodManager inputMethodManager = (InputMethodManager) mainActivity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(mainActivity.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    private void toggleShadowLayout() {
        fontShadowLayout.setVisibility(fontShadowLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleBackgroundLayout() {
        backgroundTextLayout.setVisibility(backgroundTextLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    }

    private void toggleFontLayout() {
        fontTextLayout.setVisibility(fontTextLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
    }

    private void toggleColorTextLayout() {
        colorTextLayout.setVisibility(colorTextLayout.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);

    }

    /**
     * Width and height of the ratio last applied to changingView, for example 5 and 6 for a tall
     * picture; the FILTER tool passes them to the filter screen.
     */
    private int ratioX, ratioY;


    /**
     * Returns the picture area to square by writing a 1:1 dimension ratio for changingView into a
     * fresh clone of rootLayout's constraints, and resets ratioX and ratioY to match.
     */
    private void resetRatio() {
        ratioX = 1;
        ratioY = 1;
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.setDimensionRatio(changingView.getId(), ratioX + ":" + ratioY);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Last blur radius chosen on the slider; blurBitmap clamps it into the range the blur accepts.
     */
    private static float blurRadius = 1;

    /**
     * Unblurred source picture. Blur output goes to backgroundImage and is not stored here, so
     * moving the slider from 20 down to 5 gives a radius-5 blur of this bitmap rather than
     * blurring an already blurred one. Static, so it survives a new activity instance.
     */
    private static Bitmap currentBitmap;

    /**
     * The picture area whose dimension ratio resetRatio and setRatio change.
     */
    private RelativeLayout changingView;
    /**
     * The view drawn into a bitmap when saving; what it contains is what the PNG shows.
     */
    private FrameLayout saveFrame;
    /**
     * Text sticker the text option listeners write to; set when a text sticker is tapped and null
     * until the first such tap, so those listeners depend on a prior tap.
     */
    private StickerTextView selectedText;
    /**
     * Parent of every sticker view; the counter ids of its children drive selection and cleanup.
     */
    private RelativeLayout stickerContainer;


    /**
     * Sticker opacity from slider progress divided by 10, so progress 3 gives 0.3; reapplied
     * whenever the sticker colour changes.
     */
    private static float stickerOpacity = 1;
    /**
     * Colour last applied to an image sticker; the sticker colour picker opens at this value.
     */
    private static int stickerColor = Color.WHITE;


    private ImageView backgroundImage;
    private RelativeLayout functionLayout;
    private LinearLayout colorTextLayout;
    private RecyclerView colorTextList;
    private SeekBar colorOpacitySeek;
    private ImageView colorWheel;
    private LinearLayout fontTextLayout;
    private RecyclerView fontList;
    private LinearLayout backgroundTextLayout;

    /**
     * Alpha applied to backgroundImage and colorImageView by the opacity slider, as progress
     * divided by 10, so progress 4 gives 0.4.
     */
    private static float mainOpacity = 1;
    private LinearLayout opacityLayout;
    private SeekBar opacitySeek;


    /**
     * Horizontal and vertical stretch of the selected text, from slider progress divided by 10, so
     * progress 15 gives 1.5.
     */
    private static float scaleY = 1, scaleX = 1;
    /**
     * letterSpace is progress divided by 10 and lineSpace progress divided by 5, so progress 10
     * gives 1.0 and 2.0 respectively.
     */
    private static float letterSpace = 0, lineSpace = 1;
    /**
     * Alignment last chosen in the alignment panel; the three buttons set START, CENTER or END
     * combined with vertical centring.
     */
    private static int gravity = Gravity.CENTER;

    /**
     * Stroke width taken straight from the slider progress, with no scaling.
     */
    private static float strokeSize = 0;
    private static int strokeColor = Color.WHITE;

    /**
     * The three gradient stops; a gradient preset sets all three at once, while each swatch picker
     * changes one.
     */
    private static int gradientBottomColor = Color.WHITE;
    private static int gradientCenterColor = Color.WHITE;
    private static int gradientTopColor = Color.WHITE;

    /**
     * Shadow offsets hold progress minus 50, so progress 50 means no shift and progress 20 means
     * -30; intensityOffset is the raw progress.
     */
    private static int xOffset = 1;
    private static int intensityOffset = 1;
    private static int yOffset = 1;
    private static int shadowColor = Color.WHITE;
    /**
     * The background colour used until one is picked.
     */
    private static int bgColor = Color.WHITE;
    /**
     * Alpha from 0 to 255 for the text background drawable; kept so a newly picked background
     * colour keeps the chosen opacity.
     */
    private static int bgAlpha = 255;
    /**
     * Text opacity as progress divided by 255, so progress 128 gives about 0.50.
     */
    private static float textAlpha = 255;
    private static Typeface fontTypeface = Typeface.DEFAULT;
    private static int textColor = Color.WHITE;

    /**
     * Turns imageView's background into a coloured dot with a white rim. LayerDrawable by default
     * insets each layer by the padding of the layers before it, so the coloured oval sits 3 pixels
     * inside the white one and the white shows as a ring. Used for the shadow and stroke swatches.
     */
    private void tintShapeView(ImageView imageView, int color) {
        imageView.setVisibility(View.VISIBLE);
        ShapeDrawable oval = new ShapeDrawable(new OvalShape());
        oval.setIntrinsicHeight(50);
        oval.setIntrinsicWidth(50);
        oval.setBounds(new Rect(0, 0, 10, 10));
        oval.getPaint().setColor(color);


        ShapeDrawable ringOval = new ShapeDrawable(new OvalShape());
        ringOval.setIntrinsicHeight(20);
        ringOval.setIntrinsicWidth(20);
        ringOval.setBounds(new Rect(0, 0, 10, 10));
        ringOval.getPaint().setColor(Color.WHITE);
        ringOval.setPadding(3, 3, 3, 3);


        Drawable[] layers = {ringOval, oval};
        LayerDrawable layerDrawable = new LayerDrawable(layers);

        imageView.setBackgroundDrawable(layerDrawable);

    }

    /**
     * Slides the text tool strip in or out by rewiring its horizontal constraints. Showing pins
     * both edges to the parent; hiding pins its start edge to the parent's end and clears the end
     * edge, which places the strip just past the right edge of the screen. The change is animated
     * over 350 ms with an anticipate-overshoot curve.
     */
    private void setToolPanelVisible(boolean toolPanelVisible) {
        this.toolPanelVisible = toolPanelVisible;
        constraintSet.clone(rootLayout);
        if (toolPanelVisible) {
            //Make changes to constraint view
            constraintSet.clear(textToolsList.getId(), ConstraintSet.START);
            constraintSet.connect(textToolsList.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.START);
            constraintSet.connect(textToolsList.getId(), ConstraintSet.END, ConstraintSet.PARENT_ID, ConstraintSet.END);
        } else {
            constraintSet.connect(textToolsList.getId(), ConstraintSet.START, ConstraintSet.PARENT_ID, ConstraintSet.END);
            constraintSet.clear(textToolsList.getId(), ConstraintSet.END);
        }

        ChangeBounds transition = new ChangeBounds();
        transition.setDuration(350L);
        transition.setInterpolator(new AnticipateOvershootInterpolator(1.0f));
        // beginDelayedTransition must come before applyTo so the transition records the old bounds
        // and animates to the new ones; reversed, the strip would jump.
        TransitionManager.beginDelayedTransition(rootLayout, transition);
        constraintSet.applyTo(rootLayout);
    }


    private int readExifRotation(Context context, Uri imageUri) {
        int rotateDegree = 0;
        try {
            context.getContentResolver().notifyChange(imageUri, null);
            ExifInterface exif = new ExifInterface(imageUri.getPath());
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);

            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotateDegree = 90;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotateDegree = 180;
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    rotateDegree = 270;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return rotateDegree;
    }


    /**
     * Rotates by angle degrees; createBitmap recomputes the bounds, so a 4000x3000 picture turned
     * 90 degrees comes back 3000x4000, and the filter flag smooths the resampled pixels.
     */
    private Bitmap rotateImage(Bitmap bitmap, int angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(),
                matrix, true);
    }


    /**
     * Writes bitmap as a PNG to the path from createOutputFile. On success it tells photoEditor
     * about the file, shows a toast and opens the saved-images screen; a missing file or an I/O
     * error ends in a toast instead.
     */
    private void saveBitmap(Bitmap bitmap) {
        File file = createOutputFile();
        if (file == null) {
            Toast.makeText(getApplicationContext(), "Error creating media file, check storage permissions:", Toast.LENGTH_LONG).show();
            return;
        }
        FileOutputStream fos = null;
        try {
            file.createNewFile();
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality argument of 100 leaves the output unchanged.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            fos.close();
            // Runs only after the stream has been flushed and closed, so the editor and the next
            // screen see the finished file.
            photoEditor.notifyImageSaved(file);
            Toast.makeText(getApplicationContext(), " Saved successfully", Toast.LENGTH_SHORT).show();
            startActivity(new Intent(MainActivity.this, SaveImageGallary.class));
            System.out.println("filePath == " + file.getPath());

        } catch (FileNotFoundException e) {
            Toast.makeText(getApplicationContext(), "File not found: ",
                    Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // On a write error the stream may still be open, so it is closed here before the
            // toast; the success path closed it above.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
            Toast.makeText(getApplicationContext(), "Error accessing file: ",
                    Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Adds an emoji sticker showing emojiData with the next counter id. It is created with the
     * application context, and its tap handler just raises it and runs removeEmptyStickers; unlike
     * text and image stickers it gets no edit button wiring.
     */
    private void addEmojiSticker(String emojiData) {
        removeEmptyStickers();

        stickerCounter++;
        final EmojiStickerView emojiSticker = new EmojiStickerView(getApplicationContext());
        emojiSticker.setColorText(Color.WHITE);
        emojiSticker.setText(emojiData);
        emojiSticker.setId(stickerCounter);
        stickerContainer.addView(emojiSticker);
        emojiSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emojiSticker.bringToFront();
                removeEmptyStickers();
            }
        });
    }


    /**
     * Shrinks bitmap so its longer side is 1000 pixels while keeping the aspect ratio. A 4000x3000
     * picture has ratio 1.333 and becomes 1000x750; a 3000x4000 one has ratio 0.75 and becomes
     * 750x1000; a square one takes the else branch and becomes 1000x1000.
     */
    private Bitmap scaleDownBitmap(Bitmap bitmap) {
        int newWidth;
        int newHeight;

        float aspectRatio = ((float) bitmap.getWidth()) / bitmap.getHeight();
        if (aspectRatio > 1) {
            newWidth = 1000;
            newHeight = (int) (1000 / aspectRatio);
        } else {
            newHeight = 1000;
            newWidth = (int) (1000 * aspectRatio);
        }

        return Bitmap.createScaledBitmap(bitmap, newWidth, newHeight, true);
    }

    // Rounded-corner fill used as the text sticker background
    private Drawable createRoundedBackground(int color) {
        // Eight radii give each of the four corners a 20-pixel horizontal and vertical radius;
        // with no inset the shape is a solid filled rounded rectangle rather than a frame.
        RoundRectShape shape = new RoundRectShape(new float[]{20, 20, 20, 20, 20, 20, 20, 20},
                null, null);
        ShapeDrawable drawable = new ShapeDrawable(shape);
        drawable.getPaint().setColor(color);
        drawable.getPaint().setStyle(Paint.Style.FILL);
        drawable.getPaint().setAntiAlias(true);
        drawable.getPaint().setFlags(Paint.ANTI_ALIAS_FLAG);
        return drawable;
    }

    /**
     * Callback from the sticker dialog: the chosen bitmap is wrapped in a resource-aware
     * BitmapDrawable, which sets its density for this screen, and added as an image sticker.
     */
    @Override
    public void onBitmapPicked(Bitmap bitmap) {
        addDrawableSticker(new BitmapDrawable(getResources(), bitmap));
    }


    /**
     * Adds an image sticker with the next counter id. Tapping it selects it, and its edit button
     * opens the sticker colour panel, whose swatches, wheel and opacity slider then act on
     * selectedSticker.
     */
    private void addDrawableSticker(Drawable drawable) {
        removeEmptyStickers();
        stickerCounter++;
        final StickerBase imageSticker = new StickerBase(this, drawable);
        stickerContainer.addView(imageSticker);
        // The id is set after addView here, while text stickers get theirs before; stickers are
        // looked up by id only on later taps, so either order works.
        imageSticker.setId(stickerCounter);
        // As with text stickers, bringToFront makes the tapped sticker the last child, so the loop
        // leaves selectedSticker pointing at it.
        imageSticker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageSticker.bringToFront();
                int stickerCount = stickerContainer.getChildCount();
                for (int i = 0; i < stickerCount; i++) {
                    if (stickerContainer.getChildAt(i) instanceof StickerBase) {
                        selectedSticker = findViewById(stickerContainer.getChildAt(i).getId());
                        // The edit button toggles the sticker colour panel. Opening it hides
                        // functionLayout and the sticker list, makes the main tool strip invisible
                        // and slides the text strip away; closing it brings back functionLayout
                        // and both tool strips. In both cases the background panels close and
                        // fresh listeners are bound to selectedSticker.
                        selectedSticker.editButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (stickerColorLayout.getVisibility() == View.GONE) {
                                    functionLayout.setVisibility(View.GONE);
                                    constraintToolsList.setVisibility(View.INVISIBLE);
                                    setToolPanelVisible(false);
                                    stickerList.setVisibility(View.GONE);
                                    stickerColorLayout.setVisibility(View.VISIBLE);
                                } else {
                                    functionLayout.setVisibility(View.VISIBLE);
                                    constraintToolsList.setVisibility(View.VISIBLE);
                                    textToolsList.setVisibility(View.VISIBLE);
                                    stickerList.setVisibility(View.GONE);
                                    stickerColorLayout.setVisibility(View.GONE);
                                }
                                framesLayout.setVisibility(View.GONE);
                                gradientPanelLayout.setVisibility(View.GONE);
                                blurLayout.setVisibility(View.GONE);
                                opacityLayout.setVisibility(View.GONE);
                                backgroundLayout.setVisibility(View.GONE);

                                TextColorAdapter textColorAdapter = new TextColorAdapter(MainActivity.this);
                                textColorAdapter.setListener(new TextColorAdapter.TextColorListener() {
                                    @Override
                                    public void onColorSelected(int color) {
                                        stickerColor = color;
                                        selectedSticker.setColor(stickerColor);
                                        selectedSticker.setOpacity(stickerOpacity);
                                    }
                                });
                                stickerColorList.setAdapter(textColorAdapter);
                                stickerColorWheel.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        ColorPickerBuilder.with(MainActivity.this)
                                                .setTitleRes(R.string.color_dialog_title)
                                                .initialColor(stickerColor)
                                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                                .density(12)
                                                .setOnColorChangeListener(new ColorChangeListener() {
                                                    @Override
                                                    public void onColorChanged(int selectedColor) {
                                                    }
                                                })
                                                .setOnColorCancelListener(new ColorCancelListener() {
                                                    @Override
                                                    public void onCancel(int color) {

                                                    }
                                                })
                                                .setPositiveButton("ok", new ColorPickerCallback() {
                                                    @Override
                                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                                        // The wheel result is applied the same way as a
                                                        // swatch: colour first, then the stored opacity.
                                                        stickerColor = selectedColor;
                                                        selectedSticker.setColor(stickerColor);
                                                        selectedSticker.setOpacity(stickerOpacity);
                                                        StringBuilder myColors = null;

                                                        if (allColors != null) {
                                                            myColors = new StringBuilder("Color List:");
                                                            for (Integer color : allColors) {
                                                                if (color != null)
                                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                                            }
                                                        }
                                                    }
                                                })
                                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {

                                                    }
                                                })
                                                .showColorEdit(true)
                                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                                .build()
                                                .show();
                                    }
                                });
                                stickerOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                                    @Override
                                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                                        // Progress divided by 10, so progress 3 gives 0.3.
                                        stickerOpacity = seekBar.getProgress() / 10f;
                                        selectedSticker.setOpacity(stickerOpacity);
                                    }

                                    @Override
                                    public void onStartTrackingTouch(SeekBar seekBar) {

                                    }

                                    @Override
                                    public void onStopTrackingTouch(SeekBar seekBar) {

                                    }
                                });


                            }
                        });
                    }
                }
                removeEmptyStickers();
            }
        });
    }


    private LinearLayout blurLayout;
    private SeekBar blurSeek;
    private RecyclerView framesList;
    private ImageView frameImageView;
    private LinearLayout framesLayout;
    private ImageView frameClearView;
    private LinearLayout gradientPanelLayout;
    private RecyclerView gradientColorList;

    private RelativeLayout stickerColorLayout;
    private StickerBase selectedSticker;
    private SeekBar stickerOpacitySeek;
    private RecyclerView stickerColorList;
    private ImageView stickerColorWheel;
    private RecyclerView stickerList;
    /**
     * Created once in onCreate and reused; setStickers replaces its content before each show.
     */
    private StickerDialogFragment stickerFragment;
    private EmojiDialogFragment emojiFragment;
    private ProgressBar downloadSpinner;
    private LinearLayout gradientLayout;
    private ImageView gradientTopView;
    private ImageView gradientCenterView;
    private ImageView gradientBottomView;
    private RecyclerView gradientList;
    private LinearLayout strokeLayout;
    private ImageView strokeColorView;
    private SeekBar strokeWidthSeek;
    private LinearLayout alignmentLayout;
    private ImageView leftGravityView;
    private ImageView centerGravityView;
    private ImageView rightGravityView;
    private LinearLayout spacingLayout;
    private SeekBar lineSpaceSeek;
    private SeekBar letterSpaceSeek;
    private LinearLayout scaleLayout;
    private SeekBar scaleXSeek;
    private SeekBar scaleYSeek;
    private RecyclerView bgColorList;
    private SeekBar bgColorOpacitySeek;
    private ImageView bgColorWheel;
    private LinearLayout fontShadowLayout;
    private ImageView shadowColorView;
    private SeekBar intensitySeek;
    private SeekBar xOffsetSeek;
    private SeekBar yOffsetSeek;
    private LinearLayout backgroundLayout;
    private RecyclerView backgroundList;
    private ImageView colorImageView;


    /**
     * Called by the emoji dialog with the chosen emoji text, which becomes a new emoji sticker.
     */
    @Override
    public void onEmojiPicked(String emojiData) {
        addEmojiSticker(emojiData);
    }

    /**
     * Handles the text tool strip. Each option hides the other eight text panels and toggles its
     * own, then installs a fresh adapter and listeners for that panel; those listeners store the
     * new value in a static field and apply it to selectedText, so they need a text sticker to
     * have been tapped first.
     */
    @Override
    public void onTextOptionSelected(TextOption textOption) {
        switch (textOption) {
            case TEXT_ADD:
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                // All nine text panels are closed before the new sticker is added, so no panel
                // stays bound to the previous selection.
                addTextSticker();
                break;
            case TEXT_COLOR:
                toggleColorTextLayout();
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                // A fresh adapter is installed each time the colour option is chosen; its listener
                // writes to whichever sticker selectedText names when a swatch is tapped.
                final TextColorAdapter textColorAdapter = new TextColorAdapter(MainActivity.this);
                textColorAdapter.setListener(new TextColorAdapter.TextColorListener() {
                    @Override
                    public void onColorSelected(int color) {
                        textColor = color;
                        selectedText.setColorText(textColor);
                    }
                });
                colorTextList.setAdapter(textColorAdapter);

                colorOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // The listener ignores any earlier value, so reopening the panel and
                        // moving the slider replaces the opacity rather than scaling it.
                        textAlpha = i / 255f;
                        selectedText.setTextAlpha(textAlpha);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });

                colorWheel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // This wheel opens at white regardless of textColor, while the other
                        // pickers open at their stored colour.
                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitle("Select Color")
                                .initialColor(Color.WHITE)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {
                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        textColor = selectedColor;
                                        selectedText.setColorText(textColor);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();
                    }
                });
                break;
            case TEXT_FONT:
                toggleFontLayout();
                colorTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                FontAdapter fontAdapter = new FontAdapter(MainActivity.this);
                fontAdapter.setListener(new FontAdapter.FontListener() {
                    @Override
                    public void onFontSelected(Typeface typeface) {
                        fontTypeface = typeface;
                        selectedText.setFont(fontTypeface);
                    }
                });
                fontList.setAdapter(fontAdapter);
                break;
            case TEXT_BACKGROUND_COLOR:
                toggleBackgroundLayout();
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                final TextColorAdapter bgColorAdapter = new TextColorAdapter(MainActivity.this);
                bgColorAdapter.setListener(new TextColorAdapter.TextColorListener() {
                    @Override
                    public void onColorSelected(int color) {
                        bgColor = color;
                        // A new rounded drawable is made for each colour, and bgAlpha is applied
                        // afterwards because the fresh drawable starts at full drawable alpha.
                        selectedText.setBackground(createRoundedBackground(bgColor));
                        selectedText.getBackground().setAlpha(bgAlpha);
                    }
                });
                bgColorList.setAdapter(bgColorAdapter);
                bgColorOpacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // The background is rebuilt from bgColor before the alpha is set, and the
                        // raw progress is used as the 0 to 255 drawable alpha, so progress 128 is
                        // about half opacity.
                        selectedText.setBackground(createRoundedBackground(bgColor));
                        bgAlpha = seekBar.getProgress();
                        selectedText.getBackground().setAlpha(bgAlpha);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                bgColorWheel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitleRes(R.string.color_dialog_title)
                                .initialColor(bgColor)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {
                                    }
                                })
                                .setOnColorCancelListener(new ColorCancelListener() {
                                    @Override
                                    public void onCancel(int color) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        bgColor = selectedColor;
                                        selectedText.setBackground(createRoundedBackground(bgColor));
                                        selectedText.getBackground().setAlpha(bgAlpha);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();
                    }
                });
                break;
            case TEXT_SHADOW:
                toggleShadowLayout();
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                // The shadow swatch opens a picker at the current shadowColor; confirming repaints
                // the swatch and the text shadow.
                shadowColorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitleRes(R.string.color_dialog_title)
                                .initialColor(shadowColor)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {

                                    }
                                })
                                .setOnColorCancelListener(new ColorCancelListener() {
                                    @Override
                                    public void onCancel(int color) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        shadowColor = selectedColor;
                                        // The swatch is redrawn as a ringed dot in the new colour
                                        // so the panel shows the current choice.
                                        tintShapeView(shadowColorView, shadowColor);
                                        selectedText.setShadowColor(shadowColor);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();

                    }
                });
                // Intensity, horizontal and vertical offset each come from their own slider and
                // are applied to the selected text separately, so moving one leaves the other two
                // as they were.
                intensitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                        intensityOffset = seekBar.getProgress();
                        System.out.println("hghghh== " + intensityOffset);
                        selectedText.setIntensityOffset(intensityOffset);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                xOffsetSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                        xOffset = seekBar.getProgress();
                        // Progress minus 50: progress 50 gives no shift and progress 80 gives +30.
                        xOffset = xOffset - 50;
                        selectedText.setXOffset(xOffset);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                yOffsetSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                        yOffset = seekBar.getProgress();
                        // Same centring as the horizontal offset: progress 10 gives -40.
                        yOffset = yOffset - 50;
                        selectedText.setYOffset(yOffset);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
            case TEXT_GRADIENT:
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                toggleGradientLayout();
                GradientAdapter gradientAdapter = new GradientAdapter(MainActivity.this);
                gradientAdapter.setListener(new GradientAdapter.GradientListener() {
                    @Override
                    public void onGradientSelected(GradientColors gradient) {
                        // A preset replaces all three stops at once, applies them to the text and
                        // repaints the three swatches to match.
                        gradientTopColor = gradient.getTopColor();
                        gradientCenterColor = gradient.getCenterColor();
                        gradientBottomColor = gradient.getBottomColor();

                        selectedText.setGradient(gradientTopColor, gradientCenterColor, gradientBottomColor);
                        gradientTopView.setBackgroundColor(gradientTopColor);
                        gradientCenterView.setBackgroundColor(gradientCenterColor);
                        gradientBottomView.setBackgroundColor(gradientBottomColor);
                    }
                });
                gradientList.setAdapter(gradientAdapter);
                // The top, centre and bottom swatches each open a picker that changes one stop
                // through its own setter, leaving the other two stops as they are.
                gradientTopView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitleRes(R.string.color_dialog_title)
                                .initialColor(gradientTopColor)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {

                                    }
                                })
                                .setOnColorCancelListener(new ColorCancelListener() {
                                    @Override
                                    public void onCancel(int color) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        gradientTopColor = selectedColor;
                                        gradientTopView.setBackgroundColor(gradientTopColor);
                                        selectedText.setGradientTop(gradientTopColor);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();
                    }
                });
                gradientCenterView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitleRes(R.string.color_dialog_title)
                                .initialColor(gradientCenterColor)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {

                                    }
                                })
                                .setOnColorCancelListener(new ColorCancelListener() {
                                    @Override
                                    public void onCancel(int color) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        gradientCenterColor = selectedColor;
                                        gradientCenterView.setBackgroundColor(gradientCenterColor);

                                        selectedText.setGradientCenter(gradientCenterColor);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();
                    }
                });
                gradientBottomView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitleRes(R.string.color_dialog_title)
                                .initialColor(gradientBottomColor)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {

                                    }
                                })
                                .setOnColorCancelListener(new ColorCancelListener() {
                                    @Override
                                    public void onCancel(int color) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        gradientBottomColor = selectedColor;
                                        gradientBottomView.setBackgroundColor(gradientBottomColor);
                                        selectedText.setGradientBottom(gradientBottomColor);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();
                    }
                });
                break;
            case TEXT_STROKE:
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                alignmentLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                toggleStrokeLayout();
                strokeColorView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ColorPickerBuilder.with(MainActivity.this)
                                .setTitleRes(R.string.color_dialog_title)
                                .initialColor(strokeColor)
                                .wheelType(ColorPickerStyle.WheelType.FLOWER)
                                .density(12)
                                .setOnColorChangeListener(new ColorChangeListener() {
                                    @Override
                                    public void onColorChanged(int selectedColor) {
                                    }
                                })
                                .setOnColorCancelListener(new ColorCancelListener() {
                                    @Override
                                    public void onCancel(int color) {

                                    }
                                })
                                .setPositiveButton("ok", new ColorPickerCallback() {
                                    @Override
                                    public void onColorPicked(DialogInterface d, int selectedColor, Integer[] allColors) {
                                        strokeColor = selectedColor;
                                        tintShapeView(strokeColorView, strokeColor);
                                        selectedText.setStrokeColor(strokeColor);
                                        StringBuilder myColors = null;

                                        if (allColors != null) {
                                            myColors = new StringBuilder("Color List:");
                                            for (Integer color : allColors) {
                                                if (color != null)
                                                    myColors.append("\r\n#").append(Integer.toHexString(color).toUpperCase());
                                            }
                                        }
                                    }
                                })
                                .setNegativeButton("cancel", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {

                                    }
                                })
                                .showColorEdit(true)
                                .setColorEditTextColor(ContextCompat.getColor(MainActivity.this, android.R.color.holo_blue_bright))
                                .build()
                                .show();
                    }
                });
                strokeWidthSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Raw progress, so progress 6 gives a stroke size of 6.
                        strokeSize = seekBar.getProgress();
                        selectedText.setStrokeSize(strokeSize);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
            case TEXT_GRAVITY:
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                toggleAlignmentLayout();
                leftGravityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // START and END rather than LEFT and RIGHT, so the alignment follows the
                        // layout direction in right-to-left locales.
                        gravity = Gravity.START | Gravity.CENTER_VERTICAL;
                        selectedText.setGravitySet(gravity);
                    }
                });
                centerGravityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gravity = Gravity.CENTER;
                        selectedText.setGravitySet(gravity);
                    }
                });
                rightGravityView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gravity = Gravity.END | Gravity.CENTER_VERTICAL;
                        selectedText.setGravitySet(gravity);
                    }
                });
                break;
            case TEXT_SPACING:
                alignmentLayout.setVisibility(View.GONE);
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                scaleLayout.setVisibility(View.GONE);
                toggleSpacingLayout();
                lineSpaceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress divided by 5, so progress 10 gives a line spacing of 2.0.
                        lineSpace = i / 5f;

                        selectedText.setLineSpacing(lineSpace);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                letterSpaceSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Progress divided by 10, so progress 3 gives a letter spacing of 0.3.
                        letterSpace = i / 10f;
                        selectedText.setLetterSpace(letterSpace);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
            case TEXT_SCALING:
                alignmentLayout.setVisibility(View.GONE);
                colorTextLayout.setVisibility(View.GONE);
                fontTextLayout.setVisibility(View.GONE);
                backgroundTextLayout.setVisibility(View.GONE);
                fontShadowLayout.setVisibility(View.GONE);
                gradientLayout.setVisibility(View.GONE);
                strokeLayout.setVisibility(View.GONE);
                spacingLayout.setVisibility(View.GONE);
                toggleScaleLayout();
                scaleXSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        // Scaling is applied to the whole sticker view through setScaleX and
                        // setScaleY; progress 5 gives half width.
                        scaleX = seekBar.getProgress() / 10f;
                        selectedText.setScaleX(scaleX);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                scaleYSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {
                        scaleY = seekBar.getProgress() / 10f;
                        selectedText.setScaleY(scaleY);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
        }
    }

    /**
     * Handles the main tool strip. The panel tools close the other background panels and toggle
     * their own, then bind fresh listeners; GALLARY opens a chooser, and the chooser and FILTER
     * start other activities whose results arrive in onActivityResult.
     */
    @Override
    public void onMainToolSelected(MainTool toolType) {
        switch (toolType) {
            case GALLARY:
                final CharSequence[] items = {"Take Photo", "Choose from Gallary",
                        "Cancel"};
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setTitle("Add Photo!");
                builder.setItems(items, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int item) {
                        // Items are matched by their label text, so renaming an entry in items
                        // needs the same change in these comparisons.
                        if (items[item].equals("Take Photo")) {
                            try {
                                Intent takePictureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                                // The camera writes to the temp file through a content URI from
                                // the FileProvider authority, which has to match a provider the
                                // app declares or getUriForFile throws. If creating the file
                                // throws IOException, it is printed and no camera starts.
                                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(MainActivity.this, "bralerel.photoeditor.provider", createTempImageFile()));
                                startActivityForResult(takePictureIntent, captureRequestCode);
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        } else if (items[item].equals("Choose from Gallary")) {
                            Intent pickPhoto = new Intent(Intent.ACTION_PICK);
                            pickPhoto.setType("image/*");
                            pickPhoto.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"image/jpeg", "image/png"});
                            startActivityForResult(pickPhoto, galleryRequestCode);
                        } else if (items[item].equals("Cancel")) {
                            dialog.dismiss();
                        }
                    }
                });
                builder.show();

                break;
            case TEXT:
                functionLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                backgroundLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                addTextSticker();
                break;
            case OPACITY:
                // When an interstitial has finished loading, the loading dialog covers the screen
                // and ShowAdRunnable shows the ad one second later. The opacity panel toggles
                // whether or not an ad is shown.
                if (interstitialAd != null && interstitialAd.isAdLoaded()) {
                    loadingDialog.show();
                    // The Handler is created on the main thread, so the runnable also runs there
                    // and may touch the dialogs.
                    Handler handler = new Handler();
                    handler.postDelayed(new ShowAdRunnable(), 1000);
                }
                backgroundLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                if (opacityLayout.getVisibility() == View.GONE) {
                    opacityLayout.setVisibility(View.VISIBLE);
                } else {
                    opacityLayout.setVisibility(View.GONE);
                }
                opacitySeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                        // Opacity is applied as view alpha to both background views, so it shows
                        // in the saved capture without changing currentBitmap.
                        mainOpacity = seekBar.getProgress() / 10f;
                        backgroundImage.setAlpha(mainOpacity);
                        colorImageView.setAlpha(mainOpacity);
                    }

                    public void onStartTrackingTouch(SeekBar seekBar) {
                    }

                    public void onStopTrackingTouch(SeekBar seekBar) {
                    }
                });
                break;
            case FILTER:
                backgroundLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                // currentBitmap is set by initViews, so the toast covers the time before that has
                // run.
                if (currentBitmap == null) {
                    Toast.makeText(MainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent(this, ImageFilterActivity.class);
                    // The bitmap and ratio go to the filter screen through static FilterShared
                    // fields rather than the intent; the result returns under request code 103.
                    FilterShared.bitmap = currentBitmap;
                    FilterShared.ratioX = ratioX;
                    FilterShared.ratioY = ratioY;
                    startActivityForResult(intent, 103);
                }
                break;
            case EMOJI:
                backgroundLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                // The emoji fragment is created once in onCreate; picks come back through
                // onEmojiPicked.
                emojiFragment.show(getSupportFragmentManager(), emojiFragment.getTag());
                break;
            case STICKER:
                if (stickerList.getVisibility() == View.VISIBLE) {
                    stickerList.setVisibility(View.GONE);
                } else {
                    stickerList.setVisibility(View.VISIBLE);
                }
                backgroundLayout.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                StickerAdapter stickerAdapter = new StickerAdapter(this);
                stickerAdapter.setListener(new StickerAdapter.StickerListener() {
                    // The category position selects one resource array, for example position 0
                    // gives the 30 a-drawables and position 2 the 60 c-drawables; positions
                    // outside 0 to 15 return without opening the dialog.
                    @Override
                    public void onCategorySelected(int position) {
                        int[] stickerArray;
                        if (position == 0) {
                            stickerArray = new int[]{R.drawable.a1,
                                    R.drawable.a2,
                                    R.drawable.a3,
                                    R.drawable.a4,
                                    R.drawable.a5,
                                    R.drawable.a6,
                                    R.drawable.a7,
                                    R.drawable.a8,
                                    R.drawable.a9,
                                    R.drawable.a10,
                                    R.drawable.a11,
                                    R.drawable.a12,
                                    R.drawable.a13,
                                    R.drawable.a14,
                                    R.drawable.a15,
                                    R.drawable.a16,
                                    R.drawable.a17,
                                    R.drawable.a18,
                                    R.drawable.a19,
                                    R.drawable.a20,
                                    R.drawable.a21,
                                    R.drawable.a22,
                                    R.drawable.a23,
                                    R.drawable.a24,
                                    R.drawable.a25,
                                    R.drawable.a26,
                                    R.drawable.a27,
                                    R.drawable.a28,
                                    R.drawable.a29,
                                    R.drawable.a30};
                        } else if (position == 1) {
                            stickerArray = new int[]{R.drawable.b1,
                                    R.drawable.b2,
                                    R.drawable.b3,
                                    R.drawable.b4,
                                    R.drawable.b5,
                                    R.drawable.b6,
                                    R.drawable.b7,
                                    R.drawable.b8,
                                    R.drawable.b9,
                                    R.drawable.b10,
                                    R.drawable.b11,
                                    R.drawable.b12,
                                    R.drawable.b13,
                                    R.drawable.b14,
                                    R.drawable.b15,
                                    R.drawable.b16,
                                    R.drawable.b17,
                                    R.drawable.b18,
                                    R.drawable.b19,
                                    R.drawable.b20,
                                    R.drawable.b21,
                                    R.drawable.b22,
                                    R.drawable.b23,
                                    R.drawable.b24,
                                    R.drawable.b25,
                                    R.drawable.b26,
                                    R.drawable.b27,
                                    R.drawable.b28,
                                    R.drawable.b29,
                                    R.drawable.b30,
                                    R.drawable.b31,
                                    R.drawable.b32,
                                    R.drawable.b33,
                                    R.drawable.b34,
                                    R.drawable.b35,
                                    R.drawable.b36,
                                    R.drawable.b37,
                                    R.drawable.b38,
                                    R.drawable.b39,
                                    R.drawable.b40,
                                    R.drawable.b41,
                                    R.drawable.b42,
                                    R.drawable.b43,
                                    R.drawable.b44,
                                    R.drawable.b45,
                                    R.drawable.b46,
                                    R.drawable.b47,
                                    R.drawable.b48,
                                    R.drawable.b49,
                                    R.drawable.b50,
                                    R.drawable.b51,
                                    R.drawable.b52,
                                    R.drawable.b53,
                                    R.drawable.b54};
                        } else if (position == 2) {
                            stickerArray = new int[]{R.drawable.c1,
                                    R.drawable.c2,
                                    R.drawable.c3,
                                    R.drawable.c4,
                                    R.drawable.c5,
                                    R.drawable.c6,
                                    R.drawable.c7,
                                    R.drawable.c8,
                                    R.drawable.c9,
                                    R.drawable.c10,
                                    R.drawable.c11,
                                    R.drawable.c12,
                                    R.drawable.c13,
                                    R.drawable.c14,
                                    R.drawable.c15,
                                    R.drawable.c16,
                                    R.drawable.c17,
                                    R.drawable.c18,
                                    R.drawable.c19,
                                    R.drawable.c20,
                                    R.drawable.c21,
                                    R.drawable.c22,
                                    R.drawable.c23,
                                    R.drawable.c24,
                                    R.drawable.c25,
                                    R.drawable.c26,
                                    R.drawable.c27,
                                    R.drawable.c28,
                                    R.drawable.c29,
                                    R.drawable.c30,
                                    R.drawable.c31,
                                    R.drawable.c32,
                                    R.drawable.c33,
                                    R.drawable.c34,
                                    R.drawable.c35,
                                    R.drawable.c36,
                                    R.drawable.c37,
                                    R.drawable.c38,
                                    R.drawable.c39,
                                    R.drawable.c40,
                                    R.drawable.c41,
                                    R.drawable.c42,
                                    R.drawable.c43,
                                    R.drawable.c44,
                                    R.drawable.c45,
                                    R.drawable.c46,
                                    R.drawable.c47,
                                    R.drawable.c48,
                                    R.drawable.c49,
                                    R.drawable.c50,
                                    R.drawable.c51,
                                    R.drawable.c52,
                                    R.drawable.c53,
                                    R.drawable.c54,
                                    R.drawable.c55,
                                    R.drawable.c56,
                                    R.drawable.c57,
                                    R.drawable.c58,
                                    R.drawable.c59,
                                    R.drawable.c60,};
                        } else if (position == 3) {
                            stickerArray = new int[]{R.drawable.d1,
                                    R.drawable.d2,
                                    R.drawable.d3,
                                    R.drawable.d4,
                                    R.drawable.d5,
                                    R.drawable.d6,
                                    R.drawable.d7,
                                    R.drawable.d8,
                                    R.drawable.d9,
                                    R.drawable.d10,
                                    R.drawable.d11,
                                    R.drawable.d12,
                                    R.drawable.d13,
                                    R.drawable.d14,
                                    R.drawable.d15,
                                    R.drawable.d16,
                                    R.drawable.d17,
                                    R.drawable.d18,
                                    R.drawable.d19,
                                    R.drawable.d20,
                                    R.drawable.d21,
                                    R.drawable.d22,
                                    R.drawable.d23,
                                    R.drawable.d24,
                                    R.drawable.d25,
                                    R.drawable.d26,
                                    R.drawable.d27,
                                    R.drawable.d28,
                                    R.drawable.d29,
                                    R.drawable.d30,
                                    R.drawable.d31,
                                    R.drawable.d32,
                                    R.drawable.d33,
                                    R.drawable.d34,
                                    R.drawable.d35,
                                    R.drawable.d36,
                                    R.drawable.d37,
                                    R.drawable.d38,
                                    R.drawable.d39,
                                    R.drawable.d40,
                                    R.drawable.d41,
                                    R.drawable.d42,
                                    R.drawable.d43,
                                    R.drawable.d44,
                                    R.drawable.d45,
                                    R.drawable.d46,
                                    R.drawable.d47,
                                    R.drawable.d48,
                                    R.drawable.d49,
                                    R.drawable.d50,
                                    R.drawable.d51,
                                    R.drawable.d52,
                                    R.drawable.d53,
                                    R.drawable.d54,
                                    R.drawable.d55,
                                    R.drawable.d56,
                                    R.drawable.d57,
                                    R.drawable.d58,
                                    R.drawable.d59,
                                    R.drawable.d60,
                                    R.drawable.d61,
                                    R.drawable.d62};
                        } else if (position == 4) {
                            stickerArray = new int[]{R.drawable.e1,
                                    R.drawable.e2,
                                    R.drawable.e3,
                                    R.drawable.e4,
                                    R.drawable.e5,
                                    R.drawable.e6,
                                    R.drawable.e7,
                                    R.drawable.e8,
                                    R.drawable.e9,
                                    R.drawable.e10,
                                    R.drawable.e11,
                                    R.drawable.e12,
                                    R.drawable.e13,
                                    R.drawable.e14,
                                    R.drawable.e15,
                                    R.drawable.e16,
                                    R.drawable.e17,
                                    R.drawable.e18,
                                    R.drawable.e19,
                                    R.drawable.e20,
                                    R.drawable.e21,
                                    R.drawable.e22,
                                    R.drawable.e23,
                                    R.drawable.e24,
                                    R.drawable.e25,
                                    R.drawable.e26,
                                    R.drawable.e27,
                                    R.drawable.e28,
                                    R.drawable.e29,
                                    R.drawable.e30,
                                    R.drawable.e31,
                                    R.drawable.e32,
                                    R.drawable.e33,
                                    R.drawable.e34,
                                    R.drawable.e35,
                                    R.drawable.e36,
                                    R.drawable.e37,
                                    R.drawable.e38,
                                    R.drawable.e39,
                                    R.drawable.e40};
                        } else if (position == 5) {
                            stickerArray = new int[]{R.drawable.f1,
                                    R.drawable.f2,
                                    R.drawable.f3,
                                    R.drawable.f4,
                                    R.drawable.f5,
                                    R.drawable.f6,
                                    R.drawable.f7,
                                    R.drawable.f8,
                                    R.drawable.f9,
                                    R.drawable.f10,
                                    R.drawable.f11,
                                    R.drawable.f12,
                                    R.drawable.f13,
                                    R.drawable.f14,
                                    R.drawable.f15,
                                    R.drawable.f16,
                                    R.drawable.f17,
                                    R.drawable.f18,
                                    R.drawable.f19,
                                    R.drawable.f20};
                        } else if (position == 6) {
                            stickerArray = new int[]{R.drawable.g1,
                                    R.drawable.g2,
                                    R.drawable.g3,
                                    R.drawable.g4,
                                    R.drawable.g5,
                                    R.drawable.g6,
                                    R.drawable.g7,
                                    R.drawable.g8,
                                    R.drawable.g9,
                                    R.drawable.g10,
                                    R.drawable.g11,
                                    R.drawable.g12,
                                    R.drawable.g13,
                                    R.drawable.g14,
                                    R.drawable.g15,
                                    R.drawable.g16};

                        } else if (position == 7) {
                            stickerArray = new int[]{R.drawable.h1,
                                    R.drawable.h2,
                                    R.drawable.h3,
                                    R.drawable.h4,
                                    R.drawable.h5,
                                    R.drawable.h6,
                                    R.drawable.h7,
                                    R.drawable.h8,
                                    R.drawable.h9,
                                    R.drawable.h10,
                                    R.drawable.h11,
                                    R.drawable.h12,
                                    R.drawable.h13,
                                    R.drawable.h14,
                                    R.drawable.h15};

                        } else if (position == 8) {
                            stickerArray = new int[]{R.drawable.i1,
                                    R.drawable.i2,
                                    R.drawable.i3,
                                    R.drawable.i4,
                                    R.drawable.i5,
                                    R.drawable.i6,
                                    R.drawable.i7,
                                    R.drawable.i8,
                                    R.drawable.i9,
                                    R.drawable.i10,
                                    R.drawable.i11,
                                    R.drawable.i12,
                                    R.drawable.i13,
                                    R.drawable.i14,
                                    R.drawable.i15,
                                    R.drawable.i16,
                                    R.drawable.i17,
                                    R.drawable.i18,
                                    R.drawable.i19,
                                    R.drawable.i20};
                        } else if (position == 9) {
                            stickerArray = new int[]{R.drawable.j1,
                                    R.drawable.j2,
                                    R.drawable.j3,
                                    R.drawable.j4,
                                    R.drawable.j5,
                                    R.drawable.j6,
                                    R.drawable.j7,
                                    R.drawable.j8,
                                    R.drawable.j9,
                                    R.drawable.j10,
                                    R.drawable.j11,
                                    R.drawable.j12,
                                    R.drawable.j13,
                                    R.drawable.j14,
                                    R.drawable.j15};
                        } else if (position == 10) {
                            stickerArray = new int[]{R.drawable.k1,
                                    R.drawable.k2,
                                    R.drawable.k3,
                                    R.drawable.k4,
                                    R.drawable.k5,
                                    R.drawable.k6,
                                    R.drawable.k7,
                                    R.drawable.k8,
                                    R.drawable.k9,
                                    R.drawable.k10,
                                    R.drawable.k11,
                                    R.drawable.k12,
                                    R.drawable.k13,
                                    R.drawable.k14,
                                    R.drawable.k15,
                                    R.drawable.k16,
                                    R.drawable.k17,
                                    R.drawable.k18,
                                    R.drawable.k19,
                                    R.drawable.k20};
                        } else if (position == 11) {
                            stickerArray = new int[]{R.drawable.l1,
                                    R.drawable.l2,
                                    R.drawable.l3,
                                    R.drawable.l4,
                                    R.drawable.l5,
                                    R.drawable.l6,
                                    R.drawable.l7,
                                    R.drawable.l8,
                                    R.drawable.l9,
                                    R.drawable.l10,
                                    R.drawable.l11,
                                    R.drawable.l12,
                                    R.drawable.l13,
                                    R.drawable.l14,
                                    R.drawable.l15,
                                    R.drawable.l16,
                                    R.drawable.l17,
                                    R.drawable.l18,
                                    R.drawable.l19,
                                    R.drawable.l20,
                                    R.drawable.l21,
                                    R.drawable.l22,
                                    R.drawable.l23,
                                    R.drawable.l24,
                                    R.drawable.l25,
                                    R.drawable.l26,
                                    R.drawable.l27,
                                    R.drawable.l28,
                                    R.drawable.l29,
                                    R.drawable.l30,
                                    R.drawable.l31,
                                    R.drawable.l32,
                                    R.drawable.l33,
                                    R.drawable.l34,
                                    R.drawable.l35};
                        } else if (position == 12) {
                            stickerArray = new int[]{R.drawable.m1,
                                    R.drawable.m2,
                                    R.drawable.m3,
                                    R.drawable.m4,
                                    R.drawable.m5,
                                    R.drawable.m6,
                                    R.drawable.m7,
                                    R.drawable.m8,
                                    R.drawable.m9,
                                    R.drawable.m10,
                                    R.drawable.m11,
                                    R.drawable.m12,
                                    R.drawable.m13,
                                    R.drawable.m14,
                                    R.drawable.m15,
                                    R.drawable.m16,
                                    R.drawable.m17,
                                    R.drawable.m18,
                                    R.drawable.m19,
                                    R.drawable.m20,
                                    R.drawable.m21,
                                    R.drawable.m22,
                                    R.drawable.m23,
                                    R.drawable.m24};
                        } else if (position == 13) {
                            stickerArray = new int[]{R.drawable.n1,
                                    R.drawable.n2,
                                    R.drawable.n3,
                                    R.drawable.n4,
                                    R.drawable.n5,
                                    R.drawable.n6,
                                    R.drawable.n7,
                                    R.drawable.n8,
                                    R.drawable.n9,
                                    R.drawable.n10,
                                    R.drawable.n11,
                                    R.drawable.n12,
                                    R.drawable.n13,
                                    R.drawable.n14,
                                    R.drawable.n15,
                                    R.drawable.n16,
                                    R.drawable.n17,
                                    R.drawable.n18,
                                    R.drawable.n19,
                                    R.drawable.n20,
                                    R.drawable.n21,
                                    R.drawable.n22,
                                    R.drawable.n23,
                                    R.drawable.n24,
                                    R.drawable.n25,
                                    R.drawable.n26,
                                    R.drawable.n27,
                                    R.drawable.n28,
                                    R.drawable.n29,
                                    R.drawable.n30,
                                    R.drawable.n31,
                                    R.drawable.n32,
                                    R.drawable.n33,
                                    R.drawable.n34,
                                    R.drawable.n35,
                                    R.drawable.n36,
                                    R.drawable.n37,
                                    R.drawable.n38,
                                    R.drawable.n39,
                                    R.drawable.n40};
                        } else if (position == 14) {
                            stickerArray = new int[]{R.drawable.o1,
                                    R.drawable.o2,
                                    R.drawable.o3,
                                    R.drawable.o4,
                                    R.drawable.o5,
                                    R.drawable.o6,
                                    R.drawable.o7,
                                    R.drawable.o8,
                                    R.drawable.o9,
                                    R.drawable.o10,
                                    R.drawable.o11,
                                    R.drawable.o12,
                                    R.drawable.o13,
                                    R.drawable.o14,
                                    R.drawable.o15,
                                    R.drawable.o16,
                                    R.drawable.o17,
                                    R.drawable.o18,
                                    R.drawable.o19,
                                    R.drawable.o20,
                                    R.drawable.o21,
                                    R.drawable.o22,
                                    R.drawable.o23,
                                    R.drawable.o24,
                                    R.drawable.o25,
                                    R.drawable.o26,
                                    R.drawable.o27,
                                    R.drawable.o28,
                                    R.drawable.o29,
                                    R.drawable.o30,
                                    R.drawable.o31,
                                    R.drawable.o32,
                                    R.drawable.o33,
                                    R.drawable.o34,
                                    R.drawable.o35,
                                    R.drawable.o36,
                                    R.drawable.o37,
                                    R.drawable.o38,
                                    R.drawable.o39,
                                    R.drawable.o40
                            };


                        } else if (position == 15) {
                            stickerArray = new int[]{R.drawable.p1,
                                    R.drawable.p2,
                                    R.drawable.p3,
                                    R.drawable.p4,
                                    R.drawable.p5,
                                    R.drawable.p6,
                                    R.drawable.p7,
                                    R.drawable.p8,
                                    R.drawable.p9,
                                    R.drawable.p10,
                                    R.drawable.p11,
                                    R.drawable.p12,
                                    R.drawable.p13,
                                    R.drawable.p14,
                                    R.drawable.p15,
                                    R.drawable.p16,
                                    R.drawable.p17,
                                    R.drawable.p18,
                                    R.drawable.p19,
                                    R.drawable.p20};
                        } else {
                            return;
                        }
                        // The array is set before show, so the dialog opens with the chosen
                        // category's stickers.
                        stickerFragment.setStickers(stickerArray);
                        stickerFragment.show(getSupportFragmentManager(), stickerFragment.getTag());
                    }
                });
                stickerList.setAdapter(stickerAdapter);
                break;
            case BLUR:
                backgroundLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                framesLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                // The toast replaces the panel when there is no picture, but the slider listener
                // below is bound in both cases.
                if (currentBitmap == null) {
                    Toast.makeText(MainActivity.this, "Please select image", Toast.LENGTH_SHORT).show();
                } else {
                    if (blurLayout.getVisibility() == View.GONE) {
                        blurLayout.setVisibility(View.VISIBLE);
                    } else {
                        blurLayout.setVisibility(View.GONE);
                    }
                }
                // The slider range of 0 to 25 matches the radius range blurBitmap accepts, with 0
                // raised to 0.01. Each move blurs currentBitmap afresh, synchronously on the main
                // thread, so large pictures make the slider slower.
                blurSeek.setMax(25);
                blurSeek.setKeyProgressIncrement(1);
                blurSeek.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                    @Override
                    public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

                        blurRadius = seekBar.getProgress();
                        Bitmap blurBitmap = blurBitmap(currentBitmap, 1, blurRadius);
                        backgroundImage.setImageBitmap(blurBitmap);
                    }

                    @Override
                    public void onStartTrackingTouch(SeekBar seekBar) {

                    }

                    @Override
                    public void onStopTrackingTouch(SeekBar seekBar) {

                    }
                });
                break;
            case FRAMES:
                backgroundLayout.setVisibility(View.GONE);
                stickerList.setVisibility(View.GONE);
                opacityLayout.setVisibility(View.GONE);
                blurLayout.setVisibility(View.GONE);
                gradientPanelLayout.setVisibility(View.GONE);
                if (framesLayout.getVisibility() == View.VISIBLE) {
                    framesLayout.setVisibility(View.GONE);
                } else {
                    framesLayout.setVisibility(View.VISIBLE);
                }
                FrameAdapter frameAdapter = new FrameAdapter(MainActivity.this);
                frameAdapter.setListener(new FrameAdapter.FrameListener() {
                    @Override
                    public void onFrameSelected(int frameResId) {
                        // The frame is an overlay drawable on its own view, so choosing another
                        // frame replaces it and the clear button just hides the view.
                        frameImageView.setVisibility(View.VISIBLE);
                        Drawable drawable = getResources().getDrawable(frameResId);
                        frameImageView.setImageDrawable(drawable);
                    }
                });
                framesList.setAdapter(frameAdapter);
                frameClearView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        frameImageView.setVisibility(View.GONE);
                    }
                });
                break;


        }
    }

    /**
     * Decodes uri with sample sizes 5, 3, 2 and 1 in turn and stops at the first result at least
     * 1000 pixels wide, or after sample size 1. The decoder rounds a sample size down to a power
     * of two, so a 4000-pixel-wide picture stops at the first try with 1000 pixels, while a
     * 3000-wide one gives 750 and then 1500.
     */
    private Bitmap loadBitmap(Context context, Uri uri) {
        Bitmap result;
        int[] sampleSizes = {5, 3, 2, 1};
        int i = 0;
        do {
            result = decodeSampled(context, uri, sampleSizes[i]);
            i++;
        } while (result.getWidth() < 1000 && i < sampleSizes.length);
        return result;
    }

    private Bitmap decodeSampled(Context context, Uri uri, int sampleSize) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = sampleSize;
        AssetFileDescriptor fileDescriptor = null;
        try {
            fileDescriptor = context.getContentResolver().openAssetFileDescriptor(uri, "r");
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        Bitmap bitmap = BitmapFactory.decodeFileDescriptor(
                fileDescriptor.getFileDescriptor(), null, options);
        try {
            fileDescriptor.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /**
     * Same turn as rotateImage, except that an angle of 0 returns the input bitmap itself without
     * a copy.
     */
    private Bitmap rotateBitmap(Bitmap bitmap, int rotateDegree) {
        Bitmap rotatedBitmap;
        if (rotateDegree != 0) {
            Matrix matrix = new Matrix();
            matrix.postRotate(rotateDegree);
            rotatedBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        } else {
            rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }

    /**
     * Blurs bmp into a new ARGB_8888 bitmap of the same size with the RenderScript intrinsic
     * Gaussian blur, whose radius has to lie above 0 and at most 25. Out-of-range values are
     * clamped first, so 0 becomes 0.01 and 40 becomes 25. A RenderScript context is created and
     * destroyed on each call.
     */
    @SuppressLint("NewApi")
    private Bitmap blurBitmap(Bitmap bmp, int color, float blurRadius) {
        if (blurRadius <= 0) {
            blurRadius = 0.01f;
        } else if (blurRadius > 25) {
            blurRadius = 25;
        }
        Bitmap blurredBitmap = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(),
                Bitmap.Config.ARGB_8888);
        RenderScript renderScript = RenderScript.create(this);
        Allocation inputAllocation = Allocation.createFromBitmap(renderScript, bmp);
        // The output allocation wraps the new bitmap, and copyTo brings the blurred pixels back
        // into it after forEach has run.
        Allocation outputAllocation = Allocation.createFromBitmap(renderScript, blurredBitmap);
        ScriptIntrinsicBlur scriptIntrinsicBlur = ScriptIntrinsicBlur
                .create(renderScript, Element.U8_4(renderScript));
        scriptIntrinsicBlur.setInput(inputAllocation);
        scriptIntrinsicBlur.setRadius(blurRadius);
        scriptIntrinsicBlur.forEach(outputAllocation);
        outputAllocation.copyTo(blurredBitmap);
        renderScript.destroy();
        return blurredBitmap;
    }

    /**
     * Like readExifRotation but reads EXIF from a file path and lets IOException reach the caller.
     * Only the three pure rotations are applied; normal and flipped orientations return the bitmap
     * as decoded.
     */
    private Bitmap applyExifRotation(Bitmap bitmap, String path) throws IOException {
        Bitmap rotatedBitmap;
        ExifInterface exif = new ExifInterface(path);
        int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        int angle = 0;
        switch (orientation) {
            case ExifInterface.ORIENTATION_ROTATE_90:
                angle = 90;
                break;
            case ExifInterface.ORIENTATION_ROTATE_180:
                angle = 180;
                break;
            case ExifInterface.ORIENTATION_ROTATE_270:
                angle = 270;
                break;
        }
        if (angle != 0) {
            rotatedBitmap = rotateImage(bitmap, angle);
        } else {
            rotatedBitmap = bitmap;
        }
        return rotatedBitmap;
    }



    /**
     * Writes ratioX:ratioY, for example "5:6", as changingView's dimension ratio. The ratioX and
     * ratioY fields are not touched here; callers that need them set them separately.
     */
    private void setRatio(int ratioX, int ratioY) {
        ConstraintSet constraintSet = new ConstraintSet();
        constraintSet.clone(rootLayout);
        constraintSet.setDimensionRatio(changingView.getId(), ratioX + ":" + ratioY);
        constraintSet.applyTo(rootLayout);
    }

    /**
     * Editor callback: a request with isImageSaved set runs the same capture and save as the save
     * button; other requests do nothing here.
     */
    @Override
    public void onSaveRequested(boolean isImageSaved, String img) {
        //When request for saving received from Photo Editor class
        if (isImageSaved)
            saveImage();
    }

    /**
     * Opens a full-screen editor for a text sticker's AutoResizeTextView. The placeholder "Double
     * tap to edit" appears as an empty field; Done copies the field back, including an empty
     * string, while the close button discards the edit and the clear button only empties the
     * field.
     */
    public void showTextEditDialog(final AutoResizeTextView textView) {
        final Dialog dialog = new Dialog(this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        dialog.setContentView(R.layout.dialog_text);
        ImageView dismiss = dialog.findViewById(R.id.close_dismiss);
        ImageView clear = dialog.findViewById(R.id.clear_text);
        ImageView done = dialog.findViewById(R.id.done_text);
        final EditText editText = dialog.findViewById(R.id.dialog_edit_text);
        dialog.show();
        editText.setText(textView.getText().toString().equals("Double tap to edit") ? "" : textView.getText().toString());
        dismiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        clear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editText.setText("");
            }
        });

        done.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                textView.setText(editText.getText().toString());
                dialog.dismiss();
            }
        });
    }


    /**
     * Creates the interstitial from the fb_fullscreen placement string and starts loading. The
     * listener callbacks are all empty, so the OPACITY tool learns that the ad is ready by calling
     * isAdLoaded.
     */
    public void loadInterstitialAd() {
        interstitialAd = new InterstitialAd(this, getString(R.string.fb_fullscreen));
        interstitialAd.loadAd();
        interstitialAd.setAdListener(new InterstitialAdListener() {
            @Override
            public void onError(Ad ad, AdError adError) {

            }

            @Override
            public void onAdLoaded(Ad ad) {

            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
    }

    private InterstitialAd interstitialAd;

    /**
     * Sets up a full-screen window, builds the ad, loading and exit dialogs, looks up every panel,
     * then settles permissions before initViews.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature and fullscreen flags come before setContentView, since
        // requestWindowFeature throws once content has been set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_mainedit);
        // The interstitial starts loading now so it may be ready by the time the OPACITY tool
        // checks it; the loading and exit dialogs are built but not shown.
        loadInterstitialAd();
        showLoadingDialog();
        AdView adView = new AdView(this, getString(R.string.fb_banner_50), AdSize.BANNER_HEIGHT_50);
        LinearLayout adContainer = findViewById(R.id.banner_container);
        adContainer.addView(adView);
        adView.loadAd();
        showExitDialog();
        // Every panel and list is looked up here before initViews runs, because initViews attaches
        // layout managers to several of them and would throw on a null list.
        changingView = findViewById(R.id.changing_view);
        saveFrame = findViewById(R.id.frame_view_save);
        backgroundImage = findViewById(R.id.background_image_main);
        functionLayout = findViewById(R.id.function_layout);
        frameImageView = findViewById(R.id.frame_view_set_image);
        colorTextLayout = findViewById(R.id.color_text_layouts);
        colorTextList = findViewById(R.id.color_text_recycler_view);
        colorOpacitySeek = findViewById(R.id.color_opacity);
        colorWheel = findViewById(R.id.color_select_wheel);
        fontTextLayout = findViewById(R.id.font_text_layout);
        fontList = findViewById(R.id.font_text_recycler_view);
        backgroundTextLayout = findViewById(R.id.background_text_layouts);
        bgColorList = findViewById(R.id.bgcolor_text_recycler_view);
        bgColorOpacitySeek = findViewById(R.id.background_color_opacity);
        bgColorWheel = findViewById(R.id.bg_color_wheel);

        fontShadowLayout = findViewById(R.id.font_shadow_layout);
        shadowColorView = findViewById(R.id.select_color_view);
        intensitySeek = findViewById(R.id.intensity_seekbar);
        xOffsetSeek = findViewById(R.id.x_offset_seekbar);
        yOffsetSeek = findViewById(R.id.y_offset_seebar);
        gradientLayout = findViewById(R.id.text_gradient_layout);
        gradientTopView = findViewById(R.id.gradient_color_view1);
        gradientCenterView = findViewById(R.id.gradient_color_view2);
        gradientBottomView = findViewById(R.id.gradient_color_view3);
        gradientList = findViewById(R.id.gradient_rv);
        strokeLayout = findViewById(R.id.text_stroke_layout);
        strokeColorView = findViewById(R.id.stroke_color);
        strokeWidthSeek = findViewById(R.id.stroke_width_seekbar);
        alignmentLayout = findViewById(R.id.text_alignment_layout);
        leftGravityView = findViewById(R.id.left_gravity_text);
        centerGravityView = findViewById(R.id.center_gravity_text);
        rightGravityView = findViewById(R.id.right_gravity_text);
        spacingLayout = findViewById(R.id.text_spacing_layout);
        lineSpaceSeek = findViewById(R.id.line_space_seekbar);
        letterSpaceSeek = findViewById(R.id.letter_space_seekbar);
        scaleLayout = findViewById(R.id.scale_linear_layout);
        scaleXSeek = findViewById(R.id.scale_x_seekbar);
        scaleYSeek = findViewById(R.id.scale_y_seekbar);
        opacityLayout = findViewById(R.id.main_opacity_bg_linear_layout);
        opacitySeek = findViewById(R.id.main_bg_opacity_seekbar);
        blurLayout = findViewById(R.id.main_blur_linear_layout);
        blurSeek = findViewById(R.id.main_blur_seekbar);
        stickerList = findViewById(R.id.sticker_rv);
        framesList = findViewById(R.id.frames_rv);
        framesLayout = findViewById(R.id.frame_layout_linear);
        frameClearView = findViewById(R.id.frame_clear_view);
        gradientPanelLayout = findViewById(R.id.gradient_layout_linear);
        gradientColorList = findViewById(R.id.gradient_color_rv);
        backgroundLayout = findViewById(R.id.background_layout);
        backgroundList = findViewById(R.id.background_rv);
        stickerColorLayout = findViewById(R.id.sticker_color_layouts);
        stickerOpacitySeek = findViewById(R.id.sticker_color_opacity);
        stickerColorList = findViewById(R.id.sticker_color_recycler_view);
        stickerColorWheel = findViewById(R.id.sticker_color_select_wheel);
        colorImageView = findViewById(R.id.color_imageview);
        downloadSpinner = findViewById(R.id.download_spin);
        downloadSpinner.setVisibility(View.GONE);
        // Paints the shadow and stroke swatches with their starting colours before the user picks
        // any.
        tintShapeView(shadowColorView, shadowColor);
        tintShapeView(strokeColorView, strokeColor);
        stickerFragment = new StickerDialogFragment();
        stickerFragment.setStickerListener(this);
        emojiFragment = new EmojiDialogFragment();
        emojiFragment.setEmojiListener(this);
        // On API 23 and later, a missing storage or camera permission defers initViews to
        // onRequestPermissionsResult, which calls it whatever the user answered. Earlier versions
        // grant permissions at install, so initViews runs at once.
        if (Build.VERSION.SDK_INT >= 23) {
            int hasReadStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE);
            int hasCam = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA);
            int hasStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE);
            if (hasStorage != PackageManager.PERMISSION_GRANTED || hasReadStorage != PackageManager.PERMISSION_GRANTED || hasCam != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 123);
            } else {
                initViews();
            }
        } else {
            initViews();
        }

    }

    /**
     * Built by showExitDialog in onCreate and shown by onBackPressed when no panel is open.
     */
    Dialog exitDialog;
    /**
     * Posted one second after the loading dialog appears; it dismisses that dialog and shows the
     * loaded interstitial.
     */
    public class ShowAdRunnable implements Runnable {
        @Override
        public void run() {
            loadingDialog.dismiss();
            interstitialAd.show();
        }
    }

    /**
     * Built by showLoadingDialog in onCreate and shown only on the OPACITY path while an ad is
     * pending.
     */
    Dialog loadingDialog;

    /**
     * Builds, but does not show, a non-cancellable dialog with a transparent window and a looping
     * Lottie animation from the adloading.json asset; OPACITY shows it and ShowAdRunnable
     * dismisses it.
     */
    public void showLoadingDialog() {
        loadingDialog = new Dialog(MainActivity.this);
        if (loadingDialog.getWindow() != null) {
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        loadingDialog.setContentView(R.layout.dialog_adloading);

        loadingDialog.setCancelable(false);
        loadingDialog.setCanceledOnTouchOutside(false);

        LottieAnimationView lottieAnimationView = loadingDialog.findViewById(R.id.lottianim);
        lottieAnimationView.setAnimation("adloading.json");
        lottieAnimationView.loop(true);
        lottieAnimationView.playAnimation();
    }


    /**
     * Builds the exit dialog. Yes saves the picture and closes the dialog, leaving the activity
     * running with the saved-images screen opened; discard finishes the activity; no only closes
     * the dialog. Six image tiles open store listings through openPlayStoreLink.
     */
    public void showExitDialog() {
        exitDialog = new Dialog(MainActivity.this);
        exitDialog.setContentView(R.layout.dialog_layout_exit_screen);
        exitDialog.setCancelable(true);
        TextView noDialog = exitDialog.findViewById(R.id.tv_no);
        TextView yesDialog = exitDialog.findViewById(R.id.tv_yes);
        TextView discardDialog = exitDialog.findViewById(R.id.tv_discard);
        ImageView a1 = exitDialog.findViewById(R.id.a1);
        ImageView a2 = exitDialog.findViewById(R.id.a2);
        ImageView a3 = exitDialog.findViewById(R.id.a3);
        ImageView a4 = exitDialog.findViewById(R.id.a4);
        ImageView a5 = exitDialog.findViewById(R.id.a5);
        ImageView a6 = exitDialog.findViewById(R.id.a6);
        noDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exitDialog.dismiss();
            }
        });
        yesDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                saveImage();
                exitDialog.dismiss();
            }

        });
        discardDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        a1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://play.google.com/store/apps/details?id=" + "com.example.moreapps.first";

                openPlayStoreLink(link);
            }
        });
        a2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://play.google.com/store/apps/details?id=" + "com.example.moreapps.second";

                openPlayStoreLink(link);
            }
        });
        a3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://play.google.com/store/apps/details?id=" + "com.example.moreapps.third";

                openPlayStoreLink(link);
            }
        });
        a4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://play.google.com/store/apps/details?id=" + "com.example.moreapps.fourth";

                openPlayStoreLink(link);
            }
        });
        a5.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://play.google.com/store/apps/details?id=" + "com.example.moreapps.fifth";

                openPlayStoreLink(link);
            }
        });
        a6.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String link = "http://play.google.com/store/apps/details?id=" + "com.example.moreapps.sixth";

                openPlayStoreLink(link);
            }
        });
    }

    /**
     * Restricts the VIEW intent to the Play Store package, so the listing opens in that app; when
     * it is not installed, startActivity throws ActivityNotFoundException and a toast is shown
     * instead.
     */
    private void openPlayStoreLink(String playStoreLink) {
        //start an intent to open Play Store application

        Intent intent = new Intent(Intent.ACTION_VIEW);
        //Set link which you want to open
        intent.setData(Uri.parse(playStoreLink));
        intent.setPackage("com.android.vending");
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(getApplicationContext(), "Google Play is not installed on the device.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs initViews whether or not the permissions were granted, since onCreate skipped it while
     * the request was pending.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        initViews();
    }

    /**
     * Sorts results by request code: 10001 carries a crop result, 103 a filtered picture, the
     * capture code a camera photo written to currentImagePath, and the gallery code a picked
     * image. Each branch decodes the picture into currentBitmap, sets the picture-area ratio and
     * shows backgroundImage in place of colorImageView.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // The crop screen returns a URI string under "crop" and the two ratio parts under
        // "f_ratio" and "s_ratio", each defaulting to 1.
        if (requestCode == 10001) {
            if (data == null) return;
            final String croppedFileUri = data.getStringExtra("crop");
            int finalXRatio = data.getIntExtra("f_ratio", 1);
            int finalYRatio = data.getIntExtra("s_ratio", 1);
            Uri uri = Uri.parse(croppedFileUri);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                //Down-sample large bitmaps
                if (bitmap.getWidth() >= 1000 || bitmap.getHeight() >= 1000) {
                    bitmap = scaleDownBitmap(bitmap);
                }
                setRatio(finalXRatio, finalYRatio);
                currentBitmap = bitmap;
                // The ratio is stored so the FILTER tool can pass it on to the filter screen.
                ratioX = finalXRatio;
                ratioY = finalYRatio;
                colorImageView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                backgroundImage.setImageBitmap(currentBitmap);
                // Resets the blur slider. If the BLUR tool has installed its listener and the
                // slider was elsewhere, this call fires it and the view shows a radius-1 blur of
                // the new picture.
                blurSeek.setProgress(1);
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (requestCode == 103) {
            if (data == null) {
                return;
            }
            String filterUri = data.getStringExtra("filter");
            // The filter screen uses different extra keys from the crop screen, "f_rat" and
            // "s_rat"; here the ratioX and ratioY fields keep their earlier values.
            int finalXRatio = data.getIntExtra("f_rat", 1);
            int finalYRatio = data.getIntExtra("s_rat", 1);
            Uri uri = Uri.parse(filterUri);
            try {
                Bitmap bitmap = MediaStore.Images.Media.getBitmap(this.getContentResolver(), uri);
                setRatio(finalXRatio, finalYRatio);
                colorImageView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                currentBitmap = bitmap;
                backgroundImage.setImageBitmap(currentBitmap);
                blurSeek.setProgress(1);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else if (requestCode == captureRequestCode && resultCode == RESULT_OK) {
            // Depends on currentImagePath, which was set by createTempImageFile when the capture
            // was launched; the result intent itself is not read. A cancelled capture leaves the
            // file empty, so only RESULT_OK is decoded.
            Uri imgURI = Uri.parse(currentImagePath);
            System.out.println("sdfhjkshjk== " + imgURI);

            // The photo is decoded from the path saved at launch and turned upright from its EXIF
            // orientation before being shown.
            currentBitmap = rotateBitmap(loadBitmap(getApplicationContext(), imgURI), readExifRotation(getApplicationContext(), imgURI));
            // Pictures under 800 pixels tall get a square area and taller ones a 5:6 area; a
            // 3000-pixel-tall photo gets 5:6.
            if (currentBitmap.getHeight() < 800) {
                ratioX = 1;
                ratioY = 1;
            } else {
                ratioX = 5;
                ratioY = 6;
            }
            setRatio(ratioX, ratioY);
            colorImageView.setVisibility(View.GONE);
            backgroundImage.setVisibility(View.VISIBLE);
            backgroundImage.setImageBitmap(currentBitmap);
            // CENTER_CROP fills the ratio area and crops whatever overflows, so no empty bands
            // show around the picture.
            backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);


        } else if (requestCode == galleryRequestCode && data != null) {
            Uri selectedImage = data.getData();
            // Resolves the picked content URI to a file path through the DATA column, because both
            // decodeFile and the EXIF read below take a path. A provider that gives no path is
            // read through the URI, and its picture is left unrotated.
            String[] filePathColumn = {MediaStore.Images.Media.DATA};
            Cursor cursor = getContentResolver().query(
                    selectedImage, filePathColumn, null, null, null);
            // Only the first row is read; the DATA column can be null, which the picturePath
            // checks below handle.
            cursor.moveToFirst();
            int columnIndex = cursor.getColumnIndex(filePathColumn[0]);
            String picturePath = cursor.getString(columnIndex);
            cursor.close();
            Bitmap thumbnail = picturePath != null ? BitmapFactory.decodeFile(picturePath)
                    : loadBitmap(getApplicationContext(), selectedImage);
            try {
                currentBitmap = picturePath != null ? applyExifRotation(thumbnail, picturePath) : thumbnail;
                // Same size rule as the capture branch: a 700-pixel-tall picture gets 1:1. If
                // applyExifRotation throws, currentBitmap and the view keep their previous
                // picture.
                if (currentBitmap.getHeight() < 800) {
                    ratioX = 1;
                    ratioY = 1;
                } else {
                    ratioX = 5;
                    ratioY = 6;
                }
                setRatio(ratioX, ratioY);
                colorImageView.setVisibility(View.GONE);
                backgroundImage.setVisibility(View.VISIBLE);
                backgroundImage.setImageBitmap(currentBitmap);
                backgroundImage.setScaleType(ImageView.ScaleType.CENTER_CROP);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Closes one layer per press, in priority order: the text tool strip together with
     * functionLayout and the colour panel, then the sticker colour panel, the sticker list, and
     * then one open background panel. Only when none of these is open does it show the exit
     * dialog, so the activity is not left directly.
     */
    @Override
    public void onBackPressed() {
        if (toolPanelVisible) {
            functionLayout.setVisibility(View.GONE);
            colorTextLayout.setVisibility(View.GONE);
            setToolPanelVisible(false);
        } else if (stickerColorLayout.getVisibility() == View.VISIBLE) {
            stickerColorLayout.setVisibility(View.GONE);
            constraintToolsList.setVisibility(View.VISIBLE);
        } else if (stickerList.getVisibility() == View.VISIBLE) {
            stickerList.setVisibility(View.GONE);
        } else {
            if (opacityLayout.getVisibility() == View.VISIBLE) {
                opacityLayout.setVisibility(View.GONE);
            } else if (backgroundLayout.getVisibility() == View.VISIBLE) {
                backgroundLayout.setVisibility(View.GONE);
            } else if (blurLayout.getVisibility() == View.VISIBLE) {
                blurLayout.setVisibility(View.GONE);
            } else if (framesLayout.getVisibility() == View.VISIBLE) {
                framesLayout.setVisibility(View.GONE);
            } else if (gradientPanelLayout.getVisibility() == View.VISIBLE) {
                gradientPanelLayout.setVisibility(View.GONE);
            } else {
                exitDialog.show();
            }
        }
    }

    /**
     * Shows the save spinner without blocking: the background step does no work, and
     * onPostExecute, which runs on the main thread, hides the spinner and calls saveImage, which
     * reads views and so has to run there.
     */
    private class SaveImageTask extends AsyncTask<Integer, String, String> {
        @Override
        protected String doInBackground(Integer... params) {
            return runInBackground(params);
        }

        /**
         * Does no work and returns null; the result is passed on unchanged to onSaveFinished.
         */
        protected String runInBackground(Integer... params) {
            return null;
        }


        @Override
        protected void onPostExecute(String result) {
            onSaveFinished(result);
        }

        /**
         * Hides the spinner before the capture, then runs saveImage.
         */
        protected void onSaveFinished(String result) {
            downloadSpinner.setVisibility(View.GONE);
            saveImage();
            super.onPostExecute(result);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }
    }

    /**
     * Only the save button is routed here; it shows the spinner and starts SaveImageTask, whose
     * post-execute step hides it again and saves.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.imgSave:

                downloadSpinner.setVisibility(View.VISIBLE);
                new SaveImageTask().execute();
                break;

        }
    }
}
