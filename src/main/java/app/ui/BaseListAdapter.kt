package app.ui

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

/** A list adapter whose rows are made by createItemViewHolder, or by an onCreateViewHolder of its own. */
abstract class BaseListAdapter<T, VH : RecyclerView.ViewHolder>(diff: DiffUtil.ItemCallback<T>) : ListAdapter<T, VH>(diff) {
    /**
     * A subclass overrides this or onCreateViewHolder. Otherwise, creating any row throws
     * IllegalStateException.
     */
    open fun createItemViewHolder(parent: ViewGroup, viewType: Int): VH = error("no row for view type $viewType")

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH = createItemViewHolder(parent, viewType)
}

/** The holder of a row with a binding; told when its row shows and when it leaves. */
open class BaseViewHolder(binding: androidx.databinding.ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
    open fun onAttached() {}

    open fun onDetached() {}
}
