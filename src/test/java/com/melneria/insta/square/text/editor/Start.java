/*
 * Launches whatever activity the manifest names for launch, optionally backed by a media store
 * that reads a folder of images. It then prints the visible view tree and renders the window to a
 * PNG. The print walk is depth-first from the decor view and stops at hidden views and at adapter
 * views.
 */
package com.melneria.insta.square.text.editor;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;

import mediastore.FolderMediaProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Starts the app under Robolectric: the launcher activity of the manifest, with the stubs/ media store
 * serving the folder given as -Dimages. Prints what the first screen shows and writes it as a PNG
 * (-Dpng, by default target/start.png). Not part of the test run: README names its command.
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() throws Exception {
        // Without -Dimages no folder provider is registered.
        if (System.getProperty("images") != null) {
            FolderMediaProvider.setFolder(new File(System.getProperty("images")));
            Robolectric.setupContentProvider(FolderMediaProvider.class, MediaStore.AUTHORITY);
        }
        // Reports external storage as mounted, so code that checks the storage state sees it as
        // writable.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        Context context = RuntimeEnvironment.getApplication();
        Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        Activity activity = Robolectric.buildActivity(
                Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Runs work posted to the main looper during startup so the dump shows its results.
        ShadowLooper.idleMainLooper();
        View screen = activity.getWindow().getDecorView();
        System.out.println("Started " + activity.getClass().getName() + ":");
        print(screen, "  ");
        File png = new File(System.getProperty("png", "target/start.png"));
        // The decor view must have a nonzero size, as createBitmap rejects a zero width or height.
        Bitmap picture = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(picture));
        try (FileOutputStream out = new FileOutputStream(png)) {
            // PNG is lossless, so the quality of 100 has no effect.
            picture.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen written to " + png.getAbsolutePath());
    }

    private static void print(View view, String indent) {
        // A hidden view is skipped along with all its children.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        StringBuilder line = new StringBuilder(indent + view.getClass().getSimpleName());
        // Only ids whose top byte is 0x7f, the app package's resources, are named; for example,
        // 0x7f0a0012 >>> 24 gives 0x7f, while framework ids starting 0x01 are left unnamed.
        if (view.getId() > 0 && view.getId() >>> 24 == 0x7f) {
            line.append(" #").append(view.getResources().getResourceEntryName(view.getId()));
        }
        if (view instanceof AdapterView) {
            line.append(", ").append(((AdapterView<?>) view).getAdapter().getCount()).append(" items");
        }
        if (view instanceof TextView) {
            line.append(" \"").append(((TextView) view).getText()).append('"');
        }
        System.out.println(line.append(" ").append(view.getWidth()).append('x').append(view.getHeight()));
        // Children of an adapter view are not walked; the item count printed above stands for
        // them.
        if (view instanceof ViewGroup && !(view instanceof AdapterView)) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
