/*
 * Builds a fixed four-filter group from library filters.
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
 * The Rise filter: a soft, warm glow, made of the library's own filters.
 */
public class FilterRise extends GPUImageFilterGroup {

    public FilterRise(Context context) {
        // Uses the same classes as Hudson in the same order, f, m, as, ap; only the arguments
        // differ, for example f gets 0.05f here against Hudson's 0.1f.
        super(Arrays.<GPUImageFilter>asList(
                new f(0.05f),
                new m(0.9f),
                new as(0.9f),
                new ap(1.1f, 1.05f, 0.95f)));
    }
}
