// The feed, events, pages and staff APIs' module: ApiServiceFactory takes it to pick the service; it holds nothing.
package services

/**
 * Has no members or state: only its type matters, so any instance serves.
 */
class ServiceHolder
