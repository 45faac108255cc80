/*
 * Builds Retrofit instances or, for selectors other than 0 and 1, a derived OkHttpClient. For
 * selectors 0 and 1, retrofit() combines the provided converter factory, base URL and HTTP client
 * into one Retrofit; both of its branches assemble the same configuration. For other selectors the
 * three provider fields carry a client, a UrlInterceptor and a logging interceptor instead of
 * their declared types, and get() reads them through casts.
 */
package app.di2;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import interceptors.UrlInterceptor;

import java.util.Objects;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class RetrofitFactory implements Provider {
    public final int selector;
    public final NetworkModule module;
    /**
     * Each provider field's declared type holds only for selectors 0 and 1; for others, a value of
     * the wrong runtime type makes the casts in get() throw ClassCastException.
     */
    public final Provider<GsonConverterFactory> converterFactoryProvider;
    public final Provider<String> urlProvider;
    public final Provider<OkHttpClient> clientProvider;

    public RetrofitFactory(NetworkModule module, Provider converterFactoryProvider, Provider urlProvider, Provider clientProvider, int i) {
        this.selector = i;
        this.module = module;
        this.converterFactoryProvider = converterFactoryProvider;
        this.urlProvider = urlProvider;
        this.clientProvider = clientProvider;
    }

    public Retrofit retrofit() {
        switch (this.selector) {
            case 0:
                NetworkModule networkModule = this.module;
                GsonConverterFactory gsonConverterFactory = this.converterFactoryProvider.get();
                String url = this.urlProvider.get();
                OkHttpClient okHttpClient = this.clientProvider.get();
                Objects.requireNonNull(networkModule);
                Intrinsics.checkNotNullParameter(gsonConverterFactory, "gsonConverterFactory");
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Retrofit.Builder builder = new Retrofit.Builder();
                // Retrofit.Builder.baseUrl rejects a malformed URL, and also rejects a base URL
                // whose path does not end in a slash, so the url provider must supply one in that
                // form.
                builder.baseUrl(url);
                builder.addConverterFactory(gsonConverterFactory);
                // callFactory makes every call from this Retrofit go through the given client,
                // with its interceptors and timeouts.
                builder.callFactory(okHttpClient);
                return builder.build();
            default:
                NetworkModule networkModule2 = this.module;
                GsonConverterFactory gsonConverterFactory2 = this.converterFactoryProvider.get();
                String url2 = this.urlProvider.get();
                OkHttpClient okHttpClient2 = this.clientProvider.get();
                Objects.requireNonNull(networkModule2);
                Intrinsics.checkNotNullParameter(gsonConverterFactory2, "gsonConverterFactory");
                Intrinsics.checkNotNullParameter(url2, "url");
                Intrinsics.checkNotNullParameter(okHttpClient2, "okHttpClient");
                Retrofit.Builder builder2 = new Retrofit.Builder();
                builder2.baseUrl(url2);
                builder2.addConverterFactory(gsonConverterFactory2);
                builder2.callFactory(okHttpClient2);
                return builder2.build();
        }
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0:
                return retrofit();
            case 1:
                return retrofit();
            default:
                NetworkModule networkModule = this.module;
                // With this selector the providers supply a client, an interceptor and the profiler.
                OkHttpClient okHttpClient = (OkHttpClient) (Object) this.converterFactoryProvider.get();
                UrlInterceptor interceptor = (UrlInterceptor) (Object) this.urlProvider.get();
                HttpLoggingInterceptor profilerInterceptor = (HttpLoggingInterceptor) (Object) this.clientProvider.get();
                Objects.requireNonNull(networkModule);
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                Intrinsics.checkNotNullParameter(interceptor, "interceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor, "profilerInterceptor");
                // newBuilder starts from the provided client's settings and shares its connection
                // pool and dispatcher, so the result keeps the base configuration while the base
                // client stays unchanged.
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                builder.addInterceptor(interceptor);
                // Replaces the client's hostname verifier with StandardHostnameVerifier, which
                // rejects a null hostname or session and otherwise applies the platform check.
                builder.hostnameVerifier(StandardHostnameVerifier.INSTANCE);
                return builder.build();
        }
    }
}
