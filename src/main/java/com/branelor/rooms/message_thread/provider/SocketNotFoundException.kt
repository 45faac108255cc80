/*
 * Plain Exception subclass that carries only the message passed in.
 */
package com.branelor.rooms.message_thread.provider

class SocketNotFoundException(message: String) : Exception(message)
