package api

/**
 * The module of the dependency graph that builds the sign-in API's Retrofit.
 */
class ApiModule
