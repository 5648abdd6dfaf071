/*
 * When invoked, supplies the hosting activity's default ViewModel factory for the fragment's lazy
 * view model; invoking it before attachment throws from requireActivity.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FftViewModelFactoryProvider extends Lambda implements Function0 {
  public final Fragment fragment;
  
  public FftViewModelFactoryProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
  
  @Override
  public Object invoke() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
