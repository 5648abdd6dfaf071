// Stand-in for the ads SDK's limit-ad-tracking status; a test may set it.
package adsinternal;

public final class TrackingStatus {
  public static volatile boolean limited;

  public static boolean isLimited() {
    return limited;
  }
}
