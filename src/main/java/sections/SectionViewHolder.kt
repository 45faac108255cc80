/*
 * Holds a section row's binding so the adapter can fill it.
 */
package sections

import androidx.recyclerview.widget.RecyclerView
import databinding.SectionsMenuItemBinding

class SectionViewHolder(val binding: SectionsMenuItemBinding) : RecyclerView.ViewHolder(binding.root)
