/*
 * Declares a class constructed from an Int position, with no members of its own.
 */
package app.holder2

class PositionHolder(position: Int)
