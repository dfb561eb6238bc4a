/*
 * Stand-in for GPUImage's gamma filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class x extends GPUImageFilter {

    public x(float gamma) {
    }
}
