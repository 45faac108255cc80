// The forms and rooms APIs' module: ApiServiceFactory takes it to pick the service; it holds nothing.
package formholder

/**
 * Has no members; instances carry no data.
 */
class FormsHolder
