// Stand-in for the ads SDK's ad module: what a format's component is built with.
package adsinternal;

public final class AdModule {
  public final AdResultHolder<?> holder;

  public AdModule(AdResultHolder<?> holder) {
    this.holder = holder;
  }
}
