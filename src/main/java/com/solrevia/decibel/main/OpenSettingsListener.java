/*
 * A dialog button listener that opens the system app-details settings page for this app, where the
 * refused permission can be granted. The activity stays open.
 */
package com.solrevia.decibel.main;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public final class OpenSettingsListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The data is a package-scheme URI carrying this app's package name, which selects the
        // page for this app.
        intent.setData(Uri.fromParts(
                "package",
                activity.getPackageName(),
                null));
        activity.startActivity(intent);
    }

    public OpenSettingsListener(MainActivity activity) {
        this.activity = activity;
    }
}
