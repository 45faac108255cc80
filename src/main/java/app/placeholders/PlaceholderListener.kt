package app.placeholders

/** Told of a placeholder's events and of their disposal. */
interface PlaceholderListener {
    fun onEvent(placeholder: PlaceholderEvent)

    /**
     * Receives the event being disposed, whose release() frees its resources.
     */
    fun dispose(placeholder: PlaceholderEvent)
}
