/*
 * Bottom-sheet dialog that inflates one item per IdName in the "filters" argument into filterGroup
 * and pre-checks the entry whose id equals "selected_filter_id". Checked changes go to a
 * FilterCheckedChangeListener built from this fragment and the array. A FiltersViewModel is bound
 * to the layout. Its selectedItem and event streams are observed through FiltersObserver, with
 * DEFAULT_FLAG and 1 respectively.
 */
package app.filters.ui

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import model.IdName
import app.util.isValidId
import com.branelor.reno610.databinding.FiltersDialogBinding
import com.branelor.reno610.databinding.FiltersDialogItemBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

class FiltersDialogFragment : BottomSheetDialogFragment() {
    /**
     * Assigned in onCreateView; reading it before then throws.
     */
    lateinit var binding: FiltersDialogBinding

    var onFilterSelected: ((Long) -> Unit)? = null
    var onDismissed: (() -> Unit)? = null
    val viewModel by viewModels<FiltersViewModel>()

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnShowListener(DialogShowListener(dialog, this))
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding =
            FiltersDialogBinding.inflate(inflater, container, false)
        // Without a lifecycle owner, LiveData used in binding expressions would not update the
        // layout.
        binding.lifecycleOwner = viewLifecycleOwner
        binding.viewModel = viewModel

        return binding.root
    }

    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A missing bundle, a missing key or another array type fails here.
        val filters = requireArguments().getSerializable("filters") as Array<IdName>

        val inflater = LayoutInflater.from(requireContext())

        // Child index equals array index only while filterGroup starts empty; the pre-selection
        // lookup below depends on that.
        filters.forEach { filter ->
            val itemBinding = FiltersDialogItemBinding.inflate(
                inflater,
                binding.filterGroup,
                false
            )
            itemBinding.filterName = filter.name
            binding.filterGroup.addView(itemBinding.root)
        }
        // The listener is registered before the programmatic check below, so that check passes
        // through it too.
        binding.filterGroup.setOnCheckedChangeListener(FilterCheckedChangeListener(this, filters))

        // An absent key reads as 0L.
        val filterId = requireArguments().getLong("selected_filter_id")

        if (isValidId(filterId)) {
            // If no id matches, indexOfFirst gives -1 and getChildAt(-1) returns null, so nothing
            // is checked.
            val index = filters.indexOfFirst { it.id == filterId }
            binding.filterGroup.getChildAt(index)?.let {
                // check expects the child view's id, not the filter's id.
                binding.filterGroup.check(it.id)
            }
        }
        // Observers are tied to the view lifecycle and are removed when the view is destroyed.
        viewModel.selectedItem.observe(
            viewLifecycleOwner,
            FiltersObserver(this, DEFAULT_FLAG)
        )
        viewModel.event.observe(
            viewLifecycleOwner,
            FiltersObserver(this, 1)
        )
    }

    companion object {

        const val DEFAULT_FLAG = 0
    }

}
