/*
 * Runs four library filters with fixed arguments as one group.
 */
package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Nashville filter: a warm, pink, washed-out look, made of the library's own filters.
 */
public class FilterNashville extends GPUImageFilterGroup {

    /**
     * Puts its ap pass first, where the 1977, Hudson and Rise chains put theirs last, so the m, f
     * and as passes here work on the ap output.
     */
    public FilterNashville(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new ap(1.1f, 1.0f, 0.9f),
                new m(1.2f),
                new f(0.05f),
                new as(1.2f)));
    }
}
