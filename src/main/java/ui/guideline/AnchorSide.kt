/*
 * Names the four sides that something can be anchored to.
 */
package ui.guideline

enum class AnchorSide {
    TOP, BOTTOM, START, END
}
