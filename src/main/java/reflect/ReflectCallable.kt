package reflect

import helpers.parameterCount
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * Base interface for reflection callables.
 *
 * Gives access to the parameter types, return type and underlying member
 * of a callable, and the ability to invoke it using reflection.
 */
interface ReflectCallable<out M : Member> {

    /**
     * Returns the parameter types of the callable.
     */
    fun getParameterTypes(): List<Type>

    /**
     * Returns the return type of the callable.
     */
    fun getReturnType(): Type

    /**
     * Returns the underlying Java member associated with this callable.
     */
    fun getMember(): M

    /**
     * Calls the callable using reflection.
     *
     * @param args Arguments to be passed to the underlying member.
     * @return Result of the invocation.
     */
    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any>): Any

    /**
     * Helper object for argument validation.
     */
    object ArgumentChecks {

        /**
         * Validates that the number of provided arguments
         * matches the expected parameter count.
         *
         * @throws IllegalArgumentException if counts do not match.
         */
        @JvmStatic
        fun <M : Member> checkArgumentCount(
            callable: ReflectCallable<M>,
            args: Array<Any>
        ) {

            // This goes through the parameterCount helper rather than getParameterTypes, so the
            // two counts have to agree for the check to mean anything.
            val expected = callable.parameterCount
            val provided = args.size

            // Only the number of arguments is checked, not their types. A type mismatch still
            // surfaces later from reflection when the member is invoked.
            if (expected != provided) {
                throw IllegalArgumentException(
                    "Callable expects $expected arguments, but $provided were provided."
                )
            }
        }
    }
}
