// Stand-in for the ads SDK's creative types of an impression.
package com.google.android.gms.internal.ads;

public enum AdCreativeType {
  DEFINED_BY_JAVASCRIPT,
  HTML_DISPLAY
}
