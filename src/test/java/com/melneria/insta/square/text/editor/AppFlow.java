package com.melneria.insta.square.text.editor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.melneria.insta.square.text.editor.gallerychooser.MultiPhotoSelectActivity;
import com.melneria.insta.square.text.editor.pager.ViewPagerStyle1Activity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Files;

import mediastore.FolderMediaProvider;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Runs the screens as the app joins them: builds the launcher, clicks its tiles, delivers the
 * picker's result and builds each activity from the intent that the one before started.
 */
class AppFlow {
    static final int[] COLORS = {Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW, Color.CYAN, Color.MAGENTA};

    /** A folder of JPEGs, one solid colour each, the first the oldest, served as the media store. */
    static File mediaStore(int count) throws IOException {
        File folder = Files.createTempDirectory("images").toFile();
        for (int i = 0; i < count; i++) {
            File file = new File(folder, "photo" + i + ".jpg");
            image(300 + 40 * i, 200, COLORS[i % COLORS.length], file);
            file.setLastModified(1_000_000_000_000L + i * 60_000L);
        }
        FolderMediaProvider.setFolder(folder);
        Robolectric.setupContentProvider(FolderMediaProvider.class, MediaStore.AUTHORITY);
        return folder;
    }

    static File image(int width, int height, int color, File file) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        return file;
    }

    /** Starts the app as on a device, whose external storage is mounted. */
    static ViewPagerStyle1Activity launcher() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        ViewPagerStyle1Activity launcher = Robolectric.setupActivity(ViewPagerStyle1Activity.class);
        ShadowLooper.idleMainLooper();
        return launcher;
    }

    static void clickTile(Activity launcher, int position) {
        GridView grid = launcher.findViewById(R.id.GridView1);
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /** Builds the activity that the given one started last, from the intent it started. */
    static <T extends Activity> T follow(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !type.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + next);
        }
        T activity = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** Tile 0, then the system picker answers with the given photo. */
    static SquareActivity squareEditor(File photo) {
        ViewPagerStyle1Activity launcher = launcher();
        clickTile(launcher, 0);
        Intent picker = shadowOf(launcher).getNextStartedActivity();
        shadowOf(launcher).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        return follow(launcher, SquareActivity.class);
    }

    /** Tile style, then the photo picker. */
    static MultiPhotoSelectActivity photoPicker(int style) {
        ViewPagerStyle1Activity launcher = launcher();
        clickTile(launcher, style);
        return follow(launcher, MultiPhotoSelectActivity.class);
    }

    /** Ticks the given grid positions and presses Choose. */
    static void choose(MultiPhotoSelectActivity picker, int... positions) {
        GridView grid = picker.findViewById(R.id.gridview);
        for (int position : positions) {
            grid.getChildAt(position).findViewById(R.id.checkBox1).performClick();
        }
        ((ViewGroup) grid.getParent()).getChildAt(1).performClick();
    }

    /** Tile style, the first count photos of the grid, then the collage editor. */
    static MasterActivity collageEditor(int style, int count) {
        MultiPhotoSelectActivity picker = photoPicker(style);
        int[] positions = new int[count];
        for (int i = 0; i < count; i++) {
            positions[i] = i;
        }
        choose(picker, positions);
        return follow(picker, MasterActivity.class);
    }

    static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        view.performClick();
        ShadowLooper.idleMainLooper();
    }
}
