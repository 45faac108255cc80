/*
 * Screen showing the selected school's sections. The adapter is created in onInitialize, attached
 * in initViews, and given the sections of each OrganizationInfo the view model emits. Any emission
 * of sectionsLiveData pops this screen, and the menu button navigates to the main menu.
 */
package sections

import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.main.activity.MainActivityViewModel
import app.ui.EventViewModel
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import databinding.SectionsMenuFragmentBinding

class SectionsMenuFragment :
    ViewModelFragment<SectionsMenuFragmentBinding>() {

    val sectionsViewModel: SectionsMenuViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    private val parentViewModel: MainActivityViewModel by viewModels(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    lateinit var adapter: SectionsMenuAdapter

    override fun getLayoutResId(): Int = R.layout.sections_menu_fragment

    override fun getViewModel(): EventViewModel = sectionsViewModel

    override fun onInitialize() {
        adapter = SectionsMenuAdapter(sectionsViewModel)
    }

    override fun initViews() {
        binding.sectionsRecycler.adapter = adapter
        // Observers use viewLifecycleOwner, so they stop when the view is destroyed and are added
        // again when it is rebuilt.
        sectionsViewModel.sections.observe(viewLifecycleOwner, { adapter.submitList(it.sections) })
        sectionsViewModel.sectionsLiveData.observe(viewLifecycleOwner, {
            // The emitted value is ignored; only the emission itself matters.
            findNavController().navigateUp()
        })
        binding.menuButton.setOnClickListener {
            findNavController().navigate(SectionsMenuFragmentDirections.sectionsMenuToMenu())
        }
    }

    override fun bindViewModel() {
        binding.viewModel = sectionsViewModel
    }
}
