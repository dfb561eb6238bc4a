/*
 * Stand-in for GPUImage's filter group, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and a_2 hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import java.util.List;

public class w extends v {

    public w(List<v> filters) {
    }
}
