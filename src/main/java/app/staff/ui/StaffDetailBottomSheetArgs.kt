/*
 * Reads the staff detail sheet's navigation arguments from a Bundle. position is optional and
 * falls back to 0, while staffMember is required and must be non-null.
 */
package app.staff.ui

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import app.documents.ui.BundleUtils
import com.branelor.media.staff.ui.model.StaffMemberUI
import java.io.Serializable

data class StaffDetailBottomSheetArgs(
    val position: Int,
    val staffMember: StaffMemberUI
) : NavArgs {

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): StaffDetailBottomSheetArgs {
            val position: Int =
                if (BundleUtils.hasKey(bundle, "bundle", StaffDetailBottomSheetArgs::class.java, "position")) {
                    bundle.getInt("position")
                } else {
                    0
                }
            // A missing key, a stored null, or a StaffMemberUI that is neither Parcelable nor
            // Serializable each ends in an exception, never a default.
            val staffMember: StaffMemberUI?
            if (bundle.containsKey("staffMember")) {
                if (Parcelable::class.java.isAssignableFrom(StaffMemberUI::class.java) ||
                    Serializable::class.java.isAssignableFrom(StaffMemberUI::class.java)
                ) {
                    // The cast throws ClassCastException if the key holds a value of another type.
                    staffMember = bundle.get("staffMember") as StaffMemberUI?
                    if (staffMember == null) {
                        throw IllegalArgumentException("Argument \"staffMember\" is marked as non-null but was passed a null value.")
                    }
                } else {
                    throw UnsupportedOperationException(StaffMemberUI::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
                }
            } else {
                throw IllegalArgumentException("Required argument \"staffMember\" is missing and does not have an android:defaultValue")
            }
            // Reaching this line means staffMember has been smart-cast to non-null.
            return StaffDetailBottomSheetArgs(position, staffMember)
        }
    }
}
