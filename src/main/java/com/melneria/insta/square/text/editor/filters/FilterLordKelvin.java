/*
 * Chains three library filters with fixed arguments into one group.
 */
package com.melneria.insta.square.text.editor.filters;

import android.content.Context;

import java.util.Arrays;

import jp.co.cyberagent.android.gpuimage.ap;
import jp.co.cyberagent.android.gpuimage.bd;
import jp.co.cyberagent.android.gpuimage.m;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilterGroup;

/**
 * The LordKelvin filter: a warm, orange look, made of the library's own filters.
 */
public class FilterLordKelvin extends GPUImageFilterGroup {

    /**
     * Runs three passes rather than four, and shares the bd class with EarlyBird, here given
     * 7000.0f where EarlyBird passes 6000.0f.
     */
    public FilterLordKelvin(Context context) {
        super(Arrays.<GPUImageFilter>asList(
                new ap(1.2f, 1.0f, 0.8f),
                new m(1.2f),
                new bd(7000.0f, 0.0f)));
    }
}
