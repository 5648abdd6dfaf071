// Stand-in for the ads SDK's ad load error.
package adsapi;

public final class AdLoadError {
}
