// Stand-in for the ads SDK's executors: the main thread, two thread pools, and the calling thread for listeners.
package adsinternal;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executors;

public final class AdExecutors {
  public static TaskExecutor main = command -> new Handler(Looper.getMainLooper()).post(command);
  public static TaskExecutor background = Executors.newCachedThreadPool()::execute;
  public static TaskExecutor fallback = Executors.newSingleThreadExecutor()::execute;
  public static TaskExecutor listener = Runnable::run;
}
