package app.staff.ui

import android.content.Intent
import android.net.Uri
import android.view.View
import com.branelor.reno610.R

/** A contact button starts its intent: a mail, the web page, or a call. */
class ContactClickListener(
    private val viewModel: StaffViewModel,
    private val labelRes: Int,
    private val url: String,
    private val holder: StaffContactAdapter.ButtonViewHolder
) : View.OnClickListener {
    override fun onClick(view: View) {
        // Anything other than email or website dials, so the call label and any other label end
        // here with url holding the number.
        viewModel.mutableIntent.value = when (labelRes) {
            R.string.email -> Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:$url"))
            R.string.website -> Intent(Intent.ACTION_VIEW, Uri.parse(url))
            else -> Intent(Intent.ACTION_DIAL, Uri.parse("tel:$url"))
        }
    }
}
