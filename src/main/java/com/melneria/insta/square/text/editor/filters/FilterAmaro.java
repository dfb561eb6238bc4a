package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ac;
import jp.co.cyberagent.android.gpuimage.as;
import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The Amaro filter: a light, saturated look with a cool hue shift, made of the library's own filters.
 */
public class FilterAmaro extends GPUImageFilterGroup {

    public FilterAmaro(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new f(0.1f),
                new m(0.9f),
                new as(1.5f),
                new ac(350.0f)));
    }
}
