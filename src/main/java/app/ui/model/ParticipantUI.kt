/*
 * Participant for the UI, made Parcelable by hand so it can pass between Android components as two
 * strings.
 */
package app.ui.model

import android.os.Parcel
import android.os.Parcelable

data class ParticipantUI(
    val id: String,
    val fullName: String
) : Parcelable {
    /**
     * Writes id, then fullName, and createFromParcel must read them back in this same order.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        out.writeString(id)
        out.writeString(fullName)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<ParticipantUI> {
        override fun createFromParcel(parcel: Parcel) = ParticipantUI(
            id = parcel.readString()!!,
            fullName = parcel.readString()!!
        )
        override fun newArray(size: Int): Array<ParticipantUI?> = arrayOfNulls(size)
    }
}
