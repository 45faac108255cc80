/*
 * Declares how a runtime permission is requested from a Fragment and checked against a Context.
 */
package permissions

import android.content.Context
import androidx.fragment.app.Fragment

interface PermissionRequester
{
    fun requestPermission(fragment: Fragment, requestCode: Int, permission: String)
    fun hasPermission(context: Context, permission: String): Boolean
}
