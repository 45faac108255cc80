/*
 * Shows the selected class's name above its tab list. Both arrive as LiveData from
 * ClassSectionMenuViewModel, which the adapter also receives. initViews observes them with the
 * view's lifecycle, so updates stop once the view is destroyed.
 */
package app.classsection.ui

import androidx.fragment.app.viewModels
import app.databinding.ClassSectionMenuFragmentBinding
import app.ui.ViewModelFragment
import com.branelor.reno610.R

/**
 * The tabs of the selected class, each with its unread count.
 */
class ClassSectionMenuFragment : ViewModelFragment<ClassSectionMenuFragmentBinding>() {

    private val sectionsViewModel: ClassSectionMenuViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.class_section_menu_fragment

    override fun getViewModel(): ClassSectionMenuViewModel = sectionsViewModel

    override fun initViews() {
        val adapter = ClassSectionMenuAdapter(sectionsViewModel)
        binding.tabs.adapter = adapter
        sectionsViewModel.roomsSectionList.observe(viewLifecycleOwner) { adapter.submitList(it) }
        sectionsViewModel.className.observe(viewLifecycleOwner) { binding.className.text = it }
    }
}
