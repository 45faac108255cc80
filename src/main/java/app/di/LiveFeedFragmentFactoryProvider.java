/*
 * Creates a new AppComponent.LiveFeedFragmentFactory on every get(), from the subcomponent's
 * appComponent and context fields with null as third argument.
 */
package app.di;

import javax.inject.Provider;

public class LiveFeedFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public LiveFeedFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.LiveFeedFragmentFactory(holder.appComponent, holder.context, null);
  }
}
