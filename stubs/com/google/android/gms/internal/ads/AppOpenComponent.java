// Stand-in for the ads SDK's app-open request component and its configuration provider.
package com.google.android.gms.internal.ads;

import adsinternal.BaseAd;
import adsinternal.RequestComponent;

public final class AppOpenComponent implements RequestComponent<BaseAd> {
  public static final class Provider {
    public final Object configuration;

    public Provider(Object configuration) {
      this.configuration = configuration;
    }
  }

  public final Provider provider;

  public AppOpenComponent(Provider provider) {
    this.provider = provider;
  }
}
