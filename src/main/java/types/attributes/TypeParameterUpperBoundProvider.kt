/*
 * Supplies the upper bound of one type parameter as a zero-argument function. Each invoke asks
 * typeContext's upperBoundResolver again and keeps no result. It passes the owner declaration's
 * raw flag and a copy of attributes whose defaultType becomes the owner constructor descriptor's
 * default type, or null when that descriptor is absent.
 */
package types.attributes

import kotlin.jvm.internal.Lambda
import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.load.java.structure.JavaClassifierType
import org.jetbrains.kotlin.types.KotlinType
import org.jetbrains.kotlin.types.TypeConstructor

internal class TypeParameterUpperBoundProvider(
    val typeContext: TypeContext,
    val typeParameter: TypeParameterDescriptor,
    val ownerDeclaration: JavaClassifierType,
    val attributes: JavaTypeAttributes,
    val typeParameterOwner: TypeConstructor
) : Lambda<KotlinType>(0), () -> KotlinType {
    override fun invoke(): KotlinType {
        return typeContext
            .upperBoundResolver
            .computeUpperBound(
                typeParameter,
                ownerDeclaration.isRaw, attributes.copy(defaultType = typeParameterOwner.declarationDescriptor?.defaultType)
            )
    }
}
