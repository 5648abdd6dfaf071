/*
 * Device and theme helpers: a permission check that also consults the matching app op, theme
 * attribute resolution for views and contexts, colour compositing, conversion of seconds from a
 * shifted epoch to a Date, and an ad tracking check.
 */
package app.helper;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;

import java.util.Date;

import adsinternal.TrackingStatus;

import androidx.core.content.PermissionChecker;
import androidx.core.graphics.ColorUtils;

import com.google.android.material.resources.MaterialAttributes;

public class DeviceUtils {
    public static int checkAppOpPermission(Context context, String permission) {
        int myPid = android.os.Process.myPid();
        int myUid = android.os.Process.myUid();
        String packageName = context.getPackageName();
        // The runtime permission is checked first, and a denial here is reported as
        // PERMISSION_DENIED before any app op is looked up.
        if (context.checkPermission(permission, myPid, myUid) == PackageManager.PERMISSION_DENIED) {
            return PermissionChecker.PERMISSION_DENIED;
        }
        // When no app op stands behind the permission, or the API level is below 23, the runtime
        // grant alone decides and the method returns GRANTED.
        String permissionToOp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? AppOpsManager.permissionToOp(permission) : null;
        if (permissionToOp == null) {
            return PermissionChecker.PERMISSION_GRANTED;
        }
        if (packageName == null) {
            // A null package name is replaced by the first package sharing this uid; if the uid
            // has no packages, the result is a denial.
            String[] packagesForUid = context.getPackageManager().getPackagesForUid(myUid);
            if (packagesForUid == null || packagesForUid.length <= 0) {
                return PermissionChecker.PERMISSION_DENIED;
            }
            packageName = packagesForUid[0];
        }
        // noteProxyOpNoThrow records the op and returns its mode, and any mode other than
        // MODE_ALLOWED becomes PERMISSION_DENIED_APP_OP.
        return (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getSystemService(AppOpsManager.class).noteProxyOpNoThrow(permissionToOp, packageName) : AppOpsManager.MODE_IGNORED) != AppOpsManager.MODE_ALLOWED ? PermissionChecker.PERMISSION_DENIED_APP_OP : PermissionChecker.PERMISSION_GRANTED;
    }

    public static int getColorForView(View view, int attributeResId) {
        String canonicalName = view.getClass().getCanonicalName();
        // resolveOrThrow throws when the attribute does not resolve in the view's theme.
        return MaterialAttributes.resolveOrThrow(view.getContext(), attributeResId, canonicalName);
    }

    public static int blendColorWithAlpha(int background, int overlay, float alphaScale) {
        // Scales the alpha of overlay by alphaScale and composites the result over background.
        // E.g. alpha 200 with alphaScale = 0.5 becomes 100.
        return ColorUtils.compositeColors(ColorUtils.setAlphaComponent(overlay, Math.round(alphaScale * Color.alpha(overlay))), background);
    }

    public static int getThemeAttrValue(Context context, int attributeResId, int defaultValue) {
        TypedValue value = MaterialAttributes.resolve(context, attributeResId);
        // Falls back to defaultValue when the attribute does not resolve.
        return value != null ? value.data : defaultValue;
    }

    public static Date fromMacTimestamp(long seconds) {
        // Shifts the seconds value by a fixed offset and converts it to milliseconds. E.g. seconds
        // = 2082844800 gives new Date(0).
        return new Date((seconds + -2082844800) * 1000);
    }

    public static boolean isAdTrackingAllowed(int i) {
        return i - 1 != 0 ? !TrackingStatus.isLimited() : !TrackingStatus.isLimited();
    }
}
