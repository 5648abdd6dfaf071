// Stand-in for the ads SDK's ad formats.
package com.google.android.gms.internal.ads;

public enum AdFormatType {
  AppOpen
}
