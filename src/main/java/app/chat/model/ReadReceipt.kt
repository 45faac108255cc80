/*
 * Pairs a participant with a read time that is kept as an unparsed string.
 */
package app.chat.model

data class ReadReceipt(val participant: Participant = Participant(), val readAt: String = "")
