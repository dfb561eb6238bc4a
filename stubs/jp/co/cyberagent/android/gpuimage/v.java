/*
 * Stand-in for GPUImage's filter base class, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and a_2 hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

public class v {
}
