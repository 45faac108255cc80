package app.di2;

import app.auth.AuthInterceptor;

import checks.Intrinsics;

import http.HttpClient;

import httputil.HttpUtil;

import inject.Provider;

import interceptors.SectionsRequestInterceptor;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import profiler.ProfilerInterceptor;

/**
 * Builds an HTTP client whose interceptor and timeouts depend on the selector fixed at
 * construction.
 */
public final class OkHttpClientFactory implements Provider {
    public final int selector;
    public final NetworkModule module;
    public final Provider<SectionsRequestInterceptor> interceptorProvider;
    public final Provider<ProfilerInterceptor> profilerInterceptorProvider;

    public OkHttpClientFactory(NetworkModule module, Provider interceptorProvider, Provider profilerInterceptorProvider, int i) {
        this.selector = i;
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.profilerInterceptorProvider = profilerInterceptorProvider;
    }

    /**
     * Both providers are read before any null check, so a provider that throws fails first; the
     * profiler interceptor is checked but never added to either client.
     */
    public HttpClient client() {
        switch (this.selector) {
            case 0:
                NetworkModule networkModule = this.module;
                SectionsRequestInterceptor sectionsRequestInterceptor = this.interceptorProvider.get();
                ProfilerInterceptor profilerInterceptor = this.profilerInterceptorProvider.get();
                Objects.requireNonNull(networkModule);
                Intrinsics.checkNotNullParameter(sectionsRequestInterceptor, "sectionsRequestInterceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor, "profilerInterceptor");
                // Selector 0 gets only the sections interceptor and keeps the builder's default
                // timeouts.
                HttpClient.Builder builder = new HttpClient.Builder();
                builder.addInterceptor(sectionsRequestInterceptor);
                return new HttpClient(builder);
            default:
                NetworkModule networkModule2 = this.module;
                // With this selector the first provider supplies the auth token interceptor.
                AuthInterceptor authTokenInterceptor = (AuthInterceptor) (Object) this.interceptorProvider.get();
                ProfilerInterceptor profilerInterceptor2 = this.profilerInterceptorProvider.get();
                Objects.requireNonNull(networkModule2);
                Intrinsics.checkNotNullParameter(authTokenInterceptor, "authTokenInterceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor2, "profilerInterceptor");
                HttpClient.Builder builder2 = new HttpClient.Builder();
                builder2.addInterceptor(authTokenInterceptor);
                // A zero duration is passed for all four timeouts, which removes the builder's
                // defaults for connect, read, write and whole-call time on this client.
                TimeUnit timeUnit = TimeUnit.SECONDS;
                Intrinsics.checkNotNullParameter(timeUnit, "unit");
                builder2.connectTimeout = HttpUtil.checkDuration("timeout", 0L, timeUnit);
                builder2.readTimeout = HttpUtil.checkDuration("timeout", 0L, timeUnit);
                builder2.writeTimeout = HttpUtil.checkDuration("timeout", 0L, timeUnit);
                builder2.callTimeout = HttpUtil.checkDuration("timeout", 0L, timeUnit);
                return new HttpClient(builder2);
        }
    }

    @Override
    public Object get() {
        // Every call builds a new client; both branches go through client(), which holds the real
        // split.
        switch (this.selector) {
            case 0:
                return client();
            default:
                return client();
        }
    }
}
