/*
 * Rebuilds the members screen's arguments from a navigation Bundle, reading threadId under the
 * same key that MessageThreadToMembersAction stores it with.
 */
package app.messagethread

import android.os.Bundle
import androidx.navigation.NavArgs

data class MembersFragmentArgs(
	val threadId: String
) : NavArgs {

	override fun toString(): String = "MessagesThreadMembersFragmentArgs(threadId=$threadId)"

	companion object {
		@JvmStatic
		fun fromBundle(bundle: Bundle): MembersFragmentArgs {
			bundle.classLoader = MembersFragmentArgs::class.java.classLoader
			val requiredArgsExist = bundle.containsKey("threadId")

			// A missing key and a key holding null fail in two separate checks, and each throws
			// IllegalArgumentException.
			require(requiredArgsExist) { "Required argument \"threadId\" is missing and does not have an android:defaultValue" }
			val threadId = bundle.getString("threadId")
				?: throw IllegalArgumentException("Argument \"threadId\" is marked as non-null but was passed a null value.")
			return MembersFragmentArgs(threadId)
		}
	}
}
