/*
 * Class section menu row holding label and icon resource ids, a badge number and a post type,
 * which defaults to STREAMS.
 */
package app.classmenu

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import app.classroom.PostType
import app.classroom.PostType.STREAMS

data class ClassSectionMenuUI(
    @StringRes val name: Int = 0,
    @DrawableRes val icon: Int = 0,
    val badgeCount: Int = 0,
    val type: PostType = STREAMS
)
