package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelStore;

import functions.Producer;

import runtime.BaseLambda;

/**
 * Supplies the activity's store, so the view model is shared across fragments and outlives this
 * one.
 */
public final class HomeViewModelStoreProvider extends BaseLambda implements Producer {
  public final Fragment fragment;
  
  public HomeViewModelStoreProvider(Fragment paramFragment) {
    super(0);
    this.fragment = paramFragment;
  }
  
  @Override
  public Object produce() {
    ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
    return viewModelStore;
  }
}
