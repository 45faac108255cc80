// The home API's module: ApiServiceFactory takes it to pick the service; it holds nothing.
package session

/**
 * Has no members or state; only its type matters, so instances are interchangeable.
 */
class SessionHolder
