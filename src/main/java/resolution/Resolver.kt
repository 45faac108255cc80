// Resolves what a Scope provides, typed by its three parameters; a ScopeFactory takes one of any kind.
package resolution

/**
 * Declares no members, so any class can implement it for any three types.
 */
interface Resolver<A, B, C>
