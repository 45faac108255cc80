/*
 * Serializable base for feed items, with an identifier that defaults to zero.
 */
package app.feed.model

import java.io.Serializable

abstract class FeedItem(val baseId: Long = 0) : Serializable
