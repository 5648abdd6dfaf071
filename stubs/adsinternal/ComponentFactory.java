// Stand-in for the ads SDK's component factory, which the caller hands in.
package adsinternal;

import android.content.Context;

import com.google.android.gms.internal.ads.AdFormatType;

public interface ComponentFactory {
  ComponentBundle create(AdFormatType format, Context context, AdRequestInfo requestInfo, AdModule module);
}
