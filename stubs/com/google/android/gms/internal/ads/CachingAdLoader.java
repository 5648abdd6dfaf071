// Stand-in for the ads SDK's caching loader: keeps what it was built from.
package com.google.android.gms.internal.ads;

import adsinternal.AdLoader;
import adsinternal.BaseAd;
import adsinternal.ComponentRunner;
import adsinternal.RequestComponent;
import adsinternal.TaskExecutor;

public final class CachingAdLoader<R extends RequestComponent<A>, A extends BaseAd> implements AdLoader<R, A> {
  public final AdLoader<R, A> loader;
  public final ComponentRunner<?> runner;
  public final Object requestHandler;
  public final Object configuration;
  public final TaskExecutor executor;

  public CachingAdLoader(AdLoader<R, A> loader, ComponentRunner<?> runner, Object requestHandler, Object configuration, TaskExecutor executor) {
    this.loader = loader;
    this.runner = runner;
    this.requestHandler = requestHandler;
    this.configuration = configuration;
    this.executor = executor;
  }
}
