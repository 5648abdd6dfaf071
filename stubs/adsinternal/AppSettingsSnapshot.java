// Stand-in for the ads SDK's app settings as last read.
package adsinternal;

public final class AppSettingsSnapshot {
  public final boolean enabled;

  public AppSettingsSnapshot(boolean enabled) {
    this.enabled = enabled;
  }
}
