/*
 * Turns v2 forms into row models, putting an empty string in place of each missing unique id,
 * name, status or close date.
 */
package forms.mapper

import app.form.model.FormUI
import com.branelor.media.forms_v2.provider.domain.models.FormV2

/** Forms as their rows show them. */
class FormsMapper {
    fun toFormUiList(forms: List<FormV2>): MutableList<FormUI> = forms.map {
        FormUI(it.id, it.uniqueId.orEmpty(), it.name.orEmpty(), it.status.orEmpty(), it.closeDate.orEmpty())
    }.toMutableList()
}
