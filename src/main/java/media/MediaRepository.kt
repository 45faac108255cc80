package media

/**
 * Holds the notifications API that each MediaPager reads.
 */
class MediaRepository(val api: NotificationsApi)
