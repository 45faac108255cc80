/*
 * Creates a new AppComponent.SettingsSheetFactory on every get(), from the subcomponent's
 * appComponent and context fields with null as third argument.
 */
package app.di;

import javax.inject.Provider;

public class SettingsSheetFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public SettingsSheetFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.SettingsSheetFactory(holder.appComponent, holder.context, null);
  }
}
