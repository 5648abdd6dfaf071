/*
 * Spectrum view that draws one vertical line per frequency bin, coloured by magnitude. The list
 * lives in an observable delegate keyed by a Kotlin property reference. setFrequencyList stores a
 * new list through the delegate, which invalidates the view, so onDraw reads the list again and
 * redraws every bin.
 */
package com.solrevia.decibel.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import kotlin.collections.EmptyList;

import kotlin.properties.ReadWriteProperty;

import fft.FrequencyBin;

import app.helper.MediaCodecUtils;

import java.util.List;

import kotlin.jvm.internal.MutablePropertyReference1Impl;

import kotlin.jvm.internal.Intrinsics;

import kotlin.reflect.KProperty;

/**
 *   Description: 频谱View
 **/
public final class FFTView extends View {
    /**
     * Holds the single property reference that is passed to the delegate's getValue and setValue.
     */
    public static final KProperty[] frequencyDelegates;
    public final Paint paint;
    /**
     * The delegate starts with the shared empty list, so onDraw draws nothing until
     * setFrequencyList is called.
     */
    public final ReadWriteProperty frequencyListProperty = new FrequencyListProperty(EmptyList.INSTANCE, EmptyList.INSTANCE, this);
    public final int lowColor;
    public final int mediumColor;
    public final int highColor;

    static {
        MutablePropertyReference1Impl reference = new MutablePropertyReference1Impl(FFTView.class, "frequencyList", "getFrequencyList()Ljava/util/List;", 0);
        frequencyDelegates = new KProperty[]{reference};
    }

    public FFTView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        // The stroke is 3 dp converted to pixels with the system display metrics.
        paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, Resources.getSystem().getDisplayMetrics()));
        this.paint = paint;
        Intrinsics.checkNotNull(context);
        // Three fixed system colours, used for low, medium and high magnitudes.
        lowColor = context.getResources().getColor(android.R.color.holo_blue_light);
        mediumColor = context.getResources().getColor(android.R.color.holo_green_light);
        highColor = context.getResources().getColor(android.R.color.holo_red_light);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        super.onDraw(canvas);
        int i = 0;
        for (FrequencyBin frequencyBin : getFrequencyList()) {
            // The index turns negative only after an int overflow, and in that case
            // throwIndexOverflow throws ArithmeticException.
            if (i < 0) {
                MediaCodecUtils.throwIndexOverflow();
                throw null;
            }
            Intrinsics.checkNotNull(frequencyBin);
            // Bins are spread evenly across the width, so a width of 1000 with 4 bins puts lines
            // at x = 0, 250, 500 and 750. Start and stop x are equal, so each line is vertical.
            float startX = (i * (float) getMeasuredWidth()) / getFrequencyList().size();
            float stopX = startX;
            // Below 500000 uses the low colour, below 1500000 the medium colour, and anything
            // higher the high colour.
            if (frequencyBin.magnitude < 500000) {
                paint.setColor(lowColor);
            } else if (frequencyBin.magnitude < 1500000) {
                paint.setColor(mediumColor);
            } else {
                paint.setColor(highColor);
            }
            // Lines hang down from the top edge and their length grows sublinearly; for example,
            // magnitude 200000 gives 1000^0.8, about 251 px.
            canvas.drawLine(startX, 0.0f, stopX, (float) Math.pow(frequencyBin.magnitude / 200, 0.8), this.paint);
            i++;
        }
    }

    public final List<FrequencyBin> getFrequencyList() {
        return (List) this.frequencyListProperty.getValue(this, frequencyDelegates[0]);
    }

    public final void setFrequencyList(List<FrequencyBin> list) {
        Intrinsics.checkNotNullParameter(list, "<set-?>");
        // Storing through the delegate triggers its afterChange, which invalidates the view.
        this.frequencyListProperty.setValue(this, frequencyDelegates[0], list);
    }
}
