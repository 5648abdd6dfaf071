// Stand-in for the ads SDK's value supplier.
package adsinternal;

public interface ValueSource<T> {
  T get();
}
