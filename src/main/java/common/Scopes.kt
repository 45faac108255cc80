package common

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** The view model's own scope, cancelled when it is cleared. */
fun scopeOf(viewModel: ViewModel): CoroutineScope = viewModel.viewModelScope

/** Collects the flow in the scope. */
fun <T> Flow<T>.collectIn(scope: CoroutineScope) = launchIn(scope)

/** A count that was given: more than none. */
fun Int.isSet() = this > 0

/** A count that is known: none or more (-1 stands for unknown). */
fun Int.isKnown() = this >= 0
