/*
 * Stand-in for GPUImage's GPUImageTwoInputFilter, the base class of filters with a second image. A
 * GPU renderer is not rebuilt here: filters hold no shader, and GPUImage hands back an unchanged
 * copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class GPUImageTwoInputFilter extends GPUImageFilter {

    /** Sets the second image. */
    public void setBitmap(Bitmap second) {
    }
}
