/*
 * Scrolls the view to the focused field and waits 100 ms, then, on the list's next message-queue
 * pass, scrolls the questions list to the selected question.
 */
package app.forms.details

import android.view.View
import app.ui.scrollToFocusedEditText
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import kotlinx.coroutines.delay

internal suspend fun focusScrollCoroutine(view: View, fragment: FormV2DetailsFragment) {
    view.scrollToFocusedEditText(fragment.requireActivity().currentFocus)
    delay(100L)
    val recyclerView = fragment.binding.questionsRecyclerView
    recyclerView.post {
        val index = fragment.viewModel.questions.value.orEmpty()
            .indexOf(fragment.viewModel.selectedQuestion.value)
        // indexOf gives -1 when no question is selected or it is not in the list, so nothing
        // scrolls then.
        if (index != -1) {
            fragment.binding.questionsRecyclerView.scrollToPosition(index)
        }
    }
}
