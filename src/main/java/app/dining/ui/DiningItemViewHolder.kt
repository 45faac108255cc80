/*
 * Holds a dining list row binding for the shared view holder base.
 */
package app.dining.ui

import app.ui.BaseViewHolder
import com.branelor.reno610.databinding.DiningListItemBinding

class DiningItemViewHolder(var binding: DiningListItemBinding) : BaseViewHolder(binding)
