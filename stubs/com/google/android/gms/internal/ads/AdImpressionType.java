// Stand-in for the ads SDK's impression types.
package com.google.android.gms.internal.ads;

public enum AdImpressionType {
  DEFINED_BY_JAVASCRIPT,
  BEGIN_TO_RENDER
}
