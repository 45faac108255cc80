/*
 * Supplies a new AppComponent.MessagesThreadMembersFragmentFactory on each get(), built from the
 * subcomponent's appComponent and context fields, with null as the third argument.
 */
package app.di;

import javax.inject.Provider;

public class MessagesThreadMembersFragmentFactoryProvider implements Provider<Object> {
  public final AppComponent.MainActivitySubcomponent holder;

  public MessagesThreadMembersFragmentFactoryProvider(AppComponent.MainActivitySubcomponent holder) {
    this.holder = holder;
  }

  @Override
  public Object get() {
    return new AppComponent.MessagesThreadMembersFragmentFactory(holder.appComponent, holder.context, null);
  }
}
