package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.au;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Sierra filter: a faded, soft look, made of the library's own filters.
 */
public class FilterSierra extends GPUImageFilterGroup {

    public FilterSierra(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new m(0.8f),
                new as(1.2f),
                new au()));
    }
}
