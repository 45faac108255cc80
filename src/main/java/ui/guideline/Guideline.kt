package ui.guideline

import androidx.constraintlayout.widget.b_2

/**
 * Adds nothing beyond b_2; exists to give it this name.
 */
class Guideline : b_2()
