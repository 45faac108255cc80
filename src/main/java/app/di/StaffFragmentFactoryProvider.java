/*
 * Creates a new AppComponent.StaffFragmentFactory on every get(), from the subcomponent's
 * appComponent and context fields with null as third argument.
 */
package app.di;

import javax.inject.Provider;

public class StaffFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public StaffFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.StaffFragmentFactory(holder.appComponent, holder.context, null);
  }
}
