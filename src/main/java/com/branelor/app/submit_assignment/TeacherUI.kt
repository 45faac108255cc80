/*
 * Holds a teacher's identity and display fields, and flattens them into an Android Parcel and
 * rebuilds them from one, so the object can be passed between Android components.
 */
package com.branelor.app.submit_assignment

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

@Keep
data class TeacherUI(
    val id: String = "",
    val firstName: String = "",
    val lastName: String = "",
    val avatarUrl: String = "",
    val userId: String = ""
) : Parcelable {
    /**
     * Joins with one space, so an empty first name gives a leading space, such as " Lee".
     */
    fun getFullName(): String = "$firstName $lastName"

    /**
     * The write order must match the read order in createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(id)
        writeString(firstName)
        writeString(lastName)
        writeString(avatarUrl)
        writeString(userId)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TeacherUI> {
        /**
         * Reads the five strings in the order they were written; a null read throws
         * NullPointerException.
         */
        override fun createFromParcel(parcel: Parcel) = TeacherUI(
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<TeacherUI?> = arrayOfNulls(size)
    }
}
