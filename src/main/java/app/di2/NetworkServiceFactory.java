/*
 * Supplies networking pieces chosen by a selector: a Gson converter factory, a logging
 * interceptor, a sections request interceptor, or a base URL string. URLs come from system
 * properties and fall back to built-in defaults when the property is unset.
 */
package app.di2;

import retrofit2.converter.gson.GsonConverterFactory;

import javax.inject.Provider;

import interceptors.SectionsRequestInterceptor;

import java.util.Objects;

import com.google.gson.Gson;

import okhttp3.logging.HttpLoggingInterceptor;

public final class NetworkServiceFactory implements Provider {
    public final int selector;
    public final NetworkModule module;

    public NetworkServiceFactory(NetworkModule module, int i) {
        this.selector = i;
        this.module = module;
    }

    /**
     * Selector 3 gives the rooms service url, 5 the badges' GraphQL url; any other value falls to
     * the portal url, so an unknown selector still returns a url.
     */
    public String baseUrl() {
        switch (this.selector) {
            case 3:
                Objects.requireNonNull(this.module);
                // System.getProperty returns the second argument only when the key is absent, so
                // setting rooms.url at launch overrides the default without code changes.
                return System.getProperty("rooms.url", "https://rooms-api.services.portal.example/");
            case 5:
                return System.getProperty("badges.url", "https://badges.appsync-api.portal.example/graphql");
            default:
                Objects.requireNonNull(this.module);
                return System.getProperty("portal.url", "https://portal.example/api/");
        }
    }

    // The selector picks which dependency this provider supplies.
    @Override
    public Object get() {
        // Selectors 0 to 2 build a fresh object on every call; selector 3 and all other values
        // return baseUrl(). For example, selector 5 yields the badges URL and selector 4 the
        // portal URL.
        switch (this.selector) {
            case 0:
                Objects.requireNonNull(this.module);
                Gson jsonMapper = new Gson();
                return GsonConverterFactory.create(jsonMapper);
            case 1:
                Objects.requireNonNull(this.module);
                return new HttpLoggingInterceptor();
            case 2:
                Objects.requireNonNull(this.module);
                return new SectionsRequestInterceptor();
            case 3:
                return baseUrl();
            default:
                return baseUrl();
        }
    }
}
