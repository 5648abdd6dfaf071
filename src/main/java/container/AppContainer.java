/*
 * One shared instance holds the application reference and a ready flag, and a static registry
 * passes every activity given to attach on to each registered node. isReady reports only whether
 * start has run, not whether an application was attached.
 */
package container;

import android.app.Activity;
import android.app.Application;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Application-wide container: attached to the application first, then started by the module
 * callback. Its registry hands each attached activity on to the registered nodes.
 */
public final class AppContainer {
  public static final AppContainer INSTANCE = new AppContainer();

  public static final Registry registry = new Registry();

  public Application application;

  /**
   * Volatile, so a start on one thread is seen by isReady on another.
   */
  private volatile boolean ready;

  public void attachTo(Application application) {
    this.application = application;
  }

  public void start() {
    ready = true;
  }

  public boolean isReady() {
    return ready;
  }

  public static final class Registry {
    /**
     * Copy-on-write: attach iterates over a snapshot, so registering during a pass does not
     * disturb it.
     */
    public final List<LoggerNode> nodes = new CopyOnWriteArrayList<>();

    public void register(LoggerNode node) {
      nodes.add(node);
    }

    public void attach(Activity activity) {
      for (LoggerNode node : nodes) {
        node.attach(activity);
      }
    }
  }
}
