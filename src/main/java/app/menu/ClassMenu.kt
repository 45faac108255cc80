package app.menu

import app.rooms.Ward

/** A class of the class menu, with the unread count of its badges. */
data class ClassMenuItem(val id: String, val name: String, val count: Int)

/** A child whose classes a parent sees. */
data class WardItem(val id: String, val name: String)

class ClassMenuMapper {
    /**
     * Trimmed so an empty part leaves no edge space: "" and "Smith" give "Smith".
     */
    fun mapWard(ward: Ward) = WardItem(ward.userId, "${ward.firstName} ${ward.lastName}".trim())
}
