/*
 * Supplies a new AppComponent.CombinedFeedFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class CombinedFeedFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public CombinedFeedFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.CombinedFeedFragmentFactory(holder.appComponent, holder.context, null);
  }
}
