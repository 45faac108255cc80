package ui.guideline

import androidx.constraintlayout.widget.ConstraintSet

/**
 * Adds nothing beyond b_2; exists to give it this name.
 */
class Guideline : ConstraintSet()
