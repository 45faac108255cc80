/*
 * Draws initials over a shape filled with the background colour, taking every setting from the
 * Builder passed in. ShapeDrawable paints the filled shape, and draw then lays the optional border
 * and the text over it. The builder is kept, so its text and border width are read again at every
 * draw.
 */
package avatar

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RectShape
import android.graphics.drawable.shapes.Shape

/**
 * A person's initials on a filled shape, with a border of the text's colour when it has a width.
 */
class AvatarDrawable(private val builder: Builder) : ShapeDrawable(builder.shape) {

    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        textAlign = Paint.Align.CENTER
    }

    private val borderPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = builder.textColor
        style = Paint.Style.STROKE
        strokeWidth = builder.borderWidth.toFloat()
    }

    init {
        paint.color = builder.backgroundColor
    }

    override fun draw(canvas: Canvas) {
        super.draw(canvas)
        val bounds = bounds
        if (builder.borderWidth > 0) {
            // The stroke is centred on the oval's path, so insetting by half the width keeps it
            // inside the bounds: a 4 px border on bounds 0 to 100 draws the oval from 2 to 98.
            val inset = builder.borderWidth / 2f
            canvas.drawOval(bounds.left + inset, bounds.top + inset, bounds.right - inset, bounds.bottom - inset, borderPaint)
        }
        textPaint.textSize = bounds.height() / 2.5f
        // Ascent is negative, so subtracting half of descent plus ascent drops the baseline enough
        // to centre the glyphs vertically.
        val y = bounds.exactCenterY() - (textPaint.descent() + textPaint.ascent()) / 2
        canvas.drawText(builder.text, bounds.exactCenterX(), y, textPaint)
    }

    class Builder {
        var text = ""
        var textColor = 0
        var backgroundColor = 0
        var shape: Shape = RectShape()
        var borderWidth = 0

        fun text(text: String) = apply { this.text = text }
        fun textColor(color: Int) = apply { textColor = color }
        fun backgroundColor(color: Int) = apply { backgroundColor = color }
        fun shape(shape: Shape) = apply { this.shape = shape }
        fun borderWidth(width: Int) = apply { borderWidth = width }
    }
}
