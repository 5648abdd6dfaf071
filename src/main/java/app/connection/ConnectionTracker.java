/*
 * Binds and unbinds Android services while recording each bound ServiceConnection in a concurrent
 * map, so that unbinding can use the stored entry and then clear it. getInstance lazily creates
 * one process-wide tracker using double-checked locking. Binding first refuses a target whose
 * package is flagged stopped, then registers the connection before calling bindService, and drops
 * the entry again if the bind throws or returns false. Connections that implement
 * UntrackedConnection bypass the map for both binding and unbinding.
 */
package app.connection;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.wrappers.Wrappers;

import java.util.NoSuchElementException;
import java.util.concurrent.ConcurrentHashMap;

import javax.annotation.Nullable;

import services.UntrackedConnection;

public class ConnectionTracker {
  /**
   * Lock that guards the first creation of the shared instance.
   */
  public static final Object b = new Object();
  
  /**
   * Volatile, so threads that skip the lock still see a fully constructed instance.
   */
  @Nullable
  public static volatile ConnectionTracker c = null;
  
  /**
   * Each key and its value are the same connection object; an entry exists from just before
   * bindService until unbinding or a failed bind.
   */
  @RecentlyNonNull
  public ConcurrentHashMap<ServiceConnection, ServiceConnection> a = new ConcurrentHashMap<ServiceConnection, ServiceConnection>();
  
  @RecentlyNonNull
  public static ConnectionTracker getInstance() {
    // The unlocked check is the fast path; the second check inside the lock stops two threads that
    // both saw null from each creating an instance.
    if (ConnectionTracker.c == null) {
      synchronized (b) {
        if (ConnectionTracker.c == null) {
          ConnectionTracker.c = new ConnectionTracker();
        }
      }
    }
    ConnectionTracker tracker = ConnectionTracker.c;
    Preconditions.checkNotNull(tracker);
    return tracker;
  }
  
  /**
   * Returns false without binding when the target package is stopped, and otherwise returns
   * bindService's result; paramString only appears in the duplicate-binding log, and an intent
   * without a component skips the stopped check.
   */
  @SuppressLint({"UntrackedBindService"})
  public final boolean c(Context context, String paramString, Intent intent, ServiceConnection connection, int flags, boolean paramBoolean) {
    ComponentName componentName = intent.getComponent();
    checkStopped: {
      if (componentName != null) {
        String packageName = componentName.getPackageName();
        // Refuse to bind to a package that is in the stopped state.
        try {
          // A zero result means the package is not stopped, so binding proceeds; a package that
          // cannot be found also proceeds and leaves the outcome to bindService.
          if ((Wrappers.packageManager(context).getApplicationInfo(packageName, 0).flags & ApplicationInfo.FLAG_STOPPED) == 0) {
            break checkStopped;
          }
        } catch (PackageManager.NameNotFoundException e) {
          break checkStopped;
        }
        Log.w("ConnectionTracker", "Attempted to bind to a service in a STOPPED package.");
        return false;
      }
    }
    boolean bindService;
    if (!(connection instanceof UntrackedConnection)) {
      // putIfAbsent keeps any existing entry; a warning is logged only when that entry is a
      // different object, and binding goes ahead in both cases.
      ServiceConnection serviceConnection = this.a.putIfAbsent(connection, connection);
      if (serviceConnection != null && connection != serviceConnection) {
        Log.w("ConnectionTracker", String.format("Duplicate binding with the same ServiceConnection: %s, %s, %s.", connection, paramString, intent.getAction()));
      }
      try {
        bindService = context.bindService(intent, connection, flags);
      } catch (Throwable e) {
        // The two-argument remove clears the entry only while it still maps to this connection,
        // and the exception is rethrown to the caller.
        this.a.remove(connection, connection);
        throw e;
      }
      if (!bindService) {
        this.a.remove(connection, connection);
        return false;
      }
    } else {
      bindService = context.bindService(intent, connection, flags);
    }
    return bindService;
  }
  
  @SuppressLint({"UntrackedBindService"})
  public void unbindService(@RecentlyNonNull Context context, @RecentlyNonNull ServiceConnection connection) {
    // For a tracked connection the stored value is unbound, and the finally block drops the entry
    // even if unbinding throws something not caught here.
    if (!(connection instanceof UntrackedConnection) && this.a.containsKey(connection)) {
      try {
        ServiceConnection serviceConnection = this.a.get(connection);
        try {
          context.unbindService(serviceConnection);
        } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
          // Unbind failures are ignored.
        }
      } finally {
        this.a.remove(connection);
      }
      return;
    }
    // Reached for untracked connections and for ones not in the map, such as a connection already
    // unbound once; its listed exceptions are swallowed.
    try {
      context.unbindService(connection);
    } catch (IllegalArgumentException | IllegalStateException | NoSuchElementException e) {
      // Unbind failures are ignored.
    }
  }
}
