/*
 * Supplies a new AppComponent.DocumentsBottomSheetFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class DocumentsBottomSheetFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public DocumentsBottomSheetFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.DocumentsBottomSheetFactory(holder.appComponent, holder.context, null);
  }
}
