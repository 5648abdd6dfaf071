/*
 * Static helpers for ad background work: picking a task executor from runtime flags, attaching a
 * failure logger to a listenable task, a non-negative modulo, and calling a listener held in an
 * AtomicReference so that remote failures are logged instead of thrown.
 */
package app.helper;

import android.os.RemoteException;

import java.util.concurrent.atomic.AtomicReference;

import adsinternal.AdExecutors;
import adsinternal.AdFlags;
import adsinternal.AdsConfig;
import adsinternal.FailureLogger;
import adsinternal.ListenableTask;
import adsinternal.RemoteCall;
import adsinternal.TaskExecutor;

import futures.CallbackRunnable;

import logging.AdLog;

public class AdThreadUtils {
    public static TaskExecutor getSchedulerFromFlags() {
        // The background flag wins when both flags are set, and with neither flag set the fallback
        // executor is returned.
        if (AdsConfig.INSTANCE.flags.get(AdFlags.backgroundExecutorEnabled).booleanValue()) {
            return AdExecutors.background;
        }
        return AdsConfig.INSTANCE.flags.get(AdFlags.mainExecutorEnabled).booleanValue() ? AdExecutors.main : AdExecutors.fallback;
    }

    public static void reportErrorTo(ListenableTask<?> task, String message) {
        // The failure logger runs on AdExecutors.listener and logs failures under message.
        task.addListener(new CallbackRunnable(task, new FailureLogger(message, 0)), AdExecutors.listener);
    }

    public static final int floorMod(int x, int y) {
        // With a positive y the result lies in 0..y-1: for example, -7 % 3 is -1, and adding 3
        // gives 2. A y of 0 throws ArithmeticException from the remainder.
        int r = x % y;
        return r>= 0 ? r : r + y;
    }

    public static <T> void invokeRemoteListener(AtomicReference<T> atomicReference, RemoteCall<T> call) {
        // An empty reference skips the call. RemoteException and NullPointerException are logged
        // and swallowed, and any other exception reaches the caller.
        T listener = atomicReference.get();
        if (listener != null) {
            try {
                call.invoke(listener);
            } catch (RemoteException e) {
                AdLog.error("#007 Could not call remote method.", e);
            } catch (NullPointerException e) {
                AdLog.warn("NullPointerException occurs when invoking a method from a delegating listener.", e);
            }
        }
    }
}
