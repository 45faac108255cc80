package app.forms.details

import android.view.View
import com.branelor.media.forms_v2.details.FormV2DetailsFragment
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The form's missing-answer label: goes to the question to answer. */
class ScrollToQuestionJob(
    private val view: View,
    private val fragment: FormV2DetailsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Suspends for as long as focusScrollCoroutine does; the job ends when it returns.
     */
    override suspend fun invoke(scope: CoroutineScope) = focusScrollCoroutine(view, fragment)
}

/** A tap beside the questions: lets go of the text field and checks the required answers. */
class ClearFocusJob(
    private val view: View,
    private val fragment: FormV2DetailsFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Unit>?
) : suspend (CoroutineScope) -> Unit {
    /**
     * Passes the same view and fragment on, so the work is all in clearFocusCoroutine.
     */
    override suspend fun invoke(scope: CoroutineScope) = clearFocusCoroutine(view, fragment)
}
