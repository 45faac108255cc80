/*
 * Holds the binding of a single document row for a RecyclerView adapter.
 */
package app.documents.ui

import androidx.recyclerview.widget.RecyclerView
import databinding.DocumentRowBinding

class DocumentRowHolder(val binding: DocumentRowBinding) : RecyclerView.ViewHolder(binding.root)
