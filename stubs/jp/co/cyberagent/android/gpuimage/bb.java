/*
 * Stand-in for GPUImage's two-input filter base class, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and a_2 hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.Bitmap;

public class bb extends v {

    /** Sets the second image. */
    public void a(Bitmap second) {
    }
}
