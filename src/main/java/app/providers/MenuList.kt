/*
 * Bundles a list of Menu items with page numbers and optional sort.
 */
package app.providers

class MenuList(
    val directory: List<Menu> = emptyList(),
    val page: Int = 1,
    val pageSize: Int = 1,
    val sort: TextPair? = null
)
