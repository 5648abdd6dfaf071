/*
 * Builds small view trees under the app theme. It checks descendant search, text-view lookup
 * inside a toolbar, animator padding to the longest run, colour blending, theme attribute reads
 * with a fallback, and a permission check that follows a shadow grant.
 */
package app.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.solrevia.decibel.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ViewHelpersTest {
  /**
   * The theme wrapper lets theme attributes such as colorPrimary resolve.
   */
  private final Context context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme);

  @Test
  public void findsViewsBelowTheRootOnly() {
    FrameLayout root = new FrameLayout(context);
    root.setId(1);
    FrameLayout child = new FrameLayout(context);
    TextView grandChild = new TextView(context);
    grandChild.setId(2);
    child.addView(grandChild);
    root.addView(child);
    // The search starts below the root: the root's own id is never matched, and a leaf view finds
    // nothing, not even its own id.
    assertSame(grandChild, AdViewUtils.findDescendantView(root, 2));
    assertNull(AdViewUtils.findDescendantView(root, 1));
    assertNull(AdViewUtils.findDescendantView(grandChild, 2));

    Toolbar toolbar = new Toolbar(context);
    TextView title = new TextView(context);
    title.setText("Title");
    toolbar.addView(title);
    // Matches a child TextView by its text; no match gives null.
    assertSame(title, BufferUtils.findTextViewWithText(toolbar, "Title"));
    assertNull(BufferUtils.findTextViewWithText(toolbar, "Other"));
  }

  @Test
  public void playAfterDelaysPadsToTheLongestAnimator() {
    // Delay plus duration is 100 + 300 = 400 ms, longer than the other animator's 350.
    Animator delayed = ValueAnimator.ofInt(0, 1).setDuration(300);
    delayed.setStartDelay(100);
    Animator longer = ValueAnimator.ofInt(0, 1).setDuration(350);
    List<Animator> animators = new ArrayList<>(Arrays.asList(delayed, longer));
    AnimatorSet set = new AnimatorSet();
    AdViewUtils.playAfterDelays(set, animators);
    // A third animator is appended and the first's duration becomes 400, matching its delay plus
    // duration; the set plays all three.
    assertEquals(3, animators.size());
    assertEquals(400, animators.get(0).getDuration());
    assertEquals(3, set.getChildAnimations().size());
  }

  @Test
  public void coloursAndThemeAttributes() {
    // Black at alpha 0xC8 (200) scaled by 0.5 gives an effective 100 of 255, so each channel is
    // 255 − 100 = 155 = 0x9B.
    assertEquals(0xFF9B9B9B, DeviceUtils.blendColorWithAlpha(Color.WHITE, 0xC8000000, 0.5f));
    TypedValue primary = new TypedValue();
    context.getTheme().resolveAttribute(R.attr.colorPrimary, primary, true);
    assertEquals(primary.data, DeviceUtils.getThemeAttrValue(context, R.attr.colorPrimary, 7));
    // An attribute the theme does not set returns the given default of 7.
    assertEquals(7, DeviceUtils.getThemeAttrValue(context, R.attr.layout_constraintTop_toTopOf, 7));
    // Resolves through the view's context theme, so it gives the same colour as the theme lookup
    // above.
    assertEquals(primary.data, DeviceUtils.getColorForView(new View(context), R.attr.colorPrimary));
  }

  @Test
  public void appOpPermissionFollowsTheGrant() {
    // PERMISSION_DENIED (−1) before the shadow grant and PERMISSION_GRANTED (0) after it.
    assertEquals(-1, DeviceUtils.checkAppOpPermission(context, Manifest.permission.RECORD_AUDIO));
    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.RECORD_AUDIO);
    assertEquals(0, DeviceUtils.checkAppOpPermission(context, Manifest.permission.RECORD_AUDIO));
  }
}
