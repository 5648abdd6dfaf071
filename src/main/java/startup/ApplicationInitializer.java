/*
 * Keeps the application in a static field that later steps read; calling initialize again replaces
 * the stored value.
 */
package startup;

import android.app.Application;

/**
 * First start-up step: keeps the application for the steps after it.
 */
public final class ApplicationInitializer {
  public static Application application;

  public static void initialize(Application application) {
    ApplicationInitializer.application = application;
  }
}
