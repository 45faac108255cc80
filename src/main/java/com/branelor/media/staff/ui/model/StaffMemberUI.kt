/*
 * Holds one staff member's display fields as a Serializable object whose equality covers only id,
 * fullName, title, email, phoneNumber, avatar and link. first, last, department and filterColor
 * are ignored by equals and hashCode, so changing the mutable first or last never alters the hash.
 */
package com.branelor.media.staff.ui.model

import androidx.annotation.Keep
import java.io.Serializable
import java.util.Objects

@Keep
class StaffMemberUI(
    val id: Long = 0L,
    val avatar: String = "",
    var first: String = "",
    var last: String = "",
    val fullName: String = "",
    val email: String = "",
    val phoneNumber: String = "",
    val link: String = "",
    val title: String = "",
    val department: String = "",
    val filterColor:String = ""
) : Serializable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same runtime class, not just a compatible type.
        if (other == null || StaffMemberUI::class.java != other.javaClass) return false
        val staffMemberUI = other as StaffMemberUI
        return (id == staffMemberUI.id
                && fullName == staffMemberUI.fullName
                && title == staffMemberUI.title
                && email == staffMemberUI.email
                && phoneNumber == staffMemberUI.phoneNumber
                && avatar == staffMemberUI.avatar
                && link == staffMemberUI.link)
    }

    /**
     * Hashes the same seven fields equals compares, so equal objects always share a hash.
     */
    override fun hashCode(): Int {
        return Objects.hash(id, fullName, title, email, phoneNumber, avatar, link)
    }
}
