/*
 * Provides one shared HostnameVerifier that rejects a null hostname or session and otherwise
 * returns the platform default verifier's answer.
 */
package app.di2;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

public final class StandardHostnameVerifier implements HostnameVerifier {

    public static final StandardHostnameVerifier INSTANCE = new StandardHostnameVerifier();

    @Override
    public final boolean verify(String hostname, SSLSession session) {
        // Returning false here fails the TLS hostname check without consulting the platform.
        if (hostname == null || session == null) {
            return false;
        }
        // Delegates to the platform's standard hostname check.
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
