/*
 * Shows a paged list of news articles. Each row view is inflated from news_list_item with data
 * binding and filled by a NewsViewHolder. A click on a row asks the view model to navigate with
 * ActionNewsToNewsDetails for that article.
 */
package app.news

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.DiffUtil
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.reno610.R
import com.branelor.reno610.databinding.NewsListItemBinding
import androidx.paging.PagedListAdapter

class NewsListAdapter(
    val viewModel: NewsViewModel
) : PagedListAdapter<NewsUI, NewsViewHolder>(diffCallback) {

    companion object {
        val diffCallback = object : DiffUtil.ItemCallback<NewsUI>() {
            override fun areContentsTheSame(oldItem: NewsUI, newItem: NewsUI): Boolean =
                oldItem == newItem

            // Matching ids mark the same article, so an edited article that keeps its id is
            // updated in place; areContentsTheSame then compares the whole objects.
            override fun areItemsTheSame(
                oldItem: NewsUI,
                newItem: NewsUI
            ): Boolean = oldItem.id == newItem.id
        }
    }

    override fun onBindViewHolder(holder: NewsViewHolder, position: Int) {
        holder.bind(getItem(position)) {
            viewModel.navigate(ActionNewsToNewsDetails(it))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): NewsViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(parent.context), R.layout.news_list_item, parent, false
        ) as NewsListItemBinding
        return NewsViewHolder(binding)
    }
}
