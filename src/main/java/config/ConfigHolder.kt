// The live feed and news APIs' module: ApiServiceFactory takes it to pick the service; it holds nothing.
package config

/**
 * Has no fields or members. An instance carries nothing but its type.
 */
class ConfigHolder
