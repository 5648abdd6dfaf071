// Stand-in for the ads SDK's service registry: where the settings come from.
package adsruntime;

import com.google.android.gms.ads.internal.util.SettingsHolder;

public final class AdServices {
  public static final AdServices INSTANCE = new AdServices();

  public final SettingsSource settingsSource = new SettingsSource();

  public static final class SettingsSource {
    public final SettingsHolder settings = new SettingsHolder();

    public Object getSettings() {
      return settings;
    }
  }
}
