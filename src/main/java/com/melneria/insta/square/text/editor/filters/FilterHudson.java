/*
 * Chains four library filters, each with fixed arguments, into a single group.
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
 * The Hudson filter: a bright, cool look, made of the library's own filters.
 */
public class FilterHudson extends GPUImageFilterGroup {

    /**
     * Uses the same four filter classes as the 1977 chain, with f and m swapped and other
     * arguments; list order is the order in which the group renders them.
     */
    public FilterHudson(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new f(0.1f),
                new m(0.9f),
                new as(1.1f),
                new ap(0.9f, 1.0f, 1.2f)));
    }
}
