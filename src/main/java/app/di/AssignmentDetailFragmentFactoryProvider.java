/*
 * Supplies a new AppComponent.AssignmentDetailFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class AssignmentDetailFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public AssignmentDetailFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.AssignmentDetailFragmentFactory(holder.appComponent, holder.context, null);
  }
}
