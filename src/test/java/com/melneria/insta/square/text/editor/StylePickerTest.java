/*
 * Checks the launcher's style grid and what its tiles start: the photo chooser, the copy of a
 * picked photo into the app's temp file, and the square editor that receives that copy's path. One
 * test also runs the launcher through its whole lifecycle with the ad view present.
 */
package com.melneria.insta.square.text.editor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.melneria.insta.square.text.editor.pager.ViewPagerStyle1Activity;
import com.melneria.insta.square.text.editor.utils.AppStorage;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class StylePickerTest {

    @Test
    public void launcherShowsSeventeenTilesAndBanner() {
        ViewPagerStyle1Activity launcher = AppFlow.launcher();
        GridView grid = launcher.findViewById(R.id.GridView1);
        assertEquals(17, grid.getAdapter().getCount());
        assertNotNull(launcher.findViewById(R.id.adView));
    }

    @Test
    public void pickedPhotoIsCopiedAndOpensSquareEditor() throws Exception {
        File photo = AppFlow.image(400, 300, 0xFF336699, File.createTempFile("picked", ".jpg"));
        SquareActivity editor = AppFlow.squareEditor(photo);
        String path = editor.getIntent().getStringExtra("mImageUri");
        // The editor receives the temp copy's path under mImageUri, not the picked file's own
        // path.
        assertEquals(AppStorage.tempFile.getPath(), path);
        // Byte-for-byte equality shows the copy is raw, without re-encoding.
        assertArrayEquals(Files.readAllBytes(photo.toPath()), Files.readAllBytes(new File(path).toPath()));
    }

    @Test
    public void tileZeroAsksPickerAndCancelStaysPut() {
        ViewPagerStyle1Activity launcher = AppFlow.launcher();
        AppFlow.clickTile(launcher, 0);
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        assertEquals(Intent.ACTION_GET_CONTENT, picker.getAction());
        assertEquals("image/*", picker.getType());
        // A cancelled result with null data must start nothing.
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_CANCELED, null);
        assertNull(shadowOf(launcher).getNextStartedActivity());
    }

    @Test
    public void adsRunThroughLifecycleAndNeverShow() {
        ActivityController<ViewPagerStyle1Activity> controller =
                Robolectric.buildActivity(ViewPagerStyle1Activity.class).setup().pause().resume();
        ViewPagerStyle1Activity launcher = controller.get();
        ShadowLooper.idleMainLooper();
        AppFlow.clickTile(launcher, 3);
        // the interstitial stand-in has no ad, so the only activity started is the photo picker
        assertNotNull(shadowOf(launcher).getNextStartedActivity());
        // A second started activity here would mean another screen opened besides the picker.
        assertNull(shadowOf(launcher).getNextStartedActivity());
        // Full teardown so the stop and destroy callbacks run as well.
        controller.pause().stop().destroy();
    }
}
