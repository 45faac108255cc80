/*
 * setUpViews gives the images passed in to ImageEditViewModel. Its list rebuilds the thumbnails
 * and its focused image fills the crop view. With no images given, the camera or gallery opens at
 * once. A result lands in addPicked, which copies each image to a file, appends it and gives the
 * capped list back to the view model, so imageEditsLive stays the one list shown and returned by
 * Save. Cropping runs asynchronously, and CroppedImageSaver stores the crop off the main thread.
 */
package com.branelor.image_editor

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import app.imageedit.ImageEdit
import app.imageedit.ImageEditAdapter
import app.imageedit.ImageEditViewModel
import app.imageedit.OptionSelectedHandler
import app.imageedit.CroppedImageSaver
import app.ui.BaseInjectedActivity
import com.branelor.reno610.R
import databinding.ImageEditorActivityBinding
import java.io.File
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The image editor: the images given, or picked from the gallery or taken with the camera, each
 * turned and cropped in the crop view and chosen among the thumbnails; Save hands them back as
 * "images" to the screen that started it.
 */
class ImageEditorActivity : BaseInjectedActivity<ImageEditorActivityBinding>() {

    val viewModel: ImageEditViewModel by viewModels { viewModelFactory }

    lateinit var photoFile: File

    /**
     * Registered while the activity is built, as the result API requires. A cancelled or empty
     * pick closes the editor only when there is still nothing to edit; otherwise the images
     * already there stay.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val data = result.data
        when {
            result.resultCode == RESULT_OK && data != null -> addPicked(data)
            viewModel.imageEditsLive.value.isNullOrEmpty() -> finish()
        }
    }

    override fun getLayoutResId(): Int = R.layout.image_editor_activity

    override fun setUpViews() {
        val images = intent.getParcelableArrayListExtra<ImageEdit>("images") ?: arrayListOf()
        // The cap on images is 4 unless the caller gives another; addPicked reads the same extra.
        val maxCount = intent.getIntExtra("maxThumbnailPositions", 4)
        viewModel.loadImageEdits(images)
        viewModel.imageEditsLive.observe(this) { binding.thumbnails.adapter = ImageEditAdapter(it, viewModel, maxCount) }
        viewModel.focusedImageEditLive.observe(this) { image ->
            image?.let { binding.cropImageView.setImageBitmap(BitmapFactory.decodeFile(it.getImagePath())) }
        }
        viewModel.sheetVisibleLive.observe(this) { visible ->
            if (visible) ImageOptionsDialog().also { it.onOptionSelected = OptionSelectedHandler(this) }
                .show(supportFragmentManager, ImageOptionsDialog::class.java.name)
        }
        binding.rotateButton.setOnClickListener { binding.cropImageView.rotateImage(90) }
        binding.cropButton.setOnClickListener {
            // The listener is set before the crop starts so its result is not missed.
            binding.cropImageView.setOnCropImageCompleteListener { _, result ->
                lifecycleScope.launch(Dispatchers.IO) { CroppedImageSaver(lifecycleScope, this@ImageEditorActivity, result).saveCroppedImage() }
            }
            binding.cropImageView.getCroppedImageAsync()
        }
        binding.saveButton.setOnClickListener {
            setResult(RESULT_OK, Intent().putParcelableArrayListExtra("images", viewModel.imageEditsLive.value ?: arrayListOf()))
            finish()
        }
        // This runs only when no images were given; without openCamera the gallery opens.
        if (images.isEmpty()) resultLauncher.launch(buildIntent(intent.getBooleanExtra("openCamera", false)), null)
    }

    /** The camera's photo, or the gallery's images, as many as the thumbnails hold. */
    fun buildIntent(camera: Boolean): Intent =
        if (camera) Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        else Intent(Intent.ACTION_GET_CONTENT).setType("image/*")
            .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, intent.getBooleanExtra("isMultipleLoad", true))

    /**
     * getExternalFilesDir returns null when external storage is unavailable, so files then go to
     * internal storage.
     */
    fun createImageFile(name: String): File =
        File(getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: filesDir, name).also { it.parentFile?.mkdirs() }

    /** Each image picked or taken is copied to a file of its own and added after the others. */
    private fun addPicked(data: Intent) {
        val images = ArrayList(viewModel.imageEditsLive.value.orEmpty())
        // A multiple pick arrives as clipData and a single one as data; with neither, the list is
        // empty.
        val picked = data.clipData?.let { clip -> (0 until clip.itemCount).map { clip.getItemAt(it).uri } } ?: listOfNotNull(data.data)
        picked.forEach { uri ->
            val file = createImageFile("picked${System.currentTimeMillis()}_${images.size}.jpg")
            contentResolver.openInputStream(uri)?.use { input -> FileOutputStream(file).use { input.copyTo(it) } }
            images += ImageEdit(uri, "", "", false, images.size, file)
        }
        (data.extras?.get("data") as? Bitmap)?.let { photo ->
            val file = createImageFile("photo${System.currentTimeMillis()}.jpg")
            FileOutputStream(file).use { photo.compress(Bitmap.CompressFormat.JPEG, 85, it) }
            images += ImageEdit(Uri.fromFile(file), "", "", false, images.size, file)
        }
        // Images past the cap are dropped. With 3 images and 3 more picked under a cap of 4, only
        // the first 4 are kept.
        viewModel.loadImageEdits(ArrayList(images.take(intent.getIntExtra("maxThumbnailPositions", 4))))
        images.lastOrNull()?.let(viewModel::selectImageEdit)
    }
}
