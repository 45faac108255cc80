/*
 * Coarse attachment categories that AttachmentUI derives from FileType.
 */
package app.attachments.model

enum class AttachmentKind {
    LINK,
    FILE,
    IMAGE
}
