// Stand-in for the cropping view of the image cropper library the editor names, which no registry
// here serves: it shows a bitmap, turns it by the angles asked and cuts it to the rectangle set
// (in the turned image's pixels; the whole image when none is set), for real.
package com.theartofdev.edmodo.cropper

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Matrix
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ImageView

class CropImageView(context: Context, attrs: AttributeSet?) : ImageView(context, attrs) {
    private var source: Bitmap? = null
    private var rotatedDegrees = 0
    private var listener: OnCropImageCompleteListener? = null

    var cropRect: Rect? = null

    override fun setImageBitmap(bitmap: Bitmap?) {
        source = bitmap
        rotatedDegrees = 0
        cropRect = null
        super.setImageBitmap(bitmap)
    }

    fun rotateImage(degrees: Int) {
        rotatedDegrees = (rotatedDegrees + degrees) % 360
        cropRect = null
        super.setImageBitmap(rotated())
    }

    fun setOnCropImageCompleteListener(listener: OnCropImageCompleteListener?) {
        this.listener = listener
    }

    /** Cuts the turned image and hands the result to the listener. */
    fun getCroppedImageAsync() {
        // Cuts on the calling thread before returning; the library crops in a background task and
        // calls back later.
        val turned = rotated()
        val rect = cropRect ?: Rect(0, 0, turned.width, turned.height)
        listener?.onCropImageComplete(this, CropResult(Bitmap.createBitmap(turned, rect.left, rect.top, rect.width(), rect.height())))
    }

    private fun rotated(): Bitmap {
        val bitmap = source!!
        if (rotatedDegrees == 0) return bitmap
        val matrix = Matrix().apply { postRotate(rotatedDegrees.toFloat()) }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    fun interface OnCropImageCompleteListener {
        fun onCropImageComplete(view: CropImageView, result: CropResult)
    }

    class CropResult(val bitmap: Bitmap)
}
