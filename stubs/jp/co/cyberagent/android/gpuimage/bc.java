/*
 * Stand-in for GPUImage's vignette filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import android.graphics.PointF;

public class bc extends GPUImageFilter {

    public bc(PointF center, float[] color, float start, float end) {
    }
}
