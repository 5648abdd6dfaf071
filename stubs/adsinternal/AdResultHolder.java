// Stand-in for the ads SDK's holder of a loaded ad.
package adsinternal;

public final class AdResultHolder<A> {
  public A result;
}
