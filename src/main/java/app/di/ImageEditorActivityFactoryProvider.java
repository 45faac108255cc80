/*
 * Returns a fresh AppComponent.ImageEditorActivityFactory per get(), passing the held component's
 * component field plus a null second argument.
 */
package app.di;

import javax.inject.Provider;

public class ImageEditorActivityFactoryProvider implements Provider<Object> {
  public final AppComponent module;

  public ImageEditorActivityFactoryProvider(AppComponent module) {
    this.module = module;
  }

  @Override
  public Object get() {
    return new AppComponent.ImageEditorActivityFactory(module.component, null);
  }
}
