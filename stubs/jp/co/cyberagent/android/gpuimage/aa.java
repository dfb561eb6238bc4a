/*
 * Stand-in for GPUImage's highlight and shadow filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class aa extends GPUImageFilter {

    public aa(float shadows, float highlights) {
    }
}
