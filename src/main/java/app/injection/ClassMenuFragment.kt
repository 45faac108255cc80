/*
 * Shows the class menu and a row of ward buttons, all driven by the activity-scoped
 * ClassMenuViewModel. initViews reads the lateinit adapter, so onInitialize must run first.
 * initViews wires clicks to the view model and feeds classesList into the adapter. It also
 * rebuilds the ward buttons when the current ward or the ward list changes. A message from the
 * view model closes the screen. Ward taps go through WardSelectHandler, which reads the view model
 * back out of this fragment.
 */
package app.injection

import android.widget.Button
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.asLiveData
import androidx.lifecycle.Observer
import app.databinding.ClassesMenuFragmentBinding
import app.ui.EventObserver
import app.ui.EventViewModel
import app.ui.ViewModelFragment
import com.branelor.reno610.R

class ClassMenuFragment : ViewModelFragment<ClassesMenuFragmentBinding>() {

    companion object {
        const val DEFAULT_INDEX = 0
    }

    // Shared with the activity, created through the base fragment's factory
    private val viewModelLazy = createViewModelLazy(
        ClassMenuViewModel::class,
        { requireActivity().viewModelStore },
        { viewModelFactory }
    )
    private lateinit var adapter: ClassMenuAdapter
    override fun getLayoutResId(): Int {
        return R.layout.classes_menu_fragment
    }
    override fun getViewModel(): EventViewModel {
        return classesMenuViewModel
    }
    val classesMenuViewModel: ClassMenuViewModel
        get() = viewModelLazy.value

    override fun onInitialize() {
        adapter = ClassMenuAdapter(classesMenuViewModel)
    }

    override fun initViews() {
        binding.apply {
            backToVisionboardButton.setOnClickListener { classesMenuViewModel.backToVisionboardTriggered() }
            classesRecyclerView.adapter = adapter
            classesMenuViewModel.classesList.observe(viewLifecycleOwner,
                Observer { posts ->
                    adapter.submitList(posts)
                })
            backButton.setOnClickListener { classesMenuViewModel.backTriggered() }
            // One button a ward; the selected ward's is disabled.
            classesMenuViewModel.currentWard.observe(viewLifecycleOwner) { showWards() }
            // The buttons depend on both sources, so a change in either one alone must redraw
            // them.
            classesMenuViewModel.wards.asLiveData().observe(viewLifecycleOwner) { showWards() }
            classesMenuViewModel.messages.observe(viewLifecycleOwner, EventObserver {
                // Both back buttons post a message, and each one ends up here, so every message
                // closes this screen.
                requireActivity().onBackPressed()
            })
        }
    }

    /**
     * All old buttons are removed before one is added per ward in wards.value, so repeated calls
     * never duplicate buttons. While currentWard has no value, the ?. yields null and every button
     * stays enabled.
     */
    private fun showWards() {
        binding.wards.removeAllViews()
        classesMenuViewModel.wards.value.forEach { ward ->
            binding.wards.addView(Button(requireContext()).apply {
                text = ward.name
                isEnabled = ward.id != classesMenuViewModel.currentWard.value?.id
                setOnClickListener { WardSelectHandler(this@ClassMenuFragment).invoke(ward) }
            })
        }
    }

    override fun bindViewModel() {
        binding.setViewModel(classesMenuViewModel)
    }
}
