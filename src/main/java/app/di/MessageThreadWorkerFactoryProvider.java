/*
 * Returns a fresh AppComponent.MessageThreadWorkerFactory per get(), passing the held component's
 * component field plus a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class MessageThreadWorkerFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public MessageThreadWorkerFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new AppComponent.MessageThreadWorkerFactory(module.component, null);
  }
}
