/*
 * Supplies one of two objects, chosen by a selector fixed at construction. Selector 0 wraps the
 * provided Application in an ApplicationHolder; any other value builds a UrlInterceptor from a URL
 * string that the same provider yields. Each get() call builds a new object.
 */
package app.di2;

import android.app.Application;

import appstate.ApplicationHolder;

import kotlin.jvm.internal.Intrinsics;

import javax.inject.Provider;

import interceptors.UrlInterceptor;

import java.util.Objects;

public final class ApplicationServiceFactory implements Provider {
    public final int selector;
    public final NetworkModule module;
    public final Provider<Application> applicationProvider;

    public ApplicationServiceFactory(NetworkModule module, Provider applicationProvider, int i) {
        this.selector = i;
        this.module = module;
        this.applicationProvider = applicationProvider;
    }

    @Override
    public Object get() {
        // The provider is queried before the module and value checks, so it runs even when a check
        // then throws; a null value fails checkNotNullParameter under the name shown.
        switch (this.selector) {
            case 0:
                NetworkModule networkModule = this.module;
                Application application = this.applicationProvider.get();
                Objects.requireNonNull(networkModule);
                Intrinsics.checkNotNullParameter(application, "app");
                return new ApplicationHolder(application);
            default:
                NetworkModule networkModule2 = this.module;
                // With this selector the provider supplies the base url.
                String url = (String) (Object) this.applicationProvider.get();
                Objects.requireNonNull(networkModule2);
                Intrinsics.checkNotNullParameter(url, "url");
                return new UrlInterceptor(url);
        }
    }
}
