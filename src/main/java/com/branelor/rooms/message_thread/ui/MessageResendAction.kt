/*
 * Callback that calls resendMessage with its message on the fragment's messagesViewModel.
 */
package com.branelor.rooms.message_thread.ui

import app.ui.model.MessageUI

class MessageResendAction(
    private val fragment: MessagesThreadFragment,
    private val message: MessageUI
) : () -> Unit {

    override fun invoke() {
        fragment.messagesViewModel.resendMessage(message)
    }
}
