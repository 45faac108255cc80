package types.attributes

import kotlin.jvm.internal.Lambda
import types.descriptors.TypeParameterInfo
import types.java.JavaTypeRef
import types.model.ResolvedType
import types.model.TypeConstructorRef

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
                ownerDeclaration.isRawUsage(), attributes.copy(defaultType = typeParameterOwner.classifier()?.defaultType())
            )
    }
}
