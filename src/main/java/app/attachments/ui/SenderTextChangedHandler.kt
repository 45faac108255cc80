/*
 * Function object that sends each text change to the sender box's listener; if no listener is set,
 * the change is dropped.
 */
package app.attachments.ui

import com.branelor.rooms.message_thread.ui.sender_box.SenderCenterBox

internal class SenderTextChangedHandler(
    private val senderBox: SenderCenterBox
) : (String) -> Unit {

    override fun invoke(message: String) {
        senderBox.listener?.onTextChanged(message)
    }
}
