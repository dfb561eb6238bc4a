/*
 * Drives the collage editor end to end through AppFlow: each test starts with five one-colour
 * photos in the media store, walks from the launcher through the picker to the editor, then checks
 * slot bitmaps, the canvas background, padding, panel visibility, drag results and the saved file.
 * Slots are looked up by the plain view ids 1, 2 and so on, and the pattern and filter strip by
 * commonGallery1.
 */
package com.melneria.insta.square.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.DragEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melneria.insta.square.text.editor.utils.CustomLayout;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.DragEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Robolectric supplies the Android framework, so activities, views and bitmaps run on the JVM.
 */
@RunWith(RobolectricTestRunner.class)
public class CollageEditorTest {
    /**
     * Entry i is the layout that tile i + 1 should open: two layouts with two slots, six with
     * three, six with four and two with five, matching the counts in tileNOpensCollageLayoutN.
     */
    private static final int[] LAYOUTS = {R.layout.activity_grid2_1, R.layout.activity_grid2_2,
            R.layout.activity_grid3_1, R.layout.activity_grid3_2, R.layout.activity_grid3_3,
            R.layout.activity_grid3_4, R.layout.activity_grid3_5, R.layout.activity_grid3_6,
            R.layout.activity_grid4_1, R.layout.activity_grid4_2, R.layout.activity_grid4_3,
            R.layout.activity_grid4_4, R.layout.activity_grid4_5, R.layout.activity_grid4_6,
            R.layout.activity_grid5_1, R.layout.activity_grid5_2};

    @Before
    public void images() throws Exception {
        // Five photos, 300x200 up to 460x200 in steps of 40, coloured red, green, blue, yellow and
        // cyan from oldest to newest.
        AppFlow.mediaStore(5);
    }

    /**
     * Returns the bitmap shown in the ImageView whose view id is slot; the cast fails if its
     * drawable is not a BitmapDrawable.
     */
    private static Bitmap slot(MasterActivity editor, int slot) {
        return ((BitmapDrawable) ((ImageView) editor.findViewById(slot)).getDrawable()).getBitmap();
    }

    /**
     * Clicks a position in the editor's strip as a tap would, passing a freshly built item view.
     */
    private static void pick(MasterActivity editor, int position) {
        Gallery gallery = editor.findViewById(R.id.commonGallery1);
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
    }

    /** The views' types, with each row's orientation and weight, so that two layouts tell apart. */
    private static String shape(View view) {
        StringBuilder shape = new StringBuilder(view.getClass().getSimpleName());
        if (view instanceof LinearLayout) {
            shape.append(((LinearLayout) view).getOrientation());
        }
        if (view.getLayoutParams() instanceof LinearLayout.LayoutParams) {
            shape.append(((LinearLayout.LayoutParams) view.getLayoutParams()).weight);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                // Each child is wrapped in parentheses, so nesting shows in the string; a vertical
                // LinearLayout root inflated without a parent has no layout params and gives
                // LinearLayout1 followed by its children's strings.
                shape.append('(').append(shape(((ViewGroup) view).getChildAt(i))).append(')');
            }
        }
        return shape.toString();
    }

    @Test
    public void collageShowsChosenPhotosOverBlurOfTheFirst() {
        // Style 3 with three photos: grid positions 0, 1 and 2 are the three newest files, cyan,
        // yellow and blue.
        MasterActivity editor = AppFlow.collageEditor(3, 3);
        // the grid lists the newest first, and the first three were ticked
        int[] expected = {AppFlow.COLORS[4], AppFlow.COLORS[3], AppFlow.COLORS[2]};
        for (int i = 0; i < 3; i++) {
            int pixel = slot(editor, i + 1).getPixel(10, 10);
            // JPEG compression shifts colours slightly, so each channel may differ from the
            // expected one by up to 11.
            assertTrue(Math.abs(Color.red(pixel) - Color.red(expected[i])) < 12
                    && Math.abs(Color.green(pixel) - Color.green(expected[i])) < 12
                    && Math.abs(Color.blue(pixel) - Color.blue(expected[i])) < 12);
        }
        // The canvas background must be a BitmapDrawable holding a bitmap.
        assertNotNull(((BitmapDrawable) editor.findViewById(R.id.mlayout).getBackground()).getBitmap());
    }

    @Test
    public void tileNOpensCollageLayoutN() {
        // Photo count for each style; each must equal the slot count of the LAYOUTS entry at the
        // same index.
        int[] counts = {2, 2, 3, 3, 3, 3, 3, 3, 4, 4, 4, 4, 4, 4, 5, 5};
        for (int style = 1; style <= 16; style++) {
            MasterActivity editor = AppFlow.collageEditor(style, counts[style - 1]);
            // Inflates the expected layout separately so that its structure can be compared with
            // the one the editor built.
            View expected = editor.getLayoutInflater().inflate(LAYOUTS[style - 1], null);
            assertEquals("style " + style, shape(expected.findViewById(R.id.mlayout)),
                    shape(editor.findViewById(R.id.mlayout)));
            // The slot with the highest id must hold a bitmap, so every chosen photo reached a
            // slot.
            assertNotNull(slot(editor, counts[style - 1]));
        }
    }

    @Test
    public void patternThenBlurRestoresTheBackground() {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        View canvas = editor.findViewById(R.id.mlayout);
        // Kept so the blur step can be checked to bring back this very bitmap object, not a
        // recomputed one.
        Drawable blurred = canvas.getBackground();
        AppFlow.click(editor, R.id.backgroundBtn);
        // Position 3 maps to backgroundResIds[3], which is pattern_4.
        pick(editor, 3);
        assertEquals(R.drawable.pattern_4, shadowOf(canvas.getBackground()).getCreatedFromResId());
        AppFlow.click(editor, R.id.blurBtn);
        assertSame(((BitmapDrawable) blurred).getBitmap(), ((BitmapDrawable) canvas.getBackground()).getBitmap());
    }

    @Test
    public void filterGoesToAllSlotsUntilOneIsTouched() {
        // Style 9 has four slots.
        MasterActivity editor = AppFlow.collageEditor(9, 4);
        AppFlow.click(editor, R.id.filterBtn);
        Bitmap first = slot(editor, 1);
        Bitmap third = slot(editor, 3);
        // With no slot touched, one filter pick must replace the bitmaps in slots 1 and 3 alike.
        pick(editor, 0);
        assertNotSame(first, slot(editor, 1));
        assertNotSame(third, slot(editor, 3));

        first = slot(editor, 1);
        third = slot(editor, 3);
        long now = SystemClock.uptimeMillis();
        // A touch down at (5, 5) on slot 3 selects it; after that a filter pick must change only
        // that slot.
        editor.findViewById(3).dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        pick(editor, 6);
        // Slot 1 keeps its exact bitmap object.
        assertSame(first, slot(editor, 1));
        assertNotSame(third, slot(editor, 3));
    }

    @Test
    public void settingsPadAndRoundSlotsAndPadTheCanvas() {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        AppFlow.click(editor, R.id.settingBtn);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.settingPanel).getVisibility());
        ((SeekBar) editor.findViewById(R.id.paddingSeekbar)).setProgress(120);
        CustomLayout slot = editor.findViewById(R.id.image1lyt);
        assertEquals(2, slot.getPaddingLeft());
        ((SeekBar) editor.findViewById(R.id.roundSeekbar)).setProgress(200);
        ((SeekBar) editor.findViewById(R.id.outerPaddingSeekbar)).setProgress(30);
        // Outer padding uses the progress unchanged: 30 in gives 30 px on the newlyt frame.
        assertEquals(30, editor.findViewById(R.id.newlyt).getPaddingTop());

        // Runs pending layout so that the slot has a size before it is drawn.
        ShadowLooper.idleMainLooper();
        Bitmap drawn = Bitmap.createBitmap(slot.getWidth(), slot.getHeight(), Bitmap.Config.ARGB_8888);
        slot.draw(new Canvas(drawn));
        // With radius progress 200, the pixel at (3, 3) falls outside the rounded clip and stays
        // transparent, while the centre is drawn opaque.
        assertEquals(0, Color.alpha(drawn.getPixel(3, 3)));
        assertEquals(255, Color.alpha(drawn.getPixel(slot.getWidth() / 2, slot.getHeight() / 2)));
    }

    @Test
    public void textPanelDragAndBackOrder() {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        AppFlow.click(editor, R.id.textBtn);
        ((EditText) editor.findViewById(R.id.editTextMsg)).setText("Hello");
        AppFlow.click(editor, R.id.panelDone);
        assertEquals("Hello", ((TextView) editor.findViewById(R.id.txtStringMsg)).getText().toString());
        View text = editor.findViewById(R.id.textMsgLayout);
        assertEquals(View.VISIBLE, text.getVisibility());
        SquareActivityTest.drag(text, 50, 50, 80, 90);
        // The text box's left margin grows by the horizontal drag distance, 80 - 50 = 30.
        assertEquals(30, ((ViewGroup.MarginLayoutParams) text.getLayoutParams()).leftMargin);

        // Opens the background, settings and text panels in turn; the back presses below must
        // close the text panel, then settings, then the strip, and only then finish.
        AppFlow.click(editor, R.id.backgroundBtn);
        AppFlow.click(editor, R.id.settingBtn);
        AppFlow.click(editor, R.id.textBtn);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.textlyt).getVisibility());
        AppFlow.click(editor, R.id.settingBtn);
        // The strip is forced visible so that the next presses can check that settings closes
        // before it.
        editor.findViewById(R.id.commonGallery1).setVisibility(View.VISIBLE);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.settingPanel).getVisibility());
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.commonGallery1).getVisibility());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void droppingOneSlotOnAnotherSwapsTheirImages() {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        ImageView first = editor.findViewById(1);
        ImageView second = editor.findViewById(2);
        Drawable firstImage = first.getDrawable();
        Drawable secondImage = second.getDrawable();
        // The drop on slot 2 carries slot 1 as its local state, the view being dragged.
        first.performLongClick();
        second.dispatchDragEvent(DragEventBuilder.newBuilder().setAction(DragEvent.ACTION_DROP)
                .setLocalState(first).build());
        assertSame(secondImage, first.getDrawable());
        assertSame(firstImage, second.getDrawable());
    }

    @Test
    public void saveWritesDatedJpegInTheAlbumAndOpensShare() {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        AppFlow.click(editor, R.id.saveBtn);
        Intent share = shadowOf(editor).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        File saved = new File(share.getStringExtra("ImageUri"));
        // The saved file must sit in a folder named Collages inside one named Albums.
        assertEquals("Albums/Collages", saved.getParentFile().getParentFile().getName() + "/" + saved.getParentFile().getName());
        // The name must start with image, contain digits in a d-dd-dd pattern and end in .jpeg.
        assertTrue(saved.getName().matches("image.*\\d-\\d\\d-\\d\\d.*\\.jpeg"));
        // The saved width equals the canvas width, so the image is rendered at view size.
        assertEquals(editor.findViewById(R.id.mlayout).getWidth(), BitmapFactory.decodeFile(saved.getPath()).getWidth());
        assertTrue(editor.isFinishing());
    }

    @Test
    @Config(qualifiers = "ja-rJP")
    public void saveNameFromSlashedDateStaysInTheAlbum() {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        AppFlow.click(editor, R.id.saveBtn);
        File saved = new File(shadowOf(editor).getNextStartedActivity().getStringExtra("ImageUri"));
        assertEquals("Collages", saved.getParentFile().getName());
        assertTrue(saved.isFile());
    }

    @Test
    public void failedSaveSaysSoAndKeepsTheEditorOpen() throws Exception {
        MasterActivity editor = AppFlow.collageEditor(1, 2);
        // Puts a plain file where the album folder belongs, so the folder cannot be created as a
        // directory and the save has nowhere to write.
        File album = new File(Environment.getExternalStorageDirectory(), "." + editor.getString(R.string.app_name) + "/Albums/Collages");
        album.getParentFile().mkdirs();
        assertTrue(album.createNewFile());
        AppFlow.click(editor, R.id.saveBtn);
        // No share screen starts, the editor stays open, and the latest toast is not the success
        // text beginning with Save to.
        assertNull(shadowOf(editor).getNextStartedActivity());
        assertFalse(editor.isFinishing());
        assertFalse(ShadowToast.getTextOfLatestToast().startsWith("Save to"));
    }
}
