/*
 * Replacement span that draws its text over a filled circle, using the theme surface colour for
 * the circle and the primary colour for the text. getSize reserves only the rounded text width, so
 * the circle's own extent is not counted in the layout.
 */
package app.athletics.ui

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan
import app.ui.ContextThemeColors
import com.branelor.reno610.R
import kotlin.math.roundToInt

class ScoreBadgeSpan(context: Context?) : ReplacementSpan() {

    private var surfaceColor = 0
    private var primaryColor = 0

    init {
        // With a null context both colours stay 0, which is fully transparent.
        context?.let {
            surfaceColor = ContextThemeColors.getThemeColor(context, R.attr.colorSurface)
            primaryColor = ContextThemeColors.getThemeColor(context, R.attr.colorPrimary)
        }
    }

    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) {
        // The circle's centre y is half the line height scaled by 1.15 and added to top. For
        // example, top 0 and bottom 41 give 20 × 1.15 = 23.
        val verticalOffset = 1.15f
        paint.color = surfaceColor

        // The centre x is half the text width past the span's start x, with a fixed
        // 26px radius.
        canvas.drawCircle(
            (x + paint.measureText(text, start, end).roundToInt() / 2F),
            (top + (bottom - 1 - top) / 2f * verticalOffset),
            26F,
            paint
        )

        paint.color = primaryColor
        canvas.drawText(text, start, end, x, y.toFloat(), paint)

    }

    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return paint.measureText(text, start, end).roundToInt()
    }
}
