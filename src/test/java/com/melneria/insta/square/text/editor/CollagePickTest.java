/*
 * Drives the multi-photo picker through AppFlow helpers. Each test opens the picker for a style
 * number and taps grid positions, then checks the toast, the album ids stored on the application,
 * or the activity that follows. The setup gives every test the same six-image media store. The
 * last test swaps in a provider that records its cursors, to check that the picker closes each
 * one.
 */
package com.melneria.insta.square.text.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.GridView;

import com.melneria.insta.square.text.editor.gallerychooser.MultiPhotoSelectActivity;
import com.melneria.insta.square.text.editor.utils.UILApplication;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import mediastore.FolderMediaProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CollagePickTest {

    @Before
    public void images() throws Exception {
        // Six matches the grid count asserted in the first test.
        AppFlow.mediaStore(6);
    }

    @Test
    public void exactCountOpensCollageEditorWithNewestFirstIds() {
        MultiPhotoSelectActivity picker = AppFlow.photoPicker(2);
        assertEquals(6, ((GridView) picker.findViewById(R.id.gridview)).getAdapter().getCount());
        AppFlow.choose(picker, 0, 2);
        // Positions 0 and 2 come back as ids 6 and 4, so the grid lists the images by descending
        // id.
        assertEquals(Arrays.asList(6L, 4L), ((UILApplication) picker.getApplication()).getAlbumIds());
        AppFlow.follow(picker, MasterActivity.class);
        assertTrue(picker.isFinishing());
    }

    @Test
    public void chooseRejectsNoneTooFewAndTooMany() {
        MultiPhotoSelectActivity picker = AppFlow.photoPicker(1);
        AppFlow.choose(picker);
        // Toasts are compared verbatim, missing spaces included, so any change to the message
        // wording breaks these checks.
        assertEquals("please select some image first", ShadowToast.getTextOfLatestToast());
        AppFlow.choose(picker, 0);
        assertEquals("please select atleast2 images!", ShadowToast.getTextOfLatestToast());
        AppFlow.choose(picker, 1, 2);
        assertEquals("please select2 images only!", ShadowToast.getTextOfLatestToast());
        // No rejected choice may start the next screen.
        assertNull(shadowOf(picker).getNextStartedActivity());
    }

    @Test
    public void eachStyleAsksForItsCount() {
        // Each pair is a style number and the image count its picker asks for on opening; for
        // example, style 9 asks for 4.
        int[][] styleAndCount = {{2, 2}, {8, 3}, {9, 4}, {16, 5}};
        for (int[] pair : styleAndCount) {
            AppFlow.photoPicker(pair[0]);
            assertEquals("please select " + pair[1] + " images !", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void backCancels() {
        MultiPhotoSelectActivity picker = AppFlow.photoPicker(5);
        picker.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertTrue(picker.isFinishing());
    }

    /** The media store, keeping each cursor that it hands out. */
    public static class KeptCursors extends FolderMediaProvider {
        /**
         * Static and shared across tests, so the test that reads it clears it first.
         */
        static final List<Cursor> cursors = new ArrayList<>();

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            Cursor cursor = super.query(uri, projection, selection, selectionArgs, sortOrder);
            cursors.add(cursor);
            return cursor;
        }
    }

    @Test
    public void pickerClosesTheMediaCursor() {
        KeptCursors.cursors.clear();
        // Registers the recorder under the media store authority so the picker's queries pass
        // through it.
        Robolectric.setupContentProvider(KeptCursors.class, MediaStore.AUTHORITY);
        AppFlow.photoPicker(2);
        // Guards against a pass with no cursors, where the loop below would check nothing.
        assertFalse(KeptCursors.cursors.isEmpty());
        for (Cursor cursor : KeptCursors.cursors) {
            assertTrue(cursor.isClosed());
        }
    }
}
