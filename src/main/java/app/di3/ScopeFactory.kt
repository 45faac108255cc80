/*
 * Declares one operation that builds a Scope from a ScopeConfig and a resolver.
 */
package app.di3

import optional.ScopeConfig
import resolution.Resolver

interface ScopeFactory {

    fun createScope(
        config: ScopeConfig,
        resolver: Resolver<*, *, *>
    ): Scope
}
