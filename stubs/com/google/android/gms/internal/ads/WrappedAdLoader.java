// Stand-in for the ads SDK's loader that wraps another.
package com.google.android.gms.internal.ads;

import adsinternal.AdLoader;
import adsinternal.BaseAd;
import adsinternal.RequestComponent;

public final class WrappedAdLoader<R extends RequestComponent<A>, A extends BaseAd> implements AdLoader<R, A> {
  public final AdLoader<R, A> inner;

  public WrappedAdLoader(AdLoader<R, A> inner) {
    this.inner = inner;
  }
}
