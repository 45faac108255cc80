/*
 * Builds either an HTTP client or a Retrofit instance, with the choice fixed by which constructor
 * is used: a NetworkModule sets selector 0 and an ApiModule sets selector 1. Selector 0 derives a
 * client from a provided base client, adding a token authenticator and a URL interceptor. Selector
 * 1 reads a URL, a converter factory, an auth interceptor and a logging interceptor from the same
 * provider fields through casts. It then builds a Retrofit on a new client carrying only the auth
 * interceptor.
 */
package app.di2;

import api.ApiModule;

import app.auth.AuthInterceptor;

import auth.token.TokenAuthenticator;

import kotlin.jvm.internal.Intrinsics;

import retrofit2.converter.gson.GsonConverterFactory;

import okhttp3.OkHttpClient;

import javax.inject.Provider;

import interceptors.UrlInterceptor;

import java.util.Objects;

import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;

public final class ServiceClientFactory implements Provider {
    public final int selector;
    /**
     * Typed as Object because it holds either module type; get() casts it back according to the
     * selector, which the constructors keep in step.
     */
    public final Object module;
    public final Provider<UrlInterceptor> interceptorProvider;
    public final Provider<HttpLoggingInterceptor> profilerInterceptorProvider;
    public final Provider<TokenAuthenticator> authenticatorProvider;
    public final Provider<OkHttpClient> clientProvider;

    /**
     * Pairing an ApiModule with selector 1 is what makes the cast to ApiModule in get() valid.
     */
    public ServiceClientFactory(ApiModule module, Provider interceptorProvider, Provider profilerInterceptorProvider, Provider authenticatorProvider, Provider clientProvider) {
        this.selector = 1;
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.profilerInterceptorProvider = profilerInterceptorProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.clientProvider = clientProvider;
    }

    @Override
    public Object get() {
        switch (this.selector) {
            case 0:
                NetworkModule networkModule = (NetworkModule) this.module;
                UrlInterceptor interceptor = this.interceptorProvider.get();
                HttpLoggingInterceptor profilerInterceptor = this.profilerInterceptorProvider.get();
                TokenAuthenticator authenticator = this.authenticatorProvider.get();
                OkHttpClient okHttpClient = this.clientProvider.get();
                Objects.requireNonNull(networkModule);
                Intrinsics.checkNotNullParameter(interceptor, "interceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor, "profilerInterceptor");
                Intrinsics.checkNotNullParameter(authenticator, "authenticator");
                Intrinsics.checkNotNullParameter(okHttpClient, "okHttpClient");
                OkHttpClient.Builder builder = okHttpClient.newBuilder();
                // OkHttp calls the authenticator when a response demands authentication, such as a
                // 401, giving it a chance to return a retried request with new credentials.
                builder.authenticator(authenticator);
                builder.addInterceptor(interceptor);
                return builder.build();
            default:
                ApiModule apiModule = (ApiModule) this.module;
                // With this selector the providers supply the url, converter, auth interceptor and profiler.
                String url = (String) (Object) this.interceptorProvider.get();
                GsonConverterFactory gsonConverterFactory = (GsonConverterFactory) (Object) this.profilerInterceptorProvider.get();
                AuthInterceptor authTokenInterceptor = (AuthInterceptor) (Object) this.authenticatorProvider.get();
                HttpLoggingInterceptor profilerInterceptor2 = (HttpLoggingInterceptor) (Object) this.clientProvider.get();
                Objects.requireNonNull(apiModule);
                Intrinsics.checkNotNullParameter(url, "url");
                Intrinsics.checkNotNullParameter(gsonConverterFactory, "gsonConverterFactory");
                Intrinsics.checkNotNullParameter(authTokenInterceptor, "authTokenInterceptor");
                Intrinsics.checkNotNullParameter(profilerInterceptor2, "profilerInterceptor");
                Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                retrofitBuilder.baseUrl(url);
                retrofitBuilder.addConverterFactory(gsonConverterFactory);
                // A fresh builder, not one derived from an existing client, so this Retrofit's
                // client starts from OkHttp defaults plus the auth interceptor.
                OkHttpClient.Builder okHttpBuilder = new OkHttpClient.Builder();
                okHttpBuilder.addInterceptor(authTokenInterceptor);
                retrofitBuilder.callFactory(new OkHttpClient(okHttpBuilder));
                return retrofitBuilder.build();
        }
    }

    /**
     * Pairing a NetworkModule with selector 0 is what makes the cast to NetworkModule in get()
     * valid.
     */
    public ServiceClientFactory(NetworkModule module, Provider interceptorProvider, Provider profilerInterceptorProvider, Provider authenticatorProvider, Provider clientProvider) {
        this.selector = 0;
        this.module = module;
        this.interceptorProvider = interceptorProvider;
        this.profilerInterceptorProvider = profilerInterceptorProvider;
        this.authenticatorProvider = authenticatorProvider;
        this.clientProvider = clientProvider;
    }
}
