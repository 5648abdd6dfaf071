// Stand-in for the ads SDK's loader that loads nothing.
package com.google.android.gms.internal.ads;

import adsinternal.AdLoader;
import adsinternal.BaseAd;
import adsinternal.RequestComponent;

public final class NoOpAdLoader<R extends RequestComponent<A>, A extends BaseAd> implements AdLoader<R, A> {
}
