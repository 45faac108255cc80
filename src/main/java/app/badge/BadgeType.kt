/*
 * Lists three badge kinds, each carrying a lowercase string value.
 */
package app.badge

enum class BadgeType(val value: String) {
    STREAM("stream"), CLASSWORK("classwork"), MESSAGES("messages");
}
