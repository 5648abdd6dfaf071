// Stand-in for the ads SDK's extra configuration options of a mediation request.
package adsinternal;

public final class AdConfigurationExtras {
}
