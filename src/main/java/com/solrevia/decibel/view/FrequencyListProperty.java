package com.solrevia.decibel.view;

import java.util.List;

import kotlin.properties.ObservableProperty;
import kotlin.reflect.KProperty;

import fft.FrequencyBin;

/** Observable delegate that holds the frequency list of an {@link FFTView}. */
public final class FrequencyListProperty extends ObservableProperty<List<? extends FrequencyBin>> {
    public final FFTView view;

    /**
     * The second argument becomes the initial value; FFTView passes the empty list singleton.
     */
    public FrequencyListProperty(Object obj, Object initialValue, FFTView view) {
        super((List) initialValue);
        this.view = view;
    }

    /** A new list redraws the view. */
    @Override
    protected void afterChange(KProperty<?> property, List<? extends FrequencyBin> oldValue, List<? extends FrequencyBin> newValue) {
        view.invalidate();
    }
}
