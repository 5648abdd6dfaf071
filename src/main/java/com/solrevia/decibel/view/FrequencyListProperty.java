package com.solrevia.decibel.view;

import java.util.List;

import delegates.ObservableDelegate;

import fft.FrequencyBin;

/** Observable delegate that holds the frequency list of an {@link FFTView}. */
public final class FrequencyListProperty extends ObservableDelegate<List<? extends FrequencyBin>> {
    public final FFTView view;

    /**
     * The second argument becomes the initial value; FFTView passes the empty list singleton.
     */
    public FrequencyListProperty(Object obj, Object obj2, FFTView view) {
        super((List) obj2);
        this.view = view;
    }
}
