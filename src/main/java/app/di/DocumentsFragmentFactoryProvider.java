/*
 * Creates a new AppComponent.DocumentsFragmentFactory on every get(), from the subcomponent's
 * appComponent and context fields with null as third argument.
 */
package app.di;

import javax.inject.Provider;

public class DocumentsFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public DocumentsFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.DocumentsFragmentFactory(holder.appComponent, holder.context, null);
  }
}
