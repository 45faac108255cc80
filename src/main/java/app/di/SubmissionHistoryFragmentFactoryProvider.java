/*
 * Supplies a new AppComponent.SubmissionHistoryFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class SubmissionHistoryFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public SubmissionHistoryFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.SubmissionHistoryFragmentFactory(holder.appComponent, holder.context, null);
  }
}
