package app.gallery

/** Hands the link typed in the link dialog to the picker. */
class InsertLinkListener(private val fragment: MediaInputDialog) : (String) -> Unit {
    /**
     * The address is not checked here; whatever string the dialog gives becomes a Link.
     */
    override fun invoke(url: String) = fragment.addLink(Link(url))
}
