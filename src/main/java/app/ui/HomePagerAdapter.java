/*
 * Backs a two-page pager: position 0 creates a HomeFragment, and any other position, which
 * getItemCount limits to 1, creates an FftFragment.
 */
package app.ui;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

public final class HomePagerAdapter extends FragmentStateAdapter {
  public HomePagerAdapter(FragmentManager fragmentManager, Lifecycle lifecycle) {
    super(fragmentManager, lifecycle);
  }
  
  @Override
  public Fragment createFragment(int position) {
    Fragment fragment;
    if (position != 0) {
      fragment = new FftFragment();
    } else {
      fragment = new HomeFragment();
    } 
    return fragment;
  }
  
  @Override
  public int getItemCount() {
    return 2;
  }
}
