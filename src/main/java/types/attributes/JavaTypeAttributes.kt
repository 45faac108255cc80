package types.attributes

import types.descriptors.TypeParameterInfo
import types.model.SimpleResolvedType
import types.usage.TypeUsageKind

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsageKind,
    val flexibility: TypeFlexibility = TypeFlexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterInfo>? = null,
    val defaultType: SimpleResolvedType? = null,
) {
    /**
     * Returns a copy; usage, visited type parameters and default type stay unchanged.
     */
    fun withFlexibility(flexibility: TypeFlexibility): JavaTypeAttributes = copy(flexibility = flexibility)
}
