/*
 * Returns a fresh AppComponent.MainActivityFactory per get(), passing the held component's
 * component field and a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class MainActivityFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public MainActivityFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new AppComponent.MainActivityFactory(module.component, null);
  }
}
