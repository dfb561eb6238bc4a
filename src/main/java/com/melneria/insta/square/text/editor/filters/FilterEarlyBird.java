package com.melneria.insta.square.text.editor.filters;

import android.content.Context;
import android.graphics.PointF;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.bc;
import jp.co.cyberagent.android.gpuimage.bd;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The EarlyBird filter: a faded, warm sepia look with dark corners, made of the library's own filters.
 */
public class FilterEarlyBird extends GPUImageFilterGroup {

    public FilterEarlyBird(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new au(),
                new m(0.9f),
                new bd(6000.0f, 0.0f),
                new bc(new PointF(0.5f, 0.5f), new float[]{0.0f, 0.0f, 0.0f}, 0.3f, 0.75f)));
    }
}
