/*
 * Checks whether a success or failure resource carries non-null data. It returns nothing and
 * changes no state.
 */
package app.messagethread

import app.network.resource.Resource

internal class RemoveDocumentAttachment(
    private val value: Resource<*>
) {

    operator fun invoke() {
        if (value is Resource.Success) {
            if (value.data != null) {
            }
        }

        if (value is Resource.Failure) {
            if (value.data != null) {
            }
        }
    }
}
