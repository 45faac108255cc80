/*
 * Shows one button per staff contact, copying the view model's contactsMap once at construction,
 * so later updates to the map are not picked up. Each key is a string resource id that sets the
 * label and picks the icon. Each value is passed, together with the label and the holder, to
 * ContactClickListener. When the count is odd, the first button uses a row-style layout and the
 * rest use a taller layout with the icon on top.
 */
package app.staff.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.ContextThemeColors.dpToPx as dp
import com.branelor.reno610.R
import com.branelor.reno610.databinding.StaffDetailButtonBinding

class StaffContactAdapter(private val viewModel: StaffViewModel) :
    RecyclerView.Adapter<StaffContactAdapter.ButtonViewHolder>() {

    private val buttonsMap = hashMapOf<Int, String>()

    init {
        viewModel.contactsMap.value?.let {
            buttonsMap.putAll(it)
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return buttonsMap.size
    }

    override fun onBindViewHolder(holder: ButtonViewHolder, position: Int) {
        // Keys and values are read by position from the HashMap's iteration order, and they stay
        // aligned as long as the map is not changed.
        val labelRes = buttonsMap.keys.elementAt(position)
        val url = buttonsMap.values.elementAt(position)
        val isButtonsSizeOdd = buttonsMap.size % 2 != 0

        // Any label other than email or website gets the call icon.
        val iconRes = when (labelRes) {
            R.string.email -> R.drawable.ic_email
            R.string.website -> R.drawable.ic_website
            else -> R.drawable.ic_call
        }

        // With an odd number of buttons the first one is a wide row button
        if (position == 0 && isButtonsSizeOdd) {
            holder.binding.button.apply {
                iconPadding = dp(16)
                setIconResource(iconRes)
                height = dp(48)
            }
        } else {
            holder.binding.button.apply {
                iconPadding = dp(8)
                setCompoundDrawablesRelativeWithIntrinsicBounds(0, iconRes, 0, 0)
                includeFontPadding = false
                setPadding(0, dp(16), 0, dp(16))
                height = dp(80)
            }
        }

        holder.binding.labelRes = labelRes
        holder.binding.button.setOnClickListener(
            ContactClickListener(
                viewModel,
                labelRes,
                url,
                holder
            )
        )
        // Applies labelRes at once, so a recycled holder does not briefly show its previous label.
        holder.binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ButtonViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = StaffDetailButtonBinding.inflate(inflater)
        return ButtonViewHolder(binding)
    }

    class ButtonViewHolder(val binding: StaffDetailButtonBinding) :
        RecyclerView.ViewHolder(binding.root)
}
