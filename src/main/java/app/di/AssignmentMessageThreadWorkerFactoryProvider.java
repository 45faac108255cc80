/*
 * Returns a fresh AppComponent.AssignmentMessageThreadWorkerFactory per get(), passing the held
 * component's component field and null as the second argument.
 */
package app.di;

import javax.inject.Provider;

public class AssignmentMessageThreadWorkerFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public AssignmentMessageThreadWorkerFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new AppComponent.AssignmentMessageThreadWorkerFactory(module.component, null);
  }
}
