// Stand-in for the ads SDK's built component with its request handler.
package adsinternal;

public final class ComponentBundle {
  public final RequestComponent<?> component;

  public final Object requestHandler;

  public ComponentBundle(RequestComponent<?> component, Object requestHandler) {
    this.component = component;
    this.requestHandler = requestHandler;
  }
}
