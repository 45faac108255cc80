/*
 * Shows the settings screen and opens SettingsSheet pickers on the fragment's child manager. Their
 * picks come back as fragment results under LANGUAGE or SCHOOL. The picks are held in
 * chosenLanguage and chosenSchool and only take effect when confirm is tapped.
 * NotificationSettingsSheet opens on the same child manager, so it finds this fragment's
 * SettingsViewModel as its parent's.
 */
package settings

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.ui.EventViewModel
import app.ui.ViewModelFragment
import com.branelor.reno610.R
import model.IdName
import model.LanguageUi
import settings.push.SettingsViewModel
import settings2.SettingsBinding

/**
 * The settings: each card opens its choice sheet; confirm saves the language and the default
 * school chosen there.
 */
class SettingsFragment : ViewModelFragment<SettingsBinding>() {

    /**
     * Scoped to this fragment, which NotificationSettingsSheet reaches through
     * requireParentFragment.
     */
    val viewModel: SettingsViewModel by viewModels { viewModelFactory }

    /** The version shown; the fragment's injector sets it. */
    lateinit var appVersion: String

    /**
     * Null until a pick arrives. Confirm skips whichever is still null.
     */
    private var chosenLanguage: LanguageUi? = null
    private var chosenSchool: IdName? = null

    override fun getLayoutResId(): Int = R.layout.settings_fragment

    override fun getViewModel(): EventViewModel = viewModel

    override fun bindViewModel() {
        binding.setViewModel(viewModel)
        binding.setAppVersion(appVersion)
    }

    override fun initViews() {
        // The push group calls send the device id this keeps.
        viewModel.pushDeviceId.observe(viewLifecycleOwner) {}
        // The two card counts are the sizes of these lists, redrawn on each change.
        viewModel.schoolsEnabled.observe(viewLifecycleOwner) { binding.myOrganizationsCount.text = it.size.toString() }
        viewModel.groupsBySchool.observe(viewLifecycleOwner) { binding.pushGroupsCount.text = it.size.toString() }
        binding.languageCard.setOnClickListener {
            // The languages are shown as IdName items. A missing id becomes -1 and a missing name
            // becomes an empty text.
            val languages = viewModel.supportedLanguages.value.map { IdName(it.id ?: -1, it.name.orEmpty()) }
            SettingsSheet.show(this, LANGUAGE, R.string.language, languages.toTypedArray())
        }
        binding.schoolCard.setOnClickListener {
            SettingsSheet.show(this, SCHOOL, R.string.default_school, viewModel.toSchoolArray(viewModel.schools))
        }
        binding.organizationCard.setOnClickListener {
            // This card and the school card both use the SCHOOL key. A pick from either sheet sets
            // chosenSchool, so a pick here also becomes the default school on confirm.
            SettingsSheet.show(this, SCHOOL, R.string.my_organizations, viewModel.toSchoolArray(viewModel.schoolsEnabled))
        }
        binding.pushCard.setOnClickListener { NotificationSettingsSheet().show(childFragmentManager, PUSH) }
        // SettingsSheet posts its result on its parent manager, which is this child manager. That
        // is why the listeners are registered here, and they are tied to the view's lifecycle.
        childFragmentManager.setFragmentResultListener(LANGUAGE, viewLifecycleOwner) { _, result ->
            val item = result.getSerializable(SettingsSheet.ITEM) as IdName
            // Finds the full language again by matching the picked id.
            chosenLanguage = viewModel.supportedLanguages.value.first { it.id == item.id }
            binding.languageName.text = item.name
        }
        childFragmentManager.setFragmentResultListener(SCHOOL, viewLifecycleOwner) { _, result ->
            val item = result.getSerializable(SettingsSheet.ITEM) as IdName
            chosenSchool = item
            binding.organizationName.text = item.name
        }
        binding.confirmButton.setOnClickListener {
            // The language goes through the view model, while the school goes straight to the
            // repository by id. Afterwards the screen goes back whether or not anything was
            // picked.
            chosenLanguage?.let { viewModel.saveLanguage(it) }
            chosenSchool?.let { viewModel.organizationRepository.setDefaultSchool(it.id) }
            findNavController().navigateUp()
        }
        binding.privacyPolicyContainer.setOnClickListener {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.privacy_policy_url))))
        }
    }

    companion object {
        /**
         * LANGUAGE and SCHOOL serve both as result keys and as fragment tags, because show tags
         * each sheet with its key. PUSH is only a tag.
         */
        private const val LANGUAGE = "language"
        private const val SCHOOL = "school"
        private const val PUSH = "push_groups"
    }
}
