/*
 * Holds the editing screen's state as LiveData: the image list, the focused and selected edit, the
 * current position, and flags for the sheet, loading and deletion. Writers mutate the list in
 * place and then set it to itself, so observers are notified with the same ArrayList instance.
 * Loading and saving a captured photo both end in selectImageEdit. That method clears the selected
 * flags, marks one match and updates currentPosition, which saveCapturedPhoto uses to choose the
 * slot to overwrite. All setters use setValue, so calls must come from the main thread.
 */
package app.imageedit

import android.net.Uri
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.ui.EventViewModel
import app.util.orFalse
import app.util.orZero
import java.io.File

class ImageEditViewModel : EventViewModel() {

    private val imageEdits = MutableLiveData<ArrayList<ImageEdit>>()
    val imageEditsLive: LiveData<ArrayList<ImageEdit>>
        get() = imageEdits

    private val selectedImageEdit = MutableLiveData<ImageEdit>()
    val selectedImageEditLive: LiveData<ImageEdit?>
        get() = selectedImageEdit

    private val selectedPosition = MutableLiveData<Int>()
    val selectedPositionLive: LiveData<Int?>
        get() = selectedPosition

    private val currentPosition = MutableLiveData<Int>()
    val currentPositionLive: LiveData<Int?>
        get() = currentPosition

    private val focusedImageEdit = MutableLiveData<ImageEdit>()
    val focusedImageEditLive: LiveData<ImageEdit?>
        get() = focusedImageEdit

    private val sheetVisible = MutableLiveData<Boolean>()

    val sheetVisibleLive: LiveData<Boolean>
        get() = sheetVisible


    private val loading = MutableLiveData<Boolean>()
    val loadingLive: LiveData<Boolean>
        get() = loading

    private val deleting = MutableLiveData<Boolean>()
    val deletingLive: LiveData<Boolean>
        get() = deleting

    private val deleted = MutableLiveData<Boolean>()
    val deletedLive: LiveData<Boolean>
        get() = deleted

    fun deleteImageEdit(position: Int) {
        // Removal happens only on a non-empty list, and a position outside the list makes removeAt
        // throw IndexOutOfBoundsException.
        if (imageEdits.value?.isNotEmpty().orFalse()) {
            imageEdits.value?.removeAt(position)
            imageEdits.setValue(imageEditsLive.value)
        }
        // If items remain, the first becomes selected and focused and deleted is true; an emptied
        // list sets deleted to false.
        if (imageEdits.value?.isNotEmpty().orFalse()) {
            imageEdits.value?.filter { it.selected }?.firstOrNull()?.selected = false
            imageEdits.value?.get(0)?.selected = true
            currentPosition.setValue(0)
            focusedImageEdit.setValue(imageEdits.value?.get(0))
            imageEdits.setValue(imageEditsLive.value)
            deleted.setValue(true)
        } else {
            deleted.setValue(false)
        }
    }

    fun saveCapturedPhoto(uri: Uri, pictureFile: File) {
        // Overwrites the edit at currentPosition (0 when null) in place, keeping the focused
        // edit's description. Clearing the web URL makes getImagePath return the new file path.
        val imageEdit = imageEdits.value?.get(currentPosition.value.orZero())
        imageEdit?.let {
            it.uri = uri
            it.imageDescription = focusedImageEdit.value?.imageDescription ?: ""
            it.imageFile = pictureFile
            it.imageWebUrl = ""
            it.position = currentPosition.value.orZero()
            imageEdits.value?.set(currentPosition.value.orZero(), it)
        }
        imageEdits.setValue(imageEditsLive.value)
        // Reselecting the updated edit moves the selected flag and currentPosition onto it, now
        // matched by its file path.
        selectImageEdit(imageEdits.value?.get(currentPosition.value.orZero()))
    }


    /** The images to edit; the first is focused. */
    fun loadImageEdits(images: ArrayList<ImageEdit>) {
        imageEdits.value = images
        // An empty list leaves focus, selection and currentPosition unchanged.
        images.firstOrNull()?.let(::selectImageEdit)
    }

    fun setSheetVisible(visible: Boolean) {
        sheetVisible.setValue(visible)
    }

    fun selectImageEdit(imageEdit: ImageEdit?) {
        focusedImageEdit.setValue(imageEdit)
        val imageEdits = imageEdits.value?.filter { it.selected == true }
        imageEdits?.forEach { imageEdit -> imageEdit.selected = false }
        // Matching on position as well as path tells apart two entries that share the same path.
        this.imageEdits.value?.filter { it.getImagePath() == imageEdit?.getImagePath() && it.position == imageEdit?.position }
            ?.firstOrNull()?.selected = true
        // currentPosition becomes the position of the edit just marked; selecting the entry at
        // position 2 sets it to 2, and if nothing matched it becomes null.
        this.currentPosition.setValue(this.imageEdits.value
            ?.filter { it.getImagePath() == imageEdit?.getImagePath() && it.selected == true }
            ?.firstOrNull()?.position)
        selectedImageEdit.setValue(imageEdit)
        this.imageEdits.setValue(this.imageEditsLive.value)
    }
}
