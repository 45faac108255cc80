package forms.model

import com.branelor.media.forms_v2.provider.domain.models.FormV2

/** One page of the school's forms, with how many pages and forms there are. */
data class FormsPage(val forms: List<FormV2> = emptyList(), val pageCount: Int = 0, val totalCount: Int = 0)
