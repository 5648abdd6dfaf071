// Stand-in for the ads SDK's request context: the request an ad response answers.
package adsinternal;

public final class RequestContext {
  public final AdRequestParcel adRequest;

  public RequestContext(AdRequestParcel adRequest) {
    this.adRequest = adRequest;
  }
}
