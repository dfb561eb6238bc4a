/*
 * Stand-in for GPUImage's GPUImageFilter, the filter base class. A GPU renderer is not rebuilt
 * here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class GPUImageFilter {
}
