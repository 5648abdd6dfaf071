/*
 * A mediation configuration subtype whose constructor passes its first ten arguments unchanged,
 * and in order, to BaseMediationConfiguration. The class annotation marks parameters as non-null
 * by default for static analysis.
 */
package com.google.android.gms.ads.mediation;

import android.content.Context;
import android.location.Location;
import android.os.Bundle;

import javax.annotation.ParametersAreNonnullByDefault;

import adsinternal.AdConfigurationExtras;

@ParametersAreNonnullByDefault
public class ExtendedMediationConfiguration extends BaseMediationConfiguration {
    public ExtendedMediationConfiguration(
            Context context,
            String str,
            Bundle bundle,
            Bundle bundle2,
            boolean z,
            Location location,
            int i,
            int i2,
            String str2,
            String str3,
            AdConfigurationExtras complianceOptions) {
        super(
                context,
                str,
                bundle,
                bundle2,
                z,
                location,
                i,
                i2,
                str2,
                str3);
    }
}
