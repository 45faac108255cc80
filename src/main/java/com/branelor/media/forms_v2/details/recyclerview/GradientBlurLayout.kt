package com.branelor.media.forms_v2.details.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a question's options; its edges fade, so options beyond them show there is more. */
class GradientBlurLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
        setFadingEdgeLength(resources.getDimensionPixelSize(android.R.dimen.app_icon_size) / 2)
    }
}
