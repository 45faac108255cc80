/*
 * Row holder that keeps the typed binding for the adapter to fill.
 */
package app.schools

import app.databinding.SchoolsMenuItemBinding
import app.ui.BaseViewHolder

class SchoolMenuViewHolder(val binding: SchoolsMenuItemBinding) : BaseViewHolder(binding)
