/*
 * Builds a new Bundle that holds one string value stored under the given key.
 */
package app.documents.ui;

import android.os.Bundle;

public final class BundleFactory {
    public static final Bundle createStringBundle(String str, String str2) {
        Bundle bundle = new Bundle();
        bundle.putString(str, str2);
        return bundle;
    }
}
