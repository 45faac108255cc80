package app.placeholders

/** A placeholder's event, whose resources are released when it is disposed. */
interface PlaceholderEvent {
    /**
     * Releases what the event holds; after disposal it is called once per event.
     */
    fun release()
}
