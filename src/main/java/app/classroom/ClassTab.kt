package app.classroom

/** The tabs of a class. */
enum class PostType { STREAMS, ASSIGNMENTS, MESSAGES, CLASS_INFO }

/**
 * With no argument, a class opens on its streams tab.
 */
data class ClassTab(val type: PostType = PostType.STREAMS)
