// The form's question cards as the carousel controller sees them: the listener of cards shown and gone, and a question's card.
package app.forms.details

import android.view.View
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.ui.BaseViewHolder
import com.branelor.media.forms_v2.details.recyclerview.GradientBlurLayout

/** An adapter of question cards; no form's list uses one yet (QuestionsAdapter shows the questions). */
abstract class FormDetailsAdapter : RecyclerView.Adapter<BaseViewHolder>() {

    /** Told when a card is bound into the list and when it leaves it. */
    interface HolderListener {
        /**
         * Both calls pass the holder itself, not its position.
         */
        fun onHolderAdded(holder: BaseViewHolder)

        fun onHolderRemoved(holder: BaseViewHolder)
    }

    /** A question's card: its content, the blur layer over it, and the background behind it. */
    abstract class QuestionViewHolder(binding: ViewDataBinding) : BaseViewHolder(binding) {
        /**
         * Abstract so each card type supplies these from its own binding; the base class holds
         * none.
         */
        abstract val contentLayout: View
        abstract val gradientBlurLayout: GradientBlurLayout
        abstract val backgroundLayout: View
    }
}
