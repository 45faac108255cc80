// The settings a ScopeFactory builds a Scope from; no caller reads any yet.
package optional

/**
 * Has no members, so one instance differs from another only by identity.
 */
class ScopeConfig
