// Whether a view is laid out right to left, as the forms carousel and its snap helper ask.
package app.ui

import android.view.View

/** True when the view's resolved layout direction is right to left. */
fun View.isRightToLeft(): Boolean = layoutDirection == View.LAYOUT_DIRECTION_RTL
