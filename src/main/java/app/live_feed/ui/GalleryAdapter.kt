/*
 * Shows media as rounded, center-cropped images and reports taps. Each row is a bare ImageView
 * built in code, and binding loads the item's url with Glide and attaches a
 * GalleryItemClickListener that hands the full url list and the tapped position to onItemClick.
 */
package app.live_feed.ui

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.live_feed.model.LiveFeedMedia
import app.ui.ListenerHolder
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners

class GalleryAdapter(
    val context: Context,
    val items: List<LiveFeedMedia>,
    val onItemClick: ListenerHolder<Array<String>>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder builds every holder around an ImageView.
        val imageView = holder.itemView as ImageView

        imageView.contentDescription = items[position].description
        /**借助 Glide 加载图片并写入,随后设置点击事件*/
        Glide.with(context).load(items[position].url).transform(CenterCrop(), RoundedCorners(16)).into(imageView)
        // A new listener on each bind captures the position at bind time.
        imageView.setOnClickListener(GalleryItemClickListener(this, position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val imageView = ImageView(context).apply {
            // -1 is MATCH_PARENT, so each image fills its parent in both directions.
            layoutParams = ViewGroup.LayoutParams(-1, -1)
            scaleType = ImageView.ScaleType.CENTER_CROP
        }

        return ImageViewHolder(imageView)
    }

    // ImageViewHolder 非常简单的一个 ViewHolder
    class ImageViewHolder(view: ImageView) : RecyclerView.ViewHolder(view)
}
