package com.melneria.insta.square.text.editor.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Sutro filter: a dark, purple-brown look with dark corners, made of the library's own filters.
 */
public class FilterSutro extends GPUImageFilterGroup {

    public FilterSutro(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new au(),
                new m(1.2f),
                new f(-0.1f),
                new bc(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
