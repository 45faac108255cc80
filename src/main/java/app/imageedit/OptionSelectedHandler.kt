/*
 * Function object invoked with an ImageOptionsDialog option. Camera and gallery each launch the
 * activity's result launcher with the intent from buildIntent, passing true for camera and false
 * for gallery. Every other option does nothing.
 */
package app.imageedit

import com.branelor.image_editor.ImageEditorActivity
import com.branelor.image_editor.ImageOptionsDialog

class OptionSelectedHandler(private val activity: ImageEditorActivity) :
    (ImageOptionsDialog.Option) -> Unit {

    override fun invoke(option: ImageOptionsDialog.Option) {
        when (option) {
            ImageOptionsDialog.Option.CAMERA -> activity.resultLauncher.launch(
                activity.buildIntent(true),
                null
            )
            ImageOptionsDialog.Option.GALLERY -> activity.resultLauncher.launch(
                activity.buildIntent(false),
                null
            )
            else -> Unit
        }
    }
}
