/*
 * Pairs a video's file name with an optional Uri, both empty by default.
 */
package app.gallery

import android.net.Uri

data class VideoAttachment(val fileName: String = "", val uri: Uri? = null)
