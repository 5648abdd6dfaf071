// Stand-in for the ads SDK's mediation configuration base class.
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

public class BaseMediationConfiguration {
  /**
   * Ignores every argument, unlike the SDK's configuration, which keeps them.
   */
  public BaseMediationConfiguration(Context context, String bidResponse, Bundle serverParameters,
      Bundle mediationExtras, boolean isTesting, Location location, int childDirectedTreatment,
      int underAgeTreatment, String maxAdContentRating, String watermark) {
  }
}
