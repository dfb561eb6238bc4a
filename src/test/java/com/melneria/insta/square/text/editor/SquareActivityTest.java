/*
 * Exercises the square editor opened on an 800 by 400 photo. Tool buttons show the shared gallery
 * strip or a panel, and picks on the strip change the canvas background or the photo's filter.
 * Save writes a JPEG and hands its path to the share screen. Taps go through the pick helper,
 * which builds an item view from the strip's current adapter, so it targets whatever list the last
 * tool button loaded. Later tests reach into the editor's fields to count gallery lists and to
 * record the filters handed to GPUImage.
 */
package com.melneria.insta.square.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.melneria.insta.square.text.editor.filters.Filter1977;
import com.melneria.insta.square.text.editor.filters.FilterInkwell;
import com.melneria.insta.square.text.editor.utils.AppStorage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.af;
import jp.co.cyberagent.android.gpuimage.ba;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class SquareActivityTest {
    private SquareActivity editor;
    /**
     * Source image for the editor; the save test reopens a second editor on the same file.
     */
    private File photo;

    @Before
    public void openEditor() throws Exception {
        photo = AppFlow.image(800, 400, 0xFF884422, File.createTempFile("photo", ".jpg"));
        editor = AppFlow.squareEditor(photo);
    }

    private void pick(int position) {
        Gallery gallery = editor.findViewById(R.id.commonGallery);
        // Item views come from the adapter rather than the laid-out strip, and the position
        // doubles as the item id.
        gallery.performItemClick(gallery.getAdapter().getView(position, null, gallery), position, position);
    }

    @Test
    public void photoSitsOverItsBlurredCopyAndBackgroundsChange() {
        View canvas = editor.findViewById(R.id.mlayout);
        Bitmap photo = ((BitmapDrawable) ((ImageView) editor.findViewById(R.id.mainImage)).getDrawable()).getBitmap();
        int side = editor.getResources().getDisplayMetrics().widthPixels;
        // The photo is 100 pixels narrower than the square canvas, which spans the screen width.
        assertEquals(side - 100, photo.getWidth());
        assertEquals(side, canvas.getWidth());
        // Kept so the test can check that the blur button later restores this very bitmap object
        // rather than a recomputed one.
        Bitmap blurred = ((BitmapDrawable) canvas.getBackground()).getBitmap();

        AppFlow.click(editor, R.id.backgroundBtn);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.commonGallery).getVisibility());
        pick(2);
        // The background set from strip position 2 must come from the pattern_3 resource, so
        // reordering the background list changes which pattern this position gives.
        assertEquals(R.drawable.pattern_3, shadowOf(canvas.getBackground()).getCreatedFromResId());

        AppFlow.click(editor, R.id.backgroundColorBtn);
        pick(1);
        String[] colors = editor.getResources().getStringArray(R.array.colorFamily);
        // Colour strip positions index the colorFamily string array directly.
        assertEquals(Color.parseColor(colors[1]), ((ColorDrawable) canvas.getBackground()).getColor());

        AppFlow.click(editor, R.id.blurBtn);
        // Same object: blur reuses the bitmap made when the editor opened, and choosing it also
        // hides the strip.
        assertSame(blurred, ((BitmapDrawable) canvas.getBackground()).getBitmap());
        assertEquals(View.GONE, editor.findViewById(R.id.commonGallery).getVisibility());
    }

    @Test
    public void everyFilterOfTheStripAppliesToThePhoto() {
        ImageView photo = editor.findViewById(R.id.mainImage);
        AppFlow.click(editor, R.id.filterBtn);
        Gallery gallery = editor.findViewById(R.id.commonGallery);
        // The count is read on each pass from the filter adapter loaded by the filter button, so
        // every strip entry is tapped once.
        for (int position = 0; position < gallery.getAdapter().getCount(); position++) {
            Bitmap before = ((BitmapDrawable) photo.getDrawable()).getBitmap();
            pick(position);
            // Each pick must produce a new bitmap object; a filter that drew into the existing
            // bitmap would fail here.
            assertNotSame(before, ((BitmapDrawable) photo.getDrawable()).getBitmap());
        }
    }

    @Test
    public void blurSeekBarShrinksThePhotoEvenly() {
        AppFlow.click(editor, R.id.ratioBtn);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.panelBlur).getVisibility());
        ((SeekBar) editor.findViewById(R.id.blurSeekbar)).setProgress(40);
        RelativeLayout.LayoutParams params =
                (RelativeLayout.LayoutParams) editor.findViewById(R.id.mainImage).getLayoutParams();
        assertEquals(40, params.leftMargin);
        assertEquals(40, params.bottomMargin);
    }

    @Test
    public void textPanelTypesEmojiAndDonePutsTextOnCanvas() {
        AppFlow.click(editor, R.id.textBtn);
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textlyt).getVisibility());
        EditText edit = editor.findViewById(R.id.editTextMsg);
        edit.setText("Hi");
        // The cursor sits at the end so the emoji key appends instead of inserting before the
        // text.
        edit.setSelection(2);
        ViewGroup keys = (ViewGroup) ((ViewGroup) editor.findViewById(R.id.emojicons)).getChildAt(0);
        keys.getChildAt(0).performClick();
        assertEquals("Hi" + ((TextView) keys.getChildAt(0)).getText(), edit.getText().toString());
        // The last key of the first emoji row deletes, and one click must bring the text back to
        // Hi, removing the whole emoji even if it spans several chars.
        keys.getChildAt(keys.getChildCount() - 1).performClick();
        assertEquals("Hi", edit.getText().toString());

        AppFlow.click(editor, R.id.panelDone);
        assertEquals("Hi", ((TextView) editor.findViewById(R.id.txtStringMsg)).getText().toString());
        assertEquals(View.VISIBLE, editor.findViewById(R.id.textMsgLayout).getVisibility());
        assertEquals(View.GONE, editor.findViewById(R.id.textlyt).getVisibility());

        AppFlow.click(editor, R.id.textBtn);
        edit.setText("Bye");
        // Cancel discards the edited text and keeps the message shown before.
        AppFlow.click(editor, R.id.panelCancel);
        assertEquals("Hi", ((TextView) editor.findViewById(R.id.txtStringMsg)).getText().toString());
        assertEquals(View.GONE, editor.findViewById(R.id.textlyt).getVisibility());

        editor.findViewById(R.id.use_system_default).performClick();
        // Lets the fragment work posted by the toggle run before the emoji fragment's arguments
        // are read.
        ShadowLooper.idleMainLooper();
        assertTrue(editor.getFragmentManager().findFragmentById(R.id.emojicons).getArguments()
                .getBoolean("useSystemDefaults"));
    }

    /**
     * Sends a down at the start point and a single move to the end point 10 ms later, with no up
     * event, so only the move handling is exercised.
     */
    static void drag(View view, int fromX, int fromY, int toX, int toY) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, toX, toY, 0));
    }

    @Test
    public void textFollowsTheFinger() {
        View text = editor.findViewById(R.id.textMsgLayout);
        text.setVisibility(View.VISIBLE);
        // This params object is read again after the drag, so the checks hold only if the view
        // changes its margins in place.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) text.getLayoutParams();
        int left = params.leftMargin;
        int top = params.topMargin;
        // A drag from (100,100) to (150,130) must shift the left margin by 50 and the top margin
        // by 30.
        drag(text, 100, 100, 150, 130);
        assertEquals(left + 50, params.leftMargin);
        assertEquals(top + 30, params.topMargin);
    }

    @Test
    public void backClosesTextPanelThenGalleryThenScreen() {
        AppFlow.click(editor, R.id.backgroundBtn);
        AppFlow.click(editor, R.id.textBtn);
        // With both the background strip and the text panel open, the first back closes only the
        // panel.
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.textlyt).getVisibility());
        AppFlow.click(editor, R.id.filterBtn);
        editor.onBackPressed();
        assertEquals(View.GONE, editor.findViewById(R.id.commonGallery).getVisibility());
        // Closing a strip must not finish the screen; only the back after everything is closed
        // does.
        assertTrue(!editor.isFinishing());
        editor.onBackPressed();
        assertTrue(editor.isFinishing());
    }

    @Test
    public void saveWritesNumberedJpegAndShareSendsIt() {
        AppFlow.click(editor, R.id.saveBtn);
        File dcim = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name) + "/DCIM");
        // The first save in fresh storage is numbered 1 under the app's DCIM folder.
        File saved = new File(dcim, "img_square_1.jpg");
        Bitmap written = BitmapFactory.decodeFile(saved.getPath());
        // The saved image has the canvas width, so the whole square is rendered, not just the
        // photo.
        assertEquals(editor.findViewById(R.id.mlayout).getWidth(), written.getWidth());
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(saved.getPath()));
        assertTrue(editor.isFinishing());

        ShareActivity share = AppFlow.follow(editor, ShareActivity.class);
        // The share screen gets the absolute path as the ImageUri extra.
        assertEquals(saved.getAbsolutePath(), share.getIntent().getStringExtra("ImageUri"));
        assertNotNull(((ImageView) share.findViewById(R.id.shareImage)).getDrawable());
        AppFlow.click(share, R.id.shareBtn);
        Intent chooser = shadowOf(share).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/jpeg", send.getType());
        assertEquals(Uri.fromFile(saved), send.getParcelableExtra(Intent.EXTRA_STREAM));

        SquareActivity again = AppFlow.squareEditor(photo);
        AppFlow.click(again, R.id.saveBtn);
        // A second editor's save takes the next number instead of overwriting the first file.
        assertTrue(new File(dcim, "img_square_2.jpg").isFile());
    }

    @Test
    public void saveDoesNotNeedThePickersTempFolder() {
        File pickerTemp = AppStorage.tempFile.getParentFile();
        AppStorage.tempFile.delete();
        // The temp file goes first because File.delete removes only empty directories; asserting
        // the delete proves the folder is really gone before saving.
        assertTrue(pickerTemp.delete());
        AppFlow.click(editor, R.id.saveBtn);
        File saved = new File(Environment.getExternalStorageDirectory(), editor.getString(R.string.app_name) + "/DCIM/img_square_1.jpg");
        assertNotNull(BitmapFactory.decodeFile(saved.getPath()));
    }

    @Test
    public void galleryHasOneItemPerEntryOfTheListItIndexes() {
        // The adapter's second argument selects its list: 6 for backgrounds, 121 for colours, 8
        // for filters.
        assertEquals(AppStorage.backgroundResIds.length, new GalleryAdapter(editor, 6).getCount());
        assertEquals(editor.getResources().getStringArray(R.array.colorFamily).length,
                new GalleryAdapter(editor, 121).getCount());
        assertEquals(editor.filterList.filterTypes.size(), new GalleryAdapter(editor, 8).getCount());
    }

    @Test
    public void filterStripPositionPicksFilterListEntry() {
        final List<GPUImageFilter> applied = new ArrayList<>();
        // The recording subclass never calls super, so no filter really runs and only the choice
        // of filter object is checked.
        editor.gpuImage = new GPUImage(editor) {
            @Override
            public void setFilter(GPUImageFilter filter) {
                applied.add(filter);
            }
        };
        AppFlow.click(editor, R.id.filterBtn);
        // Positions 0 and 6 must give Filter1977 and FilterInkwell; positions 16, 19 and 20 give
        // the library classes checked below, in that order.
        for (int position : new int[]{0, 6, 16, 19, 20}) {
            pick(position);
        }
        assertTrue(applied.get(0) instanceof Filter1977);
        assertTrue(applied.get(1) instanceof FilterInkwell);
        assertTrue(applied.get(2) instanceof m);
        assertTrue(applied.get(3) instanceof ba);
        assertTrue(applied.get(4) instanceof af);
    }
}
