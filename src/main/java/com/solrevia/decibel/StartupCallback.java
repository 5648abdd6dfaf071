/*
 * A single shared callback passed to ModuleInstaller; onInit ignores the scope it receives and
 * starts the AppContainer.
 */
package com.solrevia.decibel;

import initialization.InitScope;
import initialization.InitCallback;

import container.AppContainer;

public final class StartupCallback implements InitCallback {
  public static final StartupCallback INSTANCE = new StartupCallback();

  @Override
  public final void onInit(InitScope initScope) {
    AppContainer.INSTANCE.start();
  }
}
