/*
 * Stand-in for GPUImage's 3x3 convolution filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class b extends GPUImageFilter {

    /** Sets the kernel, row by row. */
    public void setConvolutionKernel(float[] kernel) {
    }
}
