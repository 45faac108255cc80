/*
 * Holds the binding of a single folder row for a RecyclerView adapter.
 */
package app.documents.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.FolderRowBinding

class FolderRowHolder(val binding: FolderRowBinding) : RecyclerView.ViewHolder(binding.root)
