package types.attributes

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor as TypeParameterInfo
import org.jetbrains.kotlin.load.java.components.TypeUsage as TypeUsageKind
import org.jetbrains.kotlin.types.SimpleType as SimpleResolvedType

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
