// Stand-in for the ads SDK's ad request information.
package adsinternal;

public final class AdRequestInfo {
}
