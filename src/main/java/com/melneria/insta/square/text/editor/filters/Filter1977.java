/*
 * Builds one fixed chain of four library filters with set arguments; nothing about it changes
 * after construction.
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
 * The 1977 filter: a pink, bright and saturated look, made of the library's own filters.
 */
public class Filter1977 extends GPUImageFilterGroup {

    /**
     * The group applies the list in order, each filter working on the previous one's output, so
     * reordering entries changes the picture even with the same arguments.
     */
    public Filter1977(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new m(1.1f),
                new f(0.1f),
                new as(1.3f),
                new ap(1.1f, 0.95f, 1.0f)));
    }
}
