// Stand-in for the ads SDK's settings holder: the app settings, read under its lock; a test may set them.
package com.google.android.gms.ads.internal.util;

import adsinternal.AppSettingsSnapshot;

public final class SettingsHolder {
  public final Object lock = new Object();

  public AppSettingsSnapshot appSettings = new AppSettingsSnapshot(true);
}
