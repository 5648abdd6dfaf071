/*
 * install takes the application context of whatever context it gets, wraps it in a new scope, and
 * calls the callback synchronously on the calling thread.
 */
package modules;

import android.content.Context;

import initialization.InitCallback;
import initialization.InitScope;

/**
 * Installs the application's modules, then hands their scope to the callback.
 */
public final class ModuleInstaller {
  public static void install(Context context, InitCallback callback) {
    callback.onInit(new InitScope(context.getApplicationContext()));
  }
}
