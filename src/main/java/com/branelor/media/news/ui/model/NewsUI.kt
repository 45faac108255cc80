package com.branelor.media.news.ui.model

import app.feed.model.FeedItem

/** A news article: its text, its author and the cover image's address. */
data class NewsUI(
    val id: Long,
    val title: String,
    val body: String,
    val summary: String,
    val publishedAt: String,
    val createdAt: String,
    val updatedAt: String,
    val author: String,
    val cover_image: String,
    val tags: List<String>,
    val author_avatar: String? = null
) : FeedItem(id)
