// Stand-in for the ads SDK's logger: writes to the Android log.
package logging;

import android.util.Log;

public final class AdLog {
  public static final String TAG = "Ads";

  public static void error(String message, Throwable throwable) {
    Log.e(TAG, message, throwable);
  }

  public static void warn(String message, Throwable throwable) {
    Log.w(TAG, message, throwable);
  }
}
