/*
 * Forwards touches that land outside a dialog's content area to the dialog as a copied event. The
 * content bounds are rebuilt on every touch from the stored window offset plus the content view's
 * position and size. Touches inside those bounds return false, leaving them to normal view
 * handling.
 */
package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

public class OutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  
  public final int left;
  
  public final int top;
  
  public final int touchSlop;
  
  public OutsideTouchListener(Dialog dialog, Rect rect) {
    this.dialog = dialog;
    this.left = rect.left;
    this.top = rect.top;
    this.touchSlop = ViewConfiguration.get(dialog.getContext()).getScaledWindowTouchSlop();
  }
  
  @Override
  public boolean onTouch(View view, MotionEvent event) {
    View content = view.findViewById(android.R.id.content);
    // With a left offset of 20 and a content left of 8, the bounds start at 28; a width of 300
    // puts the right edge at 328.
    float contentLeft = (this.left + content.getLeft());
    float contentRight = (this.left + content.getLeft() + content.getWidth());
    float contentTop = (this.top + content.getTop());
    float contentBottom = (this.top + content.getTop() + content.getHeight());
    RectF rectF = new RectF(contentLeft, contentTop, contentRight, contentBottom);
    if (rectF.contains(event.getX(), event.getY()))
      return false; 
    // The copy keeps the original event unchanged for the caller.
    MotionEvent motionEvent = MotionEvent.obtain(event);
    if (event.getAction() == MotionEvent.ACTION_UP)
      motionEvent.setAction(MotionEvent.ACTION_OUTSIDE); 
    // Below API 28 this overrides the ACTION_OUTSIDE set above with ACTION_DOWN at (-(slop+1),
    // -(slop+1)), just past the slop; a slop of 16 gives (-17, -17).
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
      motionEvent.setAction(MotionEvent.ACTION_DOWN);
      motionEvent.setLocation((-(this.touchSlop + 1)), (-(this.touchSlop + 1)));
    } 
    view.performClick();
    return this.dialog.onTouchEvent(motionEvent);
  }
}
