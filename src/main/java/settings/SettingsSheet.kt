/*
 * Builds a one-choice list in code from its arguments: a title line, then one radio button per
 * IdName. Tapping a button posts that item as a fragment result under the key the sheet was opened
 * with, and then closes the sheet. show() is the way the arguments get set.
 */
package settings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.setFragmentResult
import app.ui.BaseBottomSheetDialog
import model.IdName

/** One choice among the items it is given; the choice goes back to the settings under its key. */
class SettingsSheet : BaseBottomSheetDialog<ViewDataBinding>() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // ITEMS, TITLE and KEY are all set by show(), and nothing here checks for them.
        val arguments = requireArguments()
        @Suppress("UNCHECKED_CAST")
        val items = arguments.getSerializable(ITEMS) as Array<IdName>
        val list = RadioGroup(requireContext())
        // The title is a string resource id, so setText resolves it.
        list.addView(TextView(requireContext()).apply { setText(arguments.getInt(TITLE)) })
        for (item in items) {
            list.addView(RadioButton(requireContext()).apply {
                text = item.name
                setOnClickListener {
                    // Posts on the parent manager, where the caller's listener for this key
                    // receives it. The item is passed whole, id and name.
                    setFragmentResult(arguments.getString(KEY)!!, bundleOf(ITEM to item))
                    dismiss()
                }
            })
        }
        return list
    }

    companion object {
        const val ITEM = "item"
        private const val ITEMS = "items"
        private const val KEY = "key"
        private const val TITLE = "title"

        /**
         * The item array goes into the arguments, and onCreateView reads it back with
         * getSerializable.
         */
        fun show(parent: Fragment, key: String, title: Int, items: Array<IdName>) {
            SettingsSheet().apply { arguments = bundleOf(KEY to key, TITLE to title, ITEMS to items) }
                .show(parent.childFragmentManager, key)
        }
    }
}
