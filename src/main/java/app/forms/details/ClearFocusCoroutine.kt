/*
 * Scrolls the view to the focused field, waits 100 ms, then rechecks required questions, which may
 * select and focus the first unanswered one.
 */
package app.forms.details

import android.view.View
import app.ui.scrollToFocusedEditText
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import kotlinx.coroutines.delay

internal suspend fun clearFocusCoroutine(view: View, fragment: FormV2DetailsFragment) {
    view.scrollToFocusedEditText(fragment.requireActivity().currentFocus)
    delay(100L)
    fragment.viewModel.checkRequiredQuestions()
}
