/*
 * Builds an OkHttpClient whose setup depends on the selector. Selector 0 makes a client carrying
 * the sections request interceptor. Any other value treats the first provider as supplying an
 * AuthInterceptor and makes a client with that interceptor and every timeout set to zero. get()
 * only forwards to client(), so each call yields a new client.
 */
package app.di2;

import app.auth.AuthInterceptor;

import kotlin.jvm.internal.Intrinsics;

import okhttp3.OkHttpClient;


import javax.inject.Provider;

import interceptors.SectionsRequestInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientFactory implements Provider {
    public final int selector;
    public final NetworkModule module;
    /**
     * Declared for SectionsRequestInterceptor, but with a nonzero selector it must yield an
     * AuthInterceptor, or the cast in client() throws ClassCastException.
     */
    public final Provider<SectionsRequestInterceptor> interceptorProvider;
    public final Provider<HttpLoggingInterceptor> profilerInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module, Provider interceptorProvider, Provider profilerInterceptorProvider, int i) {
        this.selector = i;
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.profilerInterceptorProvider = profilerInterceptorProvider;
    }

    public OkHttpClient client() {
        switch (this.selector) {
            case 0:
                NetworkModule networkModule = this.module;
                SectionsRequestInterceptor sectionsRequestInterceptor = this.interceptorProvider.get();
                HttpLoggingInterceptor profilerInterceptor = this.profilerInterceptorProvider.get();
                Objects.requireNonNull(networkModule);
                Intrinsics.checkNotNullParameter(sectionsRequestInterceptor, "sectionsRequestInterceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor, "profilerInterceptor");
                OkHttpClient.Builder builder = new OkHttpClient.Builder();
                // Interceptors run in the order they are added; this client has only this one.
                builder.addInterceptor(sectionsRequestInterceptor);
                return builder.build();
            default:
                NetworkModule networkModule2 = this.module;
                // With this selector the first provider supplies the auth token interceptor.
                AuthInterceptor authTokenInterceptor = (AuthInterceptor) (Object) this.interceptorProvider.get();
                HttpLoggingInterceptor profilerInterceptor2 = this.profilerInterceptorProvider.get();
                Objects.requireNonNull(networkModule2);
                Intrinsics.checkNotNullParameter(authTokenInterceptor, "authTokenInterceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor2, "profilerInterceptor");
                OkHttpClient.Builder builder2 = new OkHttpClient.Builder();
                builder2.addInterceptor(authTokenInterceptor);
                // In OkHttp a timeout of zero means no timeout, so calls on this client wait
                // indefinitely for connect, read, write and the whole call; a positive value here
                // would set a limit.
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                builder2.connectTimeout(0L, timeUnit);
                builder2.readTimeout(0L, timeUnit);
                builder2.writeTimeout(0L, timeUnit);
                builder2.callTimeout(0L, timeUnit);
                return builder2.build();
        }
    }

    @Override
    public Object get() {
        // Both branches call client(), which does its own selector switch, so the branching that
        // matters lives there.
        switch (this.selector) {
            case 0:
                return client();
            default:
                return client();
        }
    }
}
