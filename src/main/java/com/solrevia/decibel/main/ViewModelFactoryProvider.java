/*
 * A zero-argument function handed to ViewModelLazy that returns the activity's default view model
 * factory. It is read when the lazy view model is first resolved.
 */
package com.solrevia.decibel.main;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda implements Function0 {
  public final ComponentActivity activity;

  @Override
  public ViewModelProvider.Factory invoke() {
    return activity.getDefaultViewModelProviderFactory();
  }

  public ViewModelFactoryProvider(ComponentActivity activity) {
    // The arity of 0 matches Function0.
    super(0);
    this.activity = activity;
  }
}
