/*
 * Creates a new, empty PropertyChangeRegistry on each call, so it can serve as a lazy initializer.
 */
package app.ui

import androidx.databinding.PropertyChangeRegistry

object CallbackRegistryFactory : () -> PropertyChangeRegistry {
    override fun invoke(): PropertyChangeRegistry = PropertyChangeRegistry()
}
