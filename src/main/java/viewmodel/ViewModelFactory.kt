/*
 * Builds ViewModels from a map of class to provider. create first looks up the exact requested
 * class. If that fails, it takes the first map entry whose key is a subtype of the requested
 * class. It throws IllegalArgumentException when nothing matches and wraps any exception thrown by
 * the provider in a RuntimeException.
 */
package viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

class ViewModelFactory(
    val creators: Map<Class<out ViewModel>, Provider<ViewModel>>,
    private val mode: Int,
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // Both branches run the same lookup and creation steps, so every mode value gives the same
        // outcome.
        when (mode) {
            0 -> {
                var creator = creators[modelClass]
                if (creator == null) {
                    // When several registered subtypes match, the map's iteration order decides
                    // which one wins. For example, asking for a base class with two registered
                    // subclasses returns the first one met.
                    for (entry in creators) {
                        if (modelClass.isAssignableFrom(entry.key)) {
                            creator = entry.value
                            break
                        }
                    }
                }
                if (creator == null) {
                    throw IllegalArgumentException("unknown model class $modelClass")
                }
                try {
                    // The cast to T is unchecked, so a provider returning the wrong type fails
                    // only where the caller uses the result.
                    return (creator.get()) as T
                } catch (e: java.lang.Exception) {
                    throw RuntimeException(e)
                }
            }
            else -> {
                var creator = creators[modelClass]
                if (creator == null) {
                    for (entry in creators) {
                        if (modelClass.isAssignableFrom(entry.key)) {
                            creator = entry.value
                            break
                        }
                    }
                }
                if (creator == null) {
                    throw IllegalArgumentException("unknown model class $modelClass")
                }
                try {
                    return (creator.get()) as T
                } catch (e: java.lang.Exception) {
                    throw RuntimeException(e)
                }
            }
        }
    }
}
