/*
 * Sets the bundle's class loader from the given class, then checks whether the second string is a
 * key in the bundle.
 */
package app.documents.ui;

import android.os.Bundle;

public final class BundleUtils {
    public static final boolean hasKey(Bundle bundle, String str, Class<?> kClass, String str2) {
        bundle.setClassLoader(kClass.getClassLoader());
        return bundle.containsKey(str2);
    }
}
