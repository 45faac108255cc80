/*
 * Creates a new AppComponent.CalendarFragmentFactory on every get(), from the subcomponent's
 * appComponent and context fields with null as third argument.
 */
package app.di;

import javax.inject.Provider;

public class CalendarFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public CalendarFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.CalendarFragmentFactory(holder.appComponent, holder.context, null);
  }
}
