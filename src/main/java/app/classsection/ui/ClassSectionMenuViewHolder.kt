/*
 * Holds a row's menu binding so the adapter can set its entry.
 */
package app.classsection.ui

import app.ui.BaseViewHolder
import com.branelor.reno610.databinding.ClassSectionMenuItemBinding

class ClassSectionMenuViewHolder(val binding: ClassSectionMenuItemBinding) :
    BaseViewHolder(binding)
