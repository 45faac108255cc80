package events

import model.IdName

/** Makes the choice items of the settings. */
class EventsMapper {
    /**
     * Pairs a setting's id and name into one choice item.
     */
    fun map(id: Long, name: String) = IdName(id, name)
}
