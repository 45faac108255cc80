/*
 * Parcelable form summary; Parcelize generates the parcel code, so it can be placed in Bundles.
 */
package app.form.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FormUI(
    val id: String,
    val uniqueId: String,
    val title: String,
    val status: String,
    val closeDate: String
): Parcelable
