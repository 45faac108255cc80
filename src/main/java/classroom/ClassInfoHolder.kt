// The class info API's module: ApiServiceFactory takes it to pick the service; it holds nothing.
package classroom

class ClassInfoHolder
