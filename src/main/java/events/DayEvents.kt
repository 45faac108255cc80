package events

/** The days of a year ("yyyy-MM-dd") that have events. */
data class DayEvents(@JvmField val dates: List<String>)
