/*
 * Single-method callback; ModuleInstaller calls it at once with a scope built from the application
 * context.
 */
package initialization;

/** Called once the modules are installed. */
public interface InitCallback {
  void onInit(InitScope initScope);
}
