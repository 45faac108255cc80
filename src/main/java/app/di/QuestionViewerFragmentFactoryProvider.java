/*
 * Supplies a new AppComponent.QuestionViewerFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class QuestionViewerFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public QuestionViewerFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.QuestionViewerFragmentFactory(holder.appComponent, holder.context, null);
  }
}
