/*
 * Each attach replaces the stored activity, so only the latest one is held; a null activity fails
 * at getClass.
 */
package container;

import android.app.Activity;
import android.util.Log;

/**
 * Registry node that logs each activity attached to it and keeps the latest one.
 */
public final class LoggerNode {
  public Activity activity;

  public void attach(Activity activity) {
    this.activity = activity;
    Log.i("LoggerNode", "attached " + activity.getClass().getSimpleName());
  }
}
