package com.branelor.media.forms_v2.details.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/** A vertical list that scrolls only while scrollEnabled, so an open option list holds it still. */
class ScrollingLinearLayoutManager(context: Context) : LinearLayoutManager(context) {
    @JvmField
    var scrollEnabled = true

    /**
     * Scrolling also needs the base's answer, so this can only stop scrolling, never add it.
     */
    override fun canScrollVertically(): Boolean = scrollEnabled && super.canScrollVertically()
}
