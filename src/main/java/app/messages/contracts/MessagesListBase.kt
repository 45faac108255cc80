package app.messages.contracts

/** What the inbox's list markers have in common. */
interface MessagesListBase
