/*
 * Immutable holder for a context; ModuleInstaller fills it with the application context, not the
 * caller's context.
 */
package initialization;

import android.content.Context;

/** What module initialization runs in: the application's context. */
public final class InitScope {
  public final Context context;

  public InitScope(Context context) {
    this.context = context;
  }
}
