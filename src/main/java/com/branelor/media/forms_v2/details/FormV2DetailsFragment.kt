/*
 * initViews reads the form from the arguments and attaches QuestionsAdapter and the
 * ScrollingLinearLayoutManager. It gives five of the view model's streams to FormObserver and four
 * clicks to FormClickListener, each told apart by the number passed. The view model tracks the
 * selected question. Continue moves it one question on and scrolls there, and Submit sends the
 * answers. The layout manager is set in initViews, so firstVisiblePosition and lastVisiblePosition
 * work only after it.
 */
package com.branelor.media.forms_v2.details

import androidx.fragment.app.viewModels
import app.forms.binding.FormDetailsBinding
import app.forms.details.FormClickListener
import app.forms.details.FormObserver
import app.forms.details.FormV2DetailsFragmentArgs
import app.forms.details.FormV2DetailsViewModel
import app.forms.details.QuestionsAdapter
import app.forms.details.RecyclerScrollListener
import app.ui.ViewModelFragment
import app.ui.scrollToFocusedEditText
import com.branelor.media.forms_v2.details.recyclerview.ScrollingLinearLayoutManager
import com.branelor.reno610.R

/** A v2 form to fill in: its questions, the required ones counted, and the answers sent. */
class FormV2DetailsFragment : ViewModelFragment<FormDetailsBinding>() {

    /**
     * Renamed for the JVM, because the property's getter would otherwise be getViewModel and clash
     * with the override below.
     */
    @get:JvmName("formViewModel")
    val viewModel: FormV2DetailsViewModel by viewModels { viewModelFactory }

    lateinit var individualFormAdapter: QuestionsAdapter

    lateinit var layoutManager: ScrollingLinearLayoutManager

    @JvmField
    var requiredPending = false

    /** Set while the list moves; the question shown first is selected once it stops. */
    var isScrolling = false

    var hideNavigationButtons = false

    /**
     * Counts only an item shown whole, while lastVisiblePosition also counts one shown in part.
     */
    fun firstVisiblePosition(): Int = layoutManager.findFirstCompletelyVisibleItemPosition()

    fun lastVisiblePosition(): Int = layoutManager.findLastVisibleItemPosition()

    override fun getLayoutResId(): Int = R.layout.form_v2_details_fragment

    override fun getViewModel(): FormV2DetailsViewModel = viewModel

    override fun initViews() {
        // requireArguments throws when the fragment has no arguments.
        val form = FormV2DetailsFragmentArgs.fromBundle(requireArguments()).form
        individualFormAdapter = QuestionsAdapter(viewModel)
        layoutManager = ScrollingLinearLayoutManager(requireContext())
        binding.questionsRecyclerView.layoutManager = layoutManager
        binding.questionsRecyclerView.adapter = individualFormAdapter
        binding.questionsRecyclerView.addOnScrollListener(RecyclerScrollListener(this))
        binding.title.text = form.name
        viewModel.questions.observe(viewLifecycleOwner, FormObserver(this, 0))
        viewModel.scrollEnabled.observe(viewLifecycleOwner, FormObserver(this, 1))
        viewModel.requiredQuestionMissing.observe(viewLifecycleOwner, FormObserver(this, 2))
        viewModel.submitFailedEvent.observe(viewLifecycleOwner, FormObserver(this, 3))
        viewModel.selectedQuestion.observe(viewLifecycleOwner, FormObserver(this, 4))
        viewModel.currentPosition.observe(viewLifecycleOwner) {
            // The second number is the count of required questions, which is 0 while none are
            // known.
            binding.counter.text = getString(R.string.required_counter, it, viewModel.requiredQuestions.value.orEmpty().size)
        }
        viewModel.isLastQuestion.observe(viewLifecycleOwner) { last ->
            binding.continueButton.visibility = if (last) android.view.View.GONE else android.view.View.VISIBLE
            binding.submitButton.visibility = if (last) android.view.View.VISIBLE else android.view.View.GONE
        }
        // The first required question without an answer is shown.
        viewModel.focusEvent.observe(viewLifecycleOwner) { event ->
            event.getContentIfNotHandled()?.let { binding.questionsRecyclerView.scrollToPosition(viewModel.questions.value.orEmpty().indexOf(it.questionUI)) }
        }
        binding.continueButton.setOnClickListener(FormClickListener(this, 0))
        binding.privacyPolicy.setOnClickListener(FormClickListener(this, 1))
        binding.requiredPendingLabel.setOnClickListener(FormClickListener(this, 2))
        binding.root.setOnClickListener(FormClickListener(this, 3))
        binding.submitButton.setOnClickListener {
            // Brings the focused field into view before the answers are sent.
            it.scrollToFocusedEditText(requireActivity().currentFocus)
            viewModel.submit()
        }
        // A view model that already holds questions, as after the view is rebuilt, keeps them.
        if (viewModel.questions.value == null) viewModel.loadForm(form)
    }

    /** Continue: the next question. */
    fun performPrimaryAction() {
        // indexOf gives -1 when no question is selected, so the first one is taken. Example: with
        // 5 questions and the third (index 2) selected, next is 3, which is selected and shown.
        // From the last question, next is 5 and nothing happens.
        val next = viewModel.questions.value.orEmpty().indexOf(viewModel.selectedQuestion.value) + 1
        if (next < viewModel.questions.value.orEmpty().size) {
            viewModel.selectQuestionAt(next)
            binding.questionsRecyclerView.scrollToPosition(next)
        }
    }
}
