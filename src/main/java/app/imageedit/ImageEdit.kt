/*
 * Describes one editable image: its Uri, web URL, description, selected flag, list position and
 * optional local file. It travels as a Parcelable. The Parcel constructor must read fields in
 * exactly the order writeToParcel writes them, with the boolean stored as 1 or 0 and the File as a
 * Serializable.
 */
package app.imageedit

import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import java.io.File

data class ImageEdit(
    var uri: Uri,
    var imageWebUrl: String,
    var imageDescription: String,
    var selected: Boolean,
    var position: Int,
    var imageFile: File?,
) : Parcelable {
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<Uri>(ImageEdit::class.java.classLoader)!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt() != 0,
        parcel.readInt(),
        parcel.readSerializable() as File?
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(uri, flags)
        parcel.writeString(imageWebUrl)
        parcel.writeString(imageDescription)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeInt(position)
        parcel.writeSerializable(imageFile)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<ImageEdit> {
        override fun createFromParcel(parcel: Parcel): ImageEdit {
            return ImageEdit(parcel)
        }

        override fun newArray(size: Int): Array<ImageEdit?> {
            return arrayOfNulls(size)
        }
    }

    fun getImagePath(): String {
        // A local file wins. An item with file /x/a.jpg returns that path even when imageWebUrl is
        // set, and without a file it returns the URL.
        return imageFile?.absolutePath ?: imageWebUrl
    }
}
