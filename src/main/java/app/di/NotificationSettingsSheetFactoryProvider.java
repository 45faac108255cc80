/*
 * Supplies a new AppComponent.NotificationSettingsSheetFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class NotificationSettingsSheetFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public NotificationSettingsSheetFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.NotificationSettingsSheetFactory(holder.appComponent, holder.context, null);
  }
}
