/*
 * Supplies a new AppComponent.DocumentsDetailFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class DocumentsDetailFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public DocumentsDetailFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.DocumentsDetailFragmentFactory(holder.appComponent, holder.context, null);
  }
}
