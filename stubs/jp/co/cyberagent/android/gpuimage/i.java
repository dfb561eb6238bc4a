/*
 * Stand-in for GPUImage's colour burn blend filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class i extends GPUImageTwoInputFilter {
}
