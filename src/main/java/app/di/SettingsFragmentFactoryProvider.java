/*
 * Creates a new AppComponent.SettingsFragmentFactory on every get(), from the subcomponent's
 * appComponent and context fields with null as third argument.
 */
package app.di;

import javax.inject.Provider;

public class SettingsFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public SettingsFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.SettingsFragmentFactory(holder.appComponent, holder.context, null);
  }
}
