/*
 * Reads everything left in an okio source as one UTF-8 string.
 */
package common

import okio.BufferedSource

fun BufferedSource.asText(): String = readUtf8()
