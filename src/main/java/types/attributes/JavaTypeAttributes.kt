/*
 * Holds the settings for one Java type use: its usage, flexibility, an annotation-parameter flag,
 * the type parameters already visited and an optional default type, with copy used to derive
 * changed variants.
 */
package types.attributes

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.load.java.components.TypeUsage
import org.jetbrains.kotlin.load.java.lazy.types.JavaTypeFlexibility
import org.jetbrains.kotlin.types.SimpleType

data class JavaTypeAttributes(
    val howThisTypeIsUsed: TypeUsage,
    val flexibility: JavaTypeFlexibility = JavaTypeFlexibility.INFLEXIBLE,
    val isForAnnotationParameter: Boolean = false,
    val visitedTypeParameters: Set<TypeParameterDescriptor>? = null,
    val defaultType: SimpleType? = null,
) {
    fun withFlexibility(flexibility: JavaTypeFlexibility): JavaTypeAttributes = copy(flexibility = flexibility)
}
