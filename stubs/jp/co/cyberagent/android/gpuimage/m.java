/*
 * Stand-in for GPUImage's contrast filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class m extends GPUImageFilter {

    public m() {
    }

    public m(float contrast) {
    }
}
