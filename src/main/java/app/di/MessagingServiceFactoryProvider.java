/*
 * Returns a fresh AppComponent.MessagingServiceFactory per get(), passing the held component's
 * component field plus a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class MessagingServiceFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public MessagingServiceFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new AppComponent.MessagingServiceFactory(module.component, null);
  }
}
