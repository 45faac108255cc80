package types.attributes

import kotlin.jvm.internal.Lambda
import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor as TypeParameterInfo
import org.jetbrains.kotlin.load.java.structure.JavaClassifierType as JavaTypeRef
import org.jetbrains.kotlin.types.KotlinType as ResolvedType
import org.jetbrains.kotlin.types.TypeConstructor as TypeConstructorRef

internal class TypeParameterUpperBoundProvider(
    val typeContext: TypeContext,
    val typeParameter: TypeParameterInfo,
    val ownerDeclaration: JavaTypeRef,
    val attributes: JavaTypeAttributes,
    val typeParameterOwner: TypeConstructorRef
) : Lambda<ResolvedType>(0), () -> ResolvedType {
    /**
     * Recomputed on every call. Only defaultType is replaced: it takes the owner's default type,
     * or null when there is no classifier.
     */
    override fun invoke(): ResolvedType {
        return typeContext
            .upperBoundResolver
            .computeUpperBound(
                typeParameter,
                ownerDeclaration.isRaw, attributes.copy(defaultType = typeParameterOwner.declarationDescriptor?.defaultType)
            )
    }
}
