/*
 * Stand-in for GPUImage's tone curve filter, under the short name the app calls. A GPU renderer is not
 * rebuilt here: filters hold no shader, and GPUImage hands back an unchanged copy.
 */
package jp.co.cyberagent.android.gpuimage;

import java.io.IOException;
import java.io.InputStream;

public class ba extends GPUImageFilter {

    /** Reads the curves of a Photoshop .acv file; the stand-in only closes the stream. */
    public void setFromCurveFileInputStream(InputStream input) {
        try {
            input.close();
        } catch (IOException ignored) {
        }
    }
}
