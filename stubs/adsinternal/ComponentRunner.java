// Stand-in for the ads SDK's runner of a request component on an executor.
package adsinternal;

public final class ComponentRunner<C> {
  public final C component;

  public final TaskExecutor executor;

  public ComponentRunner(C component, TaskExecutor executor) {
    this.component = component;
    this.executor = executor;
  }
}
