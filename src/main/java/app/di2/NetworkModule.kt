package app.di2

/**
 * The network module of the dependency graph: the factories of this package build its objects.
 */
class NetworkModule
