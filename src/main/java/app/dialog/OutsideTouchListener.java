package app.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Passes touches outside the dialog content on to the dialog.
 */
public class OutsideTouchListener implements View.OnTouchListener {
  public final Dialog dialog;
  
  public final int left;
  
  public final int top;
  
  public final int touchSlop;
  
  public OutsideTouchListener(Dialog paramDialog, Rect paramRect) {
    this.dialog = paramDialog;
    this.left = paramRect.left;
    this.top = paramRect.top;
    this.touchSlop = ViewConfiguration.get(paramDialog.getContext()).getScaledWindowTouchSlop();
  }
  
  @Override
  public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
    View view = paramView.findViewById(16908290);
    // Content bounds are offset by the rect's left and top; left 24, content left 0 and width 300
    // give x from 24 to 324.
    float f1 = (this.left + view.getLeft());
    float f2 = (this.left + view.getLeft() + view.getWidth());
    float f3 = (this.top + view.getTop());
    float f4 = (this.top + view.getTop() + view.getHeight());
    RectF rectF = new RectF(f1, f3, f2, f4);
    // Touches inside the content go on to normal handling.
    if (rectF.contains(paramMotionEvent.getX(), paramMotionEvent.getY()))
      return false; 
    MotionEvent motionEvent = MotionEvent.obtain(paramMotionEvent);
    if (paramMotionEvent.getAction() == 1)
      motionEvent.setAction(4); 
    if (Build.VERSION.SDK_INT < 28) {
      motionEvent.setAction(0);
      int i = this.touchSlop;
      // Moves the point slop plus one pixel past the origin, e.g. slop 16 gives (-17, -17).
      motionEvent.setLocation((-(i + 1)), (-(i + 1)));
    } 
    paramView.performClick();
    return this.dialog.onTouchEvent(motionEvent);
  }
}
