/*
 * Combines four library filters with fixed arguments into one group.
 */
package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Valencia filter: a warm, faded look, made of the library's own filters.
 */
public class FilterValencia extends GPUImageFilterGroup {

    /**
     * Follows the m and f passes with an au pass, which takes no arguments, and closes with ap.
     */
    public FilterValencia(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new m(1.1f),
                new f(0.08f),
                new au(),
                new ap(1.1f, 1.0f, 0.95f)));
    }
}
