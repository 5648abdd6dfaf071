package app.ui;

import androidx.fragment.app.Fragment;

import functions.Producer;

import runtime.BaseLambda;

/**
 * Activity default factory, matching the activity-scoped store; throws if the fragment is
 * detached.
 */
public final class HomeViewModelFactoryProvider extends BaseLambda implements Producer {
  public final Fragment fragment;
  
  public HomeViewModelFactoryProvider(Fragment paramFragment) {
    super(0);
    this.fragment = paramFragment;
  }
  
  @Override
  public Object produce() {
    return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
  }
}
