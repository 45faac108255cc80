/*
 * Supplies a new AppComponent.AttachmentViewerFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields with a null third argument.
 */
package app.di;

import javax.inject.Provider;

public class AttachmentViewerFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public AttachmentViewerFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.AttachmentViewerFragmentFactory(holder.appComponent, holder.context, null);
  }
}
