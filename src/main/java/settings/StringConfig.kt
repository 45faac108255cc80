/*
 * Wraps string settings by key, and DEFAULT holds none.
 */
package settings

class StringConfig(val values: Map<String, String>) {
    companion object {
        val DEFAULT = StringConfig(emptyMap())
    }
}
