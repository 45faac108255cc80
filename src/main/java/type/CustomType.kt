package type

import com.apollographql.apollo.api.ScalarType

/** The custom scalars of the badges schema: AWSJSON, a JSON text. */
enum class CustomType : ScalarType {
    AWSJSON {
        override fun typeName(): String = "AWSJSON"

        // Maps AWSJSON to kotlin.Any, claiming no narrower Kotlin type.
        override fun className(): String = "kotlin.Any"
    }
}
