package app.ui.list

import androidx.recyclerview.widget.DiffUtil
import androidx.paging.PagedListAdapter
import androidx.recyclerview.widget.RecyclerView

/** An adapter of a paged list, whose rows load the pages around them as they show. */
abstract class BaseListAdapter<T : Any>(diff: DiffUtil.ItemCallback<T>) : PagedListAdapter<T, RecyclerView.ViewHolder>(diff)
