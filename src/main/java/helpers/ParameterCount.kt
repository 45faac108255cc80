package helpers

import reflect.ReflectCallable

/** How many arguments the callable takes. */
val ReflectCallable<*>.parameterCount: Int
    get() = getParameterTypes().size
