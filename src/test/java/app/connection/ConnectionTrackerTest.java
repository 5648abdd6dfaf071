/*
 * Robolectric tests of ConnectionTracker's bind and unbind bookkeeping, using the shadow
 * application to record unbinds and to refuse chosen binds. All tests share the singleton tracker
 * and compare connections by name. The names differ per test so that stored state from one test
 * cannot match another test's connection.
 */
package app.connection;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.IBinder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import services.UntrackedConnection;

@RunWith(RobolectricTestRunner.class)
public class ConnectionTrackerTest {
  /** Connections with the same name are equal. */
  private static class Connection implements ServiceConnection {
    final String name;

    Connection(String name) {
      this.name = name;
    }

    @Override
    public void onServiceConnected(ComponentName component, IBinder service) {
    }

    @Override
    public void onServiceDisconnected(ComponentName component) {
    }

    /**
     * Equality by name lets a new instance stand in for the bound one at unbind time, which the
     * first test relies on.
     */
    @Override
    public boolean equals(Object other) {
      return other instanceof Connection && ((Connection) other).name.equals(name);
    }

    @Override
    public int hashCode() {
      return name.hashCode();
    }
  }

  /**
   * Carries the UntrackedConnection marker, which the third test expects to change how the tracker
   * handles it.
   */
  private static final class Untracked extends Connection implements UntrackedConnection {
    Untracked() {
      super("untracked");
    }
  }

  private final Application app = RuntimeEnvironment.getApplication();

  private final ConnectionTracker tracker = ConnectionTracker.getInstance();

  /**
   * Setting the package makes the intent explicit, as binding to a service requires.
   */
  private Intent explicit(String action) {
    return new Intent(action).setPackage(app.getPackageName());
  }

  @Test
  public void trackedBindUnbindsTheStoredConnection() {
    Connection bound = new Connection("tracked");
    // The same instance on each call, so tracker state persists across the tests in this class.
    assertSame(tracker, ConnectionTracker.getInstance());
    assertTrue(tracker.c(app, "test", explicit("bind.me"), bound, Context.BIND_AUTO_CREATE, false));
    assertSame(bound, tracker.a.get(bound));
    // A new but equal connection is passed here; the shadow must record the originally bound
    // instance, so the tracker resolves the argument to its stored connection by equality.
    tracker.unbindService(app, new Connection("tracked"));
    // get(0) is safe because Robolectric gives each test a fresh application with an empty unbind
    // record.
    assertSame(bound, shadowOf(app).getUnboundServiceConnections().get(0));
    assertFalse(tracker.a.containsKey(bound));
  }

  @Test
  public void refusedAndStoppedBindsAreNotKept() {
    // The shadow makes binds for this action return false.
    shadowOf(app).declareActionUnbindable("refuse.me");
    Connection refused = new Connection("refused");
    assertFalse(tracker.c(app, "test", explicit("refuse.me"), refused, Context.BIND_AUTO_CREATE, false));
    assertFalse(tracker.a.containsKey(refused));

    // A package flagged FLAG_STOPPED; the bind to it is expected to fail even though no shadow
    // rule refuses it.
    PackageInfo stopped = new PackageInfo();
    stopped.packageName = "com.example.stopped";
    stopped.applicationInfo = new ApplicationInfo();
    stopped.applicationInfo.packageName = stopped.packageName;
    stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
    shadowOf(app.getPackageManager()).installPackage(stopped);
    // Explicit component in the stopped package, with no action.
    Intent intent = new Intent().setComponent(new ComponentName(stopped.packageName, "Service"));
    Connection toStopped = new Connection("stopped");
    assertFalse(tracker.c(app, "test", intent, toStopped, Context.BIND_AUTO_CREATE, false));
    assertFalse(tracker.a.containsKey(toStopped));
  }

  @Test
  public void untrackedConnectionBypassesTheMap() {
    Untracked untracked = new Untracked();
    assertTrue(tracker.c(app, "test", explicit("bind.me"), untracked, Context.BIND_AUTO_CREATE, false));
    assertFalse(tracker.a.containsKey(untracked));
    // The unbind must still reach the context for a connection that was never stored: exactly one
    // unbind is recorded.
    tracker.unbindService(app, untracked);
    assertEquals(1, shadowOf(app).getUnboundServiceConnections().size());
  }
}
