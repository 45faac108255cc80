/*
 * Supplies a new AppComponent.StaffDetailBottomSheetFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class StaffDetailBottomSheetFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public StaffDetailBottomSheetFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.StaffDetailBottomSheetFactory(holder.appComponent, holder.context, null);
  }
}
