/*
 * Checks and requests Android runtime permissions through a Fragment. The companion holds the
 * external storage read and write permissions as one array.
 */
package permissions

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

class StoragePermissionRequester: PermissionRequester {

    companion object {
        val storagePermissions = arrayOf(
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        )
    }

    override fun requestPermission(fragment: Fragment, requestCode: Int, permission: String) {
        requestPermissions(fragment, requestCode, arrayOf(permission))
    }

    override fun hasPermission(context: Context, permission: String): Boolean {
        // Any result other than PERMISSION_DENIED counts as granted.
        if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_DENIED) {
            return true
        }
        return false
    }

    fun requestPermissions(fragment: Fragment, requestCode: Int, permissions: Array<String>) {
        // The grant result comes back to the fragment's onRequestPermissionsResult with the same
        // requestCode, which the caller uses to match the request.
        fragment.requestPermissions(
            permissions,
            requestCode
        )
    }
}
