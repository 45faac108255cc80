// Tells apart ApiServiceFactory's constructors that take the same module (third of three markers).
package markers

/**
 * Carries no data; only its type selects the constructor.
 */
class ExtraMarker
