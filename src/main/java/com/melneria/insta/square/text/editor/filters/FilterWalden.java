/*
 * Bundles four library filters with fixed arguments as a single group.
 */
package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ac;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Walden filter: a washed-out, yellow look, made of the library's own filters.
 */
public class FilterWalden extends GPUImageFilterGroup {

    /**
     * Shares the ac pass and its 350.0f argument with Amaro; here it runs second, after f, and au
     * follows it before the final as pass.
     */
    public FilterWalden(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new f(0.1f),
                new ac(350.0f),
                new au(),
                new as(1.6f)));
    }
}
