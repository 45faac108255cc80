// What a ScopeFactory builds from a config and a resolver.
package app.di3

/**
 * Declares no members, so any class can stand as a Scope.
 */
interface Scope
