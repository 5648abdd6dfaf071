// Stand-in for the view-binding runtime (not served): finds a view by id below a root.
package bindings;

import android.view.View;

import app.helper.AdViewUtils;

public final class ViewFinder {
  /** The first view with the id below the root, or null; the app's own search does the work. */
  public static View findChild(View root, int id) {
    return AdViewUtils.findDescendantView(root, id);
  }
}
