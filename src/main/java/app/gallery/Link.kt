/*
 * Parcelable wrapper for a single URL string, so a link can travel in a Bundle or Intent.
 */
package app.gallery

import android.os.Parcel
import android.os.Parcelable

data class Link(val url: String = "") : Parcelable {
    /**
     * Reads the one string that writeToParcel wrote; a null in the parcel throws here.
     */
    constructor(parcel: Parcel) : this(parcel.readString()!!)

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(url)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Link> {
        override fun createFromParcel(parcel: Parcel): Link {
            return Link(parcel)
        }

        override fun newArray(size: Int): Array<Link?> {
            return arrayOfNulls(size)
        }
    }
}
