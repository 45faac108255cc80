/*
 * Holds a class row's binding so the adapter can bind items.
 */
package app.injection

import app.ui.BaseViewHolder
import app.databinding.ClassesMenuItemBinding

class ClassMenuViewHolder(
    val itemBinding: ClassesMenuItemBinding,
) : BaseViewHolder(itemBinding)
