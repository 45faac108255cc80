/*
 * Binds a paged feed list and a row of filter buttons to the view model. CombinedFeedObserver,
 * told apart by an index, handles the organization, the paged list and the feed result. The same
 * class with index 1 handles a filter tap. A page's items can arrive after the feed result was
 * delivered, so each insertion re-delivers the latest result to the index-3 observer. Articles
 * bind through the news row holder and navigate through the view model; image posts get a plain
 * text row.
 */
package com.branelor.app.home.combined.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.feed.di.CombinedFeedObserver
import app.feed.di.CombinedFeedViewModel
import app.feed.model.FeedItem
import app.news.ActionNewsToNewsDetails
import app.news.NewsViewHolder
import app.ui.ViewModelFragment
import com.branelor.media.news.ui.model.NewsUI
import com.branelor.reno610.R
import com.branelor.reno610.databinding.NewsListItemBinding
import databinding.CombinedFeedFragmentBinding
import group.NewsGroupUI
import model.IdName

/**
 * The school's combined feed: the articles and posts of its feed sections by pages; an article
 * opens its detail.
 */
class CombinedFeedFragment : ViewModelFragment<CombinedFeedFragmentBinding>() {

    val vm: CombinedFeedViewModel by viewModels { viewModelFactory }

    lateinit var adapter: PagedListAdapter<FeedItem, RecyclerView.ViewHolder>

    override fun getLayoutResId(): Int = R.layout.combined_feed_fragment

    override fun getViewModel(): CombinedFeedViewModel = vm

    override fun initViews() {
        adapter = FeedAdapter()
        binding.feedRecyclerView.adapter = adapter
        // The list's state follows its items, which may come after the load's result.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) {
                // Runs on every insert, each new page included; nothing happens while the result
                // is still null.
                vm.feedResource.value?.let { CombinedFeedObserver(this@CombinedFeedFragment, 3).onChanged(it) }
            }
        })
        vm.organization.observe(viewLifecycleOwner, CombinedFeedObserver(this, 0))
        vm.pagedList.observe(viewLifecycleOwner, CombinedFeedObserver(this, 2))
        vm.feedResource.observe(viewLifecycleOwner, CombinedFeedObserver(this, 3))
        vm.filters.observe(viewLifecycleOwner) { filters ->
            binding.filters.removeAllViews()
            (listOf(IdName(0, getString(R.string.all_posts))) + filters).forEach { filter ->
                binding.filters.addView(Button(requireContext()).apply {
                    text = filter.name
                    setOnClickListener { CombinedFeedObserver(this@CombinedFeedFragment, 1).onChanged(filter) }
                })
            }
        }
    }

    /** Articles as the news show them; a post of images as its name and how many it holds. */
    private inner class FeedAdapter : PagedListAdapter<FeedItem, RecyclerView.ViewHolder>(object : DiffUtil.ItemCallback<FeedItem>() {
        /**
         * Rows match by baseId, so an item whose other fields changed keeps its row and is only
         * rebound.
         */
        override fun areItemsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem.baseId == newItem.baseId
        override fun areContentsTheSame(oldItem: FeedItem, newItem: FeedItem) = oldItem == newItem
    }) {
        // Any item that is not an article gets the text row. That includes a null placeholder
        // while a page loads, which onBindViewHolder then leaves unbound because null matches
        // neither branch.
        override fun getItemViewType(position: Int) = if (getItem(position) is NewsUI) 0 else 1

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            if (viewType == 0) {
                NewsViewHolder(DataBindingUtil.inflate(LayoutInflater.from(parent.context), R.layout.news_list_item, parent, false) as NewsListItemBinding)
            } else {
                object : RecyclerView.ViewHolder(TextView(parent.context).apply { setPadding(36, 24, 36, 24) }) {}
            }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The image count chooses the plural form and is also the second format argument after
            // the name. For example, a post with 1 image uses the one form.
            when (val item = getItem(position)) {
                is NewsUI -> (holder as NewsViewHolder).bind(item) { vm.navigate(ActionNewsToNewsDetails(it)) }
                is NewsGroupUI -> (holder.itemView as TextView).text =
                    resources.getQuantityString(R.plurals.post_photos, item.images.size, item.name, item.images.size)
            }
        }
    }
}
