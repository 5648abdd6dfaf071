/*
 * Inflates activity_main with no parent, finds the pager and the bottom bar below the inflated
 * root, and wraps all three in a binding. The root is cast to LinearLayout, so the layout's root
 * must be one or the cast throws.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager2.widget.ViewPager2;

import bindings.ViewFinder;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.solrevia.decibel.R;

/**
 * Binding for activity_main: the pager above the bottom bar.
 */
public final class ActivityMainBinding {
  public final LinearLayout root;

  public final ViewPager2 viewPager;

  public final BottomNavigationView bottomNavigationView;

  public ActivityMainBinding(LinearLayout root, ViewPager2 viewPager, BottomNavigationView bottomNavigationView) {
    this.root = root;
    this.viewPager = viewPager;
    this.bottomNavigationView = bottomNavigationView;
  }

  public LinearLayout getRoot() {
    return root;
  }

  public static ActivityMainBinding inflate(LayoutInflater inflater) {
    // With a null parent and attachToRoot false, the view comes back detached, and the caller
    // places it.
    View view = inflater.inflate(R.layout.activity_main, null, false);
    // id follows the lookup in progress, so the exception names the first view that is missing.
    int id = R.id.viewPager;
    ViewPager2 viewPager = (ViewPager2) ViewFinder.findChild(view, id);
    // The bar is looked up only after the pager is found, so at most one id is reported.
    if (viewPager != null) {
      id = R.id.bottomNavigationView;
      BottomNavigationView bottomNavigationView = (BottomNavigationView) ViewFinder.findChild(view, id);
      if (bottomNavigationView != null) {
        return new ActivityMainBinding((LinearLayout) view, viewPager, bottomNavigationView);
      }
    }
    // getResourceName gives the full package:type/name form used in the message.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }
}
