/*
 * Returns a fresh AppComponent.AutoSubscribeWorkerFactory per get(), passing the held component's
 * component field plus a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class AutoSubscribeWorkerFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public AutoSubscribeWorkerFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new AppComponent.AutoSubscribeWorkerFactory(module.component, null);
  }
}
