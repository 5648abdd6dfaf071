// Stand-in for the ads SDK's configuration: the flag values in force, a flag's default until one is set.
package adsinternal;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AdsConfig {
  public static final AdsConfig INSTANCE = new AdsConfig();

  public final Flags flags = new Flags();

  public static final class Flags {
    private final Map<AdFlags<?>, Object> values = new ConcurrentHashMap<>();

    @SuppressWarnings("unchecked")
    public <T> T get(AdFlags<T> flag) {
      return values.containsKey(flag) ? (T) values.get(flag) : flag.defaultValue;
    }

    public <T> void set(AdFlags<T> flag, T value) {
      values.put(flag, value);
    }
  }
}
