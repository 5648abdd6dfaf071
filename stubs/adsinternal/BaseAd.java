// Stand-in for the ads SDK's base ad type.
package adsinternal;

public interface BaseAd {
}
