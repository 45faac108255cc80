// What TypeParameterUpperBoundProvider reads from its type resolver (as the compiler's JavaTypeResolver and its upper-bound eraser): only the upper bound it computes.
package types.attributes

import org.jetbrains.kotlin.descriptors.TypeParameterDescriptor
import org.jetbrains.kotlin.types.KotlinType

/**
 * Holds only the resolver, which TypeParameterUpperBoundProvider calls through.
 */
class TypeContext(val upperBoundResolver: UpperBoundResolver) {
    /**
     * Computes a type parameter's erased upper bound, for a raw use when isRaw is true.
     */
    fun interface UpperBoundResolver {
        /**
         * isRaw true asks for the bound of a raw use; attributes carry the rest of the context.
         */
        fun computeUpperBound(typeParameter: TypeParameterDescriptor, isRaw: Boolean, attributes: JavaTypeAttributes): KotlinType
    }
}
