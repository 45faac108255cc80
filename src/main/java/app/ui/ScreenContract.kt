package app.ui

/**
 * Marks the app's screens.
 */
interface ScreenContract
