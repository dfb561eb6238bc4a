/*
 * Stand-in for GPUImage's GPUImage, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and a_2 hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class a_2 {

    public a_2(Context context) {
    }

    /** Sets the filter. */
    public void a(v filter) {
    }

    /** Returns the bitmap with the filter applied: here, a copy. */
    public Bitmap a(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /** Drops the image. */
    public void a() {
    }
}
