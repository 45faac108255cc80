// The athletics and streams APIs' module: ApiServiceFactory takes it to pick the service; it holds nothing.
package score

/**
 * Has no members, so every instance is interchangeable.
 */
class ScoreHolder
