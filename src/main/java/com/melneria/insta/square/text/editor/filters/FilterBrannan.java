package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Brannan filter: a strong-contrast, metallic sepia look, made of the library's own filters.
 */
public class FilterBrannan extends GPUImageFilterGroup {

    public FilterBrannan(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new au(),
                new m(1.4f),
                new as(0.8f)));
    }
}
