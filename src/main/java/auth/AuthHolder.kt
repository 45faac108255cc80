// The auth API's module: ApiServiceFactory takes it to pick the service; it holds nothing.
package auth

/**
 * It has no state, so every instance picks the same service.
 */
class AuthHolder
