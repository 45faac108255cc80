/*
 * Writes the bitmap of a crop result to a new JPEG file and hands that file to the editor's view
 * model. saveCroppedImage names the file from the current time in milliseconds and compresses the
 * bitmap at quality 85 into memory. It writes those bytes to the file, then launches a
 * main-dispatcher coroutine that passes the file and its Uri to saveCapturedPhoto.
 */
package app.imageedit

import android.graphics.Bitmap
import android.net.Uri
import com.branelor.image_editor.ImageEditorActivity
import com.theartofdev.edmodo.cropper.CropImageView
import java.io.ByteArrayOutputStream
import java.io.FileOutputStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class CroppedImageSaver(
    private val scope: CoroutineScope,
    private val activity: ImageEditorActivity,
    private val cropResult: CropImageView.CropResult
) {

    fun saveCroppedImage() {
        val unixTime = System.currentTimeMillis()
        val pictureName = "photo$unixTime.jpg"
        val pictureFile = activity.createImageFile(pictureName)
        // photoFile has to be set here because both the file write and the later view model call
        // read it back from the activity.
        activity.photoFile = pictureFile

        val stream = ByteArrayOutputStream()
        cropResult.bitmap.compress(Bitmap.CompressFormat.JPEG, 85, stream)
        val byteArray = stream.toByteArray()

        val fos = FileOutputStream(activity.photoFile)
        fos.write(byteArray)
        fos.flush()
        fos.close()

        // The view model update runs on the main thread because it sets LiveData values.
        scope.launch(Dispatchers.Main) {
            activity.viewModel.saveCapturedPhoto(Uri.fromFile(activity.photoFile), activity.photoFile)
        }
    }
}
