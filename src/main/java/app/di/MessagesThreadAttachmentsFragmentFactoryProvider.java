/*
 * Supplies a new AppComponent.MessagesThreadAttachmentsFragmentFactory on each get(), built from
 * the subcomponent's appComponent and context fields, with null as the third argument.
 */
package app.di;

import javax.inject.Provider;

public class MessagesThreadAttachmentsFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public MessagesThreadAttachmentsFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.MessagesThreadAttachmentsFragmentFactory(holder.appComponent, holder.context, null);
  }
}
