/*
 * Mediation callback interface whose single method, onResult, receives a non-null AdLoadError.
 */
package com.google.android.gms.ads.mediation;

import adsapi.AdLoadError;

import androidx.annotation.RecentlyNonNull;

import javax.annotation.ParametersAreNonnullByDefault;

@ParametersAreNonnullByDefault
public interface MediationCallback<MediationAdT, MediationAdCallbackT> {
    void onResult(@RecentlyNonNull AdLoadError adError);
}
