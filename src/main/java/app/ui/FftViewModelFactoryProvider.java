package app.ui;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.BaseLambda;

/**
 * Factory comes from the activity to match the activity-scoped store; throws if not attached.
 */
public final class FftViewModelFactoryProvider extends BaseLambda implements Producer {
  public final Fragment fragment;
  
  public FftViewModelFactoryProvider(Fragment paramFragment) {
    super(0);
    this.fragment = paramFragment;
  }
  
  @Override
  public Object produce() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
