// Stand-in for Play services' package manager wrappers: hands on to the context's PackageManager.
package wrappers;

import android.content.Context;
import android.content.pm.PackageManager;

public final class PackageManagerWrappers {
  public static PackageManager forContext(Context context) {
    return context.getPackageManager();
  }
}
