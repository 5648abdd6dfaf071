// Stand-in for the ads SDK's load result: its response and that response's request context.
package adsinternal;

public final class AdLoadResult {
  public static final class Response {
    public final Object requestContext;

    public Response(Object requestContext) {
      this.requestContext = requestContext;
    }
  }

  public final Response response;

  public AdLoadResult(Response response) {
    this.response = response;
  }
}
