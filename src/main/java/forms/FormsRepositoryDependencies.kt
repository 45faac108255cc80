/*
 * Groups the forms API client and mapper handed to the forms data functions.
 */
package forms

import app.forms.api.FormsApi
import forms.mapper.FormsMapper

class FormsRepositoryDependencies(
    val api: FormsApi,
    val mapper: FormsMapper
)
