package com.branelor.core_ui.customviews

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** The spinner shown while a list waits for its data. */
class WaitListProgress(context: Context, attrs: AttributeSet? = null) : ProgressBar(context, attrs)
