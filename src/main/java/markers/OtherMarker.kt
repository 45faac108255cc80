// Tells apart ApiServiceFactory's constructors that take the same module (second of three markers).
package markers

/**
 * Holds nothing; only its type chooses the constructor.
 */
class OtherMarker
