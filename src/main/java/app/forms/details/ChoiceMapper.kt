package app.forms.details

import app.forms.model.RadioButtonViewState
import forms.model.FormChoice as ElementChoice

class ChoiceMapper {

    /**
     * Each choice id must parse as an integer, or toInt throws NumberFormatException.
     */
    fun mapChoices(choices: List<ElementChoice>): List<RadioButtonViewState> =
        choices.map { choice ->
            RadioButtonViewState(choice.id, choice.id.toInt(), choice.choice)
        }
}
