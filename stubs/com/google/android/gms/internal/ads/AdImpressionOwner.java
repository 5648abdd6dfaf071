// Stand-in for the ads SDK's impression owners.
package com.google.android.gms.internal.ads;

public enum AdImpressionOwner {
  NATIVE,
  JAVASCRIPT,
  NONE
}
