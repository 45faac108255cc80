// Tells apart ApiServiceFactory's constructors that take the same module (first of three markers).
package markers

/**
 * Has no members; the type alone picks the overload.
 */
class Marker
