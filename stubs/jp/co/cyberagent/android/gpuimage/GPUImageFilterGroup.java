/*
 * Stand-in for GPUImage's GPUImageFilterGroup. A GPU renderer is not rebuilt here: filters hold
 * no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class GPUImageFilterGroup extends GPUImageFilter {

    public GPUImageFilterGroup(List<GPUImageFilter> filters) {
    }
}
