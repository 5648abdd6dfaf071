/*
 * On creation, the app runs the initializer, attaches the shared AppContainer to itself, then
 * installs modules with StartupCallback as their callback.
 */
package com.solrevia.decibel;

import android.app.Application;

import startup.ApplicationInitializer;

import container.AppContainer;

import modules.ModuleInstaller;

public final class MyApplication extends Application {
  @Override
  public void onCreate() {
    super.onCreate();
    ApplicationInitializer.initialize(this);
    AppContainer.INSTANCE.attachTo(this);
    ModuleInstaller.install(this, StartupCallback.INSTANCE);
  }
}
