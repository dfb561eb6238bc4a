/*
 * Stand-in for GPUImage's GPUImage, the renderer. A GPU renderer is not rebuilt here: filters hold
 * no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.content.Context;
import android.graphics.Bitmap;

public class GPUImage {

    public GPUImage(Context context) {
    }

    /** Sets the filter. */
    public void setFilter(GPUImageFilter filter) {
    }

    /** Returns the bitmap with the filter applied: here, a copy. */
    public Bitmap getBitmapWithFilterApplied(Bitmap bitmap) {
        return bitmap.copy(bitmap.getConfig(), true);
    }

    /** Drops the image. */
    public void deleteImage() {
    }
}
