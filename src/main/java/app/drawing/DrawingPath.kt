package app.drawing

/** A path a placeholder handler is asked to draw; it holds nothing of its own. */
open class DrawingPath
