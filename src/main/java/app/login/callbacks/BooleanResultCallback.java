/*
 * Shared callback passed to the cookie removal call at login; it casts the result to Boolean and
 * takes no further action.
 */
package app.login.callbacks;

import android.webkit.ValueCallback;


public final class BooleanResultCallback implements ValueCallback {

        public static final BooleanResultCallback instance = new BooleanResultCallback();

        @Override
        public final void onReceiveValue(Object obj) {
            Boolean result = (Boolean) obj;
        }
    }
