package app.ui

import androidx.navigation.NavDirections

/**
 * What a view model asks its screen to do with the navigation graph.
 */
sealed class NavigationEvent {
    /**
     * Holds the directions for the screen's NavController to follow.
     */
    class Navigate(val directions: NavDirections) : NavigationEvent()
}
