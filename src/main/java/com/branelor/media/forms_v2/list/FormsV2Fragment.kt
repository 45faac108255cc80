/*
 * initViews shows the view model's paged forms through showPages and sends every change of the
 * search text to the view model. It also listens on this screen's back-stack entry for a form's
 * name under formResult. FormsAdapter draws each form as a single TextView. A tap opens the
 * details screen with a FormV2 built from that row's fields.
 */
package com.branelor.media.forms_v2.list

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.FormsV2FragmentBinding
import app.form.model.FormUI
import app.ui.ContextThemeColors
import app.ui.ViewModelFragment
import app.ui.showPages
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import com.branelor.reno610.R

/**
 * The forms section: the school's forms by pages, and a search that narrows them; a form opens to
 * be filled in, and the name of a form sent comes back in a message.
 */
class FormsV2Fragment : ViewModelFragment<FormsV2FragmentBinding>() {

    val vm: FormsV2ViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.forms_v2_fragment

    override fun getViewModel(): FormsV2ViewModel = vm

    override fun initViews() {
        val adapter = FormsAdapter()
        binding.forms.adapter = adapter
        showPages(viewLifecycleOwner, vm.pagedList, vm.loadState, adapter, binding.emptyView)
        // A null text searches for the empty string.
        binding.search.doAfterTextChanged { vm.search(it?.toString().orEmpty()) }
        val result = findNavController().currentBackStackEntry?.savedStateHandle
        result?.getLiveData<String>("formResult")?.observe(viewLifecycleOwner) { name ->
            ContextThemeColors.showSnackbarText(binding.root, getString(R.string.form_result, name), true, false, null, 12)
            // Removed once shown, so a rebuilt view does not show the message again.
            result.remove<String>("formResult")
        }
    }

    /** A form's title over its status and closing date. */
    private inner class FormsAdapter : PagedListAdapter<FormUI, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FormUI>() {
        override fun areItemsTheSame(oldItem: FormUI, newItem: FormUI) = oldItem.id == newItem.id
        override fun areContentsTheSame(oldItem: FormUI, newItem: FormUI) = oldItem == newItem
    }) {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(36, 24, 36, 24) }) {}

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // Paged lists return null for rows not yet loaded, and those rows are not bound.
            val form = getItem(position) ?: return
            holder.itemView.setOnClickListener {
                // Fields the row lacks go to FormV2 as null.
                findNavController().navigate(R.id.to_form_v2_details, bundleOf("form" to FormV2(form.id, form.title, form.status, null, form.closeDate, null, null, form.uniqueId)))
            }
            (holder.itemView as TextView).text = listOf(form.title, listOf(form.status, form.closeDate).filter { it.isNotEmpty() }.joinToString(" · "))
                .filter { it.isNotEmpty() }.joinToString("\n")
        }
    }
}
