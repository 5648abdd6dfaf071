// Stand-in for the ads SDK's listenable future: a FutureTask that runs its listeners once it is done.
package adsinternal;

import java.util.Queue;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

public class ListenableTask<V> extends FutureTask<V> {
  private final Queue<Runnable> listeners = new ConcurrentLinkedQueue<>();

  public ListenableTask(Callable<V> callable) {
    super(callable);
  }

  public void addListener(Runnable listener, Executor executor) {
    listeners.add(() -> executor.execute(listener));
    if (isDone()) {
      runListeners();
    }
  }

  @Override
  protected void done() {
    runListeners();
  }

  private void runListeners() {
    Runnable listener;
    while ((listener = listeners.poll()) != null) {
      listener.run();
    }
  }
}
