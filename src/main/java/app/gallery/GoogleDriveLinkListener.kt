package app.gallery

import android.widget.Toast
import app.util.isGoogleDriveUrl
import com.branelor.reno610.R

/** Hands a Drive or Docs link from the Drive dialog to the picker; another address is refused. */
class GoogleDriveLinkListener(private val fragment: MediaInputDialog) : (String) -> Unit {
    override fun invoke(url: String) {
        // A Drive link still goes through addLink, which can refuse it once the link limit is
        // reached.
        if (url.isGoogleDriveUrl()) fragment.addLink(Link(url))
        else Toast.makeText(fragment.requireContext(), R.string.not_drive_link, Toast.LENGTH_SHORT).show()
    }
}
