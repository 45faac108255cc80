package util

import app.ui.ContextThemeColors

/** The pixels of this many density-independent pixels. */
fun Int.toPx(): Int = ContextThemeColors.dpToPx(this)
