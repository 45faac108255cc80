/*
 * Holds one student's submission for display and makes it Parcelable by hand. writeToParcel writes
 * the fields in declaration order, and CREATOR reads them back in that same order, so the two must
 * change together.
 */
package app.assignment.model

import android.os.Parcel
import android.os.Parcelable

data class SubmissionUI(
	val id: String = "",
	val classId: String = "",
	val studentId: String = "",
	val assignmentId: String = "",
	val reviewed: Boolean = false,
	val turnedIn: Boolean = false,
	val overdue: Boolean = false,
	val grade: String = "",
	val draftGrade: String = "",
	val createdAt: String = "",
	val updatedAt: String = "",
	val turnedInAt: String = "",
	val reviewedAt: String = "",
	val content: String = "",
	val studentName: String = ""
) : Parcelable
{
	override fun writeToParcel(out: Parcel, flags: Int) {
		with(out)
		{
			writeString(id)
			writeString(classId)
			writeString(studentId)
			writeString(assignmentId)
			// Booleans are written as ints, 1 for true and 0 for false. The reader turns any
			// nonzero int back into true.
			writeInt((if (reviewed) 1 else 0))
			writeInt((if (turnedIn) 1 else 0))
			writeInt((if (overdue) 1 else 0))
			writeString(grade)
			writeString(draftGrade)
			writeString(createdAt)
			writeString(updatedAt)
			writeString(turnedInAt)
			writeString(reviewedAt)
			writeString(content)
			writeString(studentName)
		}
	}

	override fun describeContents(): Int {
		return 0
	}

	companion object {
		@JvmField
		val CREATOR = object : Parcelable.Creator<SubmissionUI> {
			override fun createFromParcel(parcel: Parcel): SubmissionUI = with(parcel) {
				// The arguments are positional, so these reads must match the write order exactly.
				// Each string is asserted non-null, which holds for parcels this class wrote
				// because its fields are non-null.
				SubmissionUI(
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readInt() != 0,
					readInt() != 0,
					readInt() != 0,
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!,
					readString()!!
				)
			}
			
			override fun newArray(size: Int): Array<SubmissionUI?> {
				return arrayOfNulls(size)
			}
		}
	}
}
