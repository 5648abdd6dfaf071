/*
 * Shows a real dialog with a 300×200 content area and drives the listener with ACTION_UP events. A
 * touch inside must pass through and leave the dialog open; a touch outside must be consumed and
 * cancel it, because setCanceledOnTouchOutside is on.
 */
package app.dialog;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class OutsideTouchListenerTest {
  private static MotionEvent up(float x, float y) {
    long now = SystemClock.uptimeMillis();
    // Down time and event time are equal, with no meta state; only the action and coordinates
    // matter to these checks.
    return MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0);
  }

  @Test
  public void insideGoesThroughAndOutsideCancelsTheDialog() {
    Dialog dialog = new Dialog(RuntimeEnvironment.getApplication());
    dialog.setContentView(new TextView(dialog.getContext()));
    dialog.setCanceledOnTouchOutside(true);
    dialog.show();
    // Runs pending main-looper work so the dialog is fully shown before any touch.
    shadowOf(Looper.getMainLooper()).idle();
    View decor = dialog.getWindow().getDecorView();
    View content = decor.findViewById(android.R.id.content);
    // Explicit layout gives the content known bounds, 0 to 300 wide and 0 to 200 high.
    content.layout(0, 0, 300, 200);
    OutsideTouchListener listener = new OutsideTouchListener(dialog, new Rect(24, 24, 0, 0));

    // x 30 lies inside the 300-wide content and x 330 lies past its right edge; the Rect is passed
    // exactly as built.
    assertFalse(listener.onTouch(decor, up(30, 30)));
    assertTrue(dialog.isShowing());
    assertTrue(listener.onTouch(decor, up(330, 30)));
    // Idles again so any queued dismissal work has run before isShowing is read.
    shadowOf(Looper.getMainLooper()).idle();
    assertFalse(dialog.isShowing());
  }
}
