/*
 * Exposes class info and teachers as cold flows. Each flow first emits a loading state, then the
 * getResource result of its API call.
 */
package lb

import app.classes.api2.ClassApi
import app.network.resource.Resource
import app.network.resource.getResource
import app.settings.SettingsMapper
import kotlinx.coroutines.flow.flow

class ClassInfoRepository(
    private val api: ClassApi,
    mapper: SettingsMapper
) {

    /**
     * Nothing runs until the flow is collected, and each collection repeats the request.
     */
    fun getClassInfo() = flow {
        emit(Resource.Loading(null))
        emit(
            getResource {
                api.getClassInfo()
            }
        )
    }

    fun getTeachersFlow() = flow {
        emit(Resource.Loading(null))
        emit(
            getResource {
                api.getTeachers()
            }
        )
    }

}
