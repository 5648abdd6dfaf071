/*
 * A zero-argument function handed to ViewModelLazy that returns the activity's ViewModelStore, so
 * the model is kept in and cleared with that store.
 */
package com.solrevia.decibel.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProvider extends Lambda implements Function0 {
  public final ComponentActivity activity;

  @Override
  public ViewModelStore invoke() {
    return activity.getViewModelStore();
  }

  public ViewModelStoreProvider(ComponentActivity activity) {
    // The arity of 0 matches Function0.
    super(0);
    this.activity = activity;
  }
}
