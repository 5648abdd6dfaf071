// Stand-in for the futures library's callback runnable: hands a finished task's value or failure to its callback.
package futures;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

public final class CallbackRunnable<V> implements Runnable {
  public interface Callback<V> {
    void onSuccess(V value);

    void onFailure(Throwable failure);
  }

  private final Future<V> task;

  private final Callback<? super V> callback;

  public CallbackRunnable(Future<V> task, Callback<? super V> callback) {
    this.task = task;
    this.callback = callback;
  }

  @Override
  public void run() {
    V value;
    try {
      value = task.get();
    } catch (ExecutionException e) {
      callback.onFailure(e.getCause());
      return;
    } catch (InterruptedException | RuntimeException e) {
      callback.onFailure(e);
      return;
    }
    callback.onSuccess(value);
  }
}
