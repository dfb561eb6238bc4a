package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.f;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.v;
import jp.co.cyberagent.android.gpuimage.w;
import jp.co.cyberagent.android.gpuimage.y;

/**
 * The Inkwell filter: a black and white look, made of the library's own filters.
 */
public class FilterInkwell extends w {

    public FilterInkwell(Context context) {
        super(Arrays.<v>asList(
                new y(),
                new m(1.1f),
                new f(0.1f)));
    }
}
