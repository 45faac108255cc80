/*
 * Groups the forms API and form mapper for the form sources.
 */
package forms2

import formsapi.FormsApi
import formsmapper.FormMapper

class FormRepository(

    val mapper: FormMapper,
    val api: FormsApi
)
