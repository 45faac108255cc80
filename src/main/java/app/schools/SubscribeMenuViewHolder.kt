/*
 * Holds the subscribe row binding and gives its root view to RecyclerView.
 */
package app.schools

import androidx.recyclerview.widget.RecyclerView

import app.databinding.SchoolsMenuSubscribeItemBinding

class SubscribeMenuViewHolder(val binding: SchoolsMenuSubscribeItemBinding) : RecyclerView.ViewHolder(binding.root)
