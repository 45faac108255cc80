/*
 * Shows class information in a RecyclerView driven by a ClassInfoViewModel built from the base
 * fragment's factory. initViews creates the adapter over that view model and feeds each teachers
 * emission's list into it. bindViewModel hands the same view model to the layout binding.
 */
package com.branelor.rooms.class_info.ui

import androidx.fragment.app.viewModels
import app.ui.ViewModelFragment
import app.ui.binding.ClassInfoFragmentBinding
import classinfo.ClassInfoAdapter
import classinfo.ClassInfoViewModel
import com.branelor.reno610.R

class ClassInfoFragment : ViewModelFragment<ClassInfoFragmentBinding>() {

    // Created with the factory supplied by the base fragment
    private val classInfoViewModel: ClassInfoViewModel by viewModels { viewModelFactory }
    /**
     * Assigned in initViews; reading it before then throws.
     */
    private lateinit var adapter: ClassInfoAdapter

    override fun getViewModel(): ClassInfoViewModel = classInfoViewModel

    override fun getLayoutResId(): Int = R.layout.class_info_fragment

    override fun initViews() {
        adapter = ClassInfoAdapter(classInfoViewModel)
        binding.recyclerView.adapter = adapter
        // Tied to the view lifecycle, so updates stop once the view is destroyed.
        classInfoViewModel.teachers.observe(viewLifecycleOwner) { tasks ->
            adapter.submitList(tasks.teachers)
        }
    }

    override fun bindViewModel() {
        binding.setViewModel(classInfoViewModel)
    }
}
