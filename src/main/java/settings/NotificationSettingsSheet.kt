/*
 * Builds the push group list in code from the parent fragment's SettingsViewModel, so the sheet
 * and SettingsFragment share one instance. Each emission of schoolGroups redraws the rows, and
 * checked tracks which boxes are on. Done copies that list, asks the repository to turn on each
 * group that was not already subscribed, one call after another, then passes the whole choice to
 * updatePushGroups.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TextView
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.viewModels
import androidx.lifecycle.viewModelScope
import app.ui.BaseBottomSheetDialog
import com.branelor.reno610.R
import groups.GroupUi
import kotlinx.coroutines.launch
import settings.push.SettingsViewModel
import settings.push.updatePushGroups
import util.parseId

/**
 * The push groups by school; done subscribes the device to the groups newly checked and turns off
 * the ones left unchecked.
 */
class NotificationSettingsSheet : BaseBottomSheetDialog<ViewDataBinding>() {

    /**
     * Owned by the parent fragment, so this is the same view model SettingsFragment uses, and its
     * viewModelScope is not tied to this sheet.
     */
    val viewModel: SettingsViewModel by viewModels(ownerProducer = { requireParentFragment() }) { viewModelFactory }

    /**
     * The groups whose boxes are on. It is rebuilt on each redraw and then changed by the box
     * listeners.
     */
    private val checked = mutableListOf<GroupUi>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val list = view as LinearLayout
        // Every emission clears checked and the views before rebuilding them, so the boxes and
        // checked never disagree. The subscribed set is read once per emission.
        viewModel.schoolGroups.observe(viewLifecycleOwner) { groups ->
            val subscribed = viewModel.groupsBySchool.value.orEmpty()
            checked.clear()
            list.removeAllViews()
            for (group in groups) {
                // Rows of viewType 1 become plain text lines. They get no box and never enter
                // checked.
                if (group.viewType == 1) {
                    list.addView(TextView(requireContext()).apply { text = group.name })
                    continue
                }
                // A group that is already subscribed starts checked, both here and on its box.
                // Membership uses GroupUi's equality.
                if (group in subscribed) checked += group
                list.addView(CheckBox(requireContext()).apply {
                    text = group.name
                    isChecked = group in subscribed
                    setOnCheckedChangeListener { _, isChecked -> if (isChecked) checked += group else checked -= group }
                })
            }
            list.addView(Button(requireContext()).apply {
                setText(R.string.done)
                setOnClickListener { save() }
            })
        }
    }

    private fun save() {
        // A copy, so box changes made after the tap cannot alter what this save sends.
        val chosen = checked.toList()
        val subscribed = viewModel.groupsBySchool.value.orEmpty()
        // The work runs in the view model's scope, so the dismiss below does not cancel it.
        viewModel.viewModelScope.launch {
            // Only groups missing from the subscribed set are sent. Collecting each flow before
            // the next keeps the calls in order. A missing device id goes out as 0 through
            // parseId.
            for (group in chosen.filter { it !in subscribed }) {
                viewModel.notificationsRepository.toggleNotificationGroup(
                    group.name, group.id, parseId(viewModel.pushDeviceId.value), true
                ).collect { }
            }
            // Runs only after every toggle flow has completed.
            viewModel.updatePushGroups(chosen)
        }
        dismiss()
    }
}
