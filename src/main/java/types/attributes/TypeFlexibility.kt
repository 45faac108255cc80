package types.attributes

/**
 * INFLEXIBLE is the default flexibility that JavaTypeAttributes uses.
 */
enum class TypeFlexibility {
    INFLEXIBLE,

    FLEXIBLE_UPPER_BOUND,

    FLEXIBLE_LOWER_BOUND
}
