package app.forms.details

import forms.remote.ElementChoice
import forms.ui.RadioButtonViewState

class ChoiceMapper {

    /**
     * Each choice value must parse as an integer, or toInt throws NumberFormatException.
     */
    fun mapChoices(choices: List<ElementChoice>): List<RadioButtonViewState> =
        choices.map { choice ->
            RadioButtonViewState(choice.id, choice.value.toInt(), choice.label)
        }
}
