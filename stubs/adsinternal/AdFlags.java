// Stand-in for the ads SDK's flag keys, each with its default value; AdsConfig holds the values in force.
package adsinternal;

public final class AdFlags<T> {
  public static final AdFlags<Integer> appOpenAdLimit = new AdFlags<>(1);
  public static final AdFlags<Boolean> appOpenSettingsCheck = new AdFlags<>(false);
  public static final AdFlags<Boolean> backgroundExecutorEnabled = new AdFlags<>(false);
  public static final AdFlags<Boolean> mainExecutorEnabled = new AdFlags<>(false);

  public final T defaultValue;

  private AdFlags(T defaultValue) {
    this.defaultValue = defaultValue;
  }
}
