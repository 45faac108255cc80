/*
 * Declares a second marker interface whose only contract is MessagesListBase.
 */
package app.messages.contracts

interface MessagesListSubtypeMarker : MessagesListBase
