// Stand-in for the ads SDK's ad request parcel: the request's fields.
package adsinternal;

import android.location.Location;
import android.os.Bundle;

import java.util.List;

public final class AdRequestParcel {
  public long birthdayMillis;
  public int genderCode;
  public List<String> keywords;
  public Location location;
  public Bundle networkExtras;
  public Object primaryAdContent;
  public Object secondaryAdContent;
  public String responseId;
}
