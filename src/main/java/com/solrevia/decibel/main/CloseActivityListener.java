/*
 * A dialog button listener that finishes the given MainActivity whichever dialog or button
 * triggers it; it serves as the cancel choice of the permission prompt.
 */
package com.solrevia.decibel.main;

import android.content.DialogInterface;

public final class CloseActivityListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }

    public CloseActivityListener(MainActivity activity) {
        this.activity = activity;
    }
}
