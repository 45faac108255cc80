package com.branelor.api.provider.socket

/** The socket closed, or stopped answering its pings. */
class SocketAbortedException : Exception("The socket closed")
