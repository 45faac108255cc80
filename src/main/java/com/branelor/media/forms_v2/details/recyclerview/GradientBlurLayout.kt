package com.branelor.media.forms_v2.details.recyclerview

import android.content.Context
import android.graphics.RenderEffect
import android.graphics.Shader
import android.os.Build
import android.util.AttributeSet
import android.widget.FrameLayout

/** Holds a question's options; its edges fade, so options beyond them show there is more. */
class GradientBlurLayout(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    init {
        isVerticalFadingEdgeEnabled = true
        // Half the platform icon size: a 48 px icon gives 24 px edges.
        setFadingEdgeLength(resources.getDimensionPixelSize(android.R.dimen.app_icon_size) / 2)
    }

    /** Blurs what the layout draws by the radius in pixels, 0 for none; before Android 12 nothing is blurred. */
    fun setBlurRadius(radius: Int) {
        // RenderEffect needs API 31, Android 12.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            // Null removes any blur set before.
            setRenderEffect(
                if (radius > 0) RenderEffect.createBlurEffect(radius.toFloat(), radius.toFloat(), Shader.TileMode.CLAMP) else null
            )
        }
    }
}
