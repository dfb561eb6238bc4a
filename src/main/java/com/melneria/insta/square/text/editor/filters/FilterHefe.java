package com.melneria.insta.square.text.editor.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Hefe filter: a high-contrast, saturated look with dark corners, made of the library's own filters.
 */
public class FilterHefe extends GPUImageFilterGroup {

    public FilterHefe(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new m(1.5f),
                new as(1.3f),
                new bc(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
