/*
 * Each of the two buttons closes the sheet and then reports its choice to onOptionSelected, which
 * the opener sets. If it is unset, the choice goes nowhere.
 */
package com.branelor.image_editor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.branelor.reno610.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** Asks where the next image comes from: the camera or the gallery. */
class ImageOptionsDialog : BottomSheetDialogFragment() {

    enum class Option { CAMERA, GALLERY }

    var onOptionSelected: ((Option) -> Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.image_options_dialog, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        view.requireViewById<View>(R.id.camera_button).setOnClickListener { select(Option.CAMERA) }
        view.requireViewById<View>(R.id.image_button).setOnClickListener { select(Option.GALLERY) }
    }

    private fun select(option: Option) {
        // Dismissed first, so the sheet is gone before the caller acts on the choice.
        dismiss()
        onOptionSelected?.invoke(option)
    }
}
