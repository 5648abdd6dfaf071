/*
 * When invoked, supplies the hosting activity's ViewModelStore, so the view model is
 * activity-scoped; it throws from requireActivity before attachment.
 */
package app.ui;

import androidx.fragment.app.Fragment;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

public final class FftViewModelStoreProvider extends Lambda implements Function0 {
  public final Fragment fragment;
  
  public FftViewModelStoreProvider(Fragment fragment) {
    super(0);
    this.fragment = fragment;
  }
  
  @Override
  public Object invoke() {
    return this.fragment.requireActivity().getViewModelStore();
  }
}
