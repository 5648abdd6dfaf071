// Stand-in for the ads SDK's ad loader type.
package adsinternal;

public interface AdLoader<R extends RequestComponent<A>, A extends BaseAd> {
}
