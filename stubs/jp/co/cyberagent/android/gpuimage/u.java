/*
 * Stand-in for GPUImage's exposure filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class u extends GPUImageFilter {

    public u(float exposure) {
    }
}
