package model

import java.io.Serializable

/** An item of a choice list: its id and the name shown. */
data class IdName(@JvmField val id: Long, @JvmField val name: String) : Serializable
