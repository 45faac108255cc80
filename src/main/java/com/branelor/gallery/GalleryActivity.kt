package com.branelor.gallery

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.os.bundleOf
import androidx.navigation.NavDirections
import androidx.viewpager2.widget.ViewPager2
import app.live_feed.model.LiveFeedMedia
import app.live_feed.ui.GalleryAdapter
import app.ui.ListenerHolder
import com.branelor.reno610.R

/** A post's images, a page each, opened at the image tapped. */
class GalleryActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.gallery_activity)
        // With no images extra the pager is empty rather than failing.
        val images = intent.getStringArrayExtra(IMAGES).orEmpty()
        ActivityCompat.requireViewById<ViewPager2>(this, R.id.gallery_pager).apply {
            // Only each image's address is known here; the other fields are left blank and zero.
            adapter = GalleryAdapter(this@GalleryActivity, images.map { LiveFeedMedia(it, "", 0f, 0f) }, ListenerHolder())
            // False opens straight at the image, without paging through the ones before it.
            setCurrentItem(intent.getIntExtra(POSITION, 0), false)
        }
    }

    companion object {
        const val IMAGES = "images"
        const val POSITION = "position"

        /** The way to the gallery by the action, with the images and the one to open at. */
        fun directions(actionId: Int, images: Array<String>, position: Int): NavDirections = object : NavDirections {
            override fun getActionId() = actionId
            // The keys must match the IMAGES and POSITION that onCreate reads.
            override fun getArguments() = bundleOf(IMAGES to images, POSITION to position)
        }
    }
}
