// Stand-in for the ads SDK's request component of an ad format.
package adsinternal;

public interface RequestComponent<A extends BaseAd> {
}
