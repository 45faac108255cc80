/*
 * Classifies an attachment by matching a string, either a file extension or a MIME type, against
 * each entry's alias list.
 */
package app.attachments.model

enum class FileType(vararg keys: String) {
    UNDEFINED(""),
    PDF("pdf", "application/pdf"),
    DOC(
        "doc",
        "docx",
        "application/msword",
        "pages",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/x-iwork-pages-sffpages"
    ),
    PRESENTATION(
        "ppt",
        "pptx",
        "application/mspowerpoint",
        "application/powerpoint",
        "application/vnd.ms-powerpoint",
        "application/x-mspowerpoint",
        "application/vnd.openxmlformats-officedocument.presentationml.presentation"
    ),
    SPREADSHEET(
        "xls",
        "xlsx",
        "application/vnd.ms-exapplication/vnd.ms-excel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/excel",
        "application/vnd.ms-excel",
        "application/x-excel",
        "application/x-msexcel",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "csv",
        "numbers",
        "text/csv"
    ),
    IMAGE(
        "jpeg",
        "png",
        "jpg",
        "gif",
        "image/jpeg",
        "image/png",
        "image/jpg",
        "image/gif"
    ),
    /**
     * Vector and PostScript formats get their own type, but AttachmentUI still shows them with the
     * IMAGE kind.
     */
    SPECIAL(
        "eps",
        "svg",
        "image/svg+xml",
        "application/postscript"
    ),
    /**
     * The aliases are lowercase "link" and the name "LINK" that AttachmentMapper.fromLink gives.
     */
    LINK("link", "LINK");

    /**
     * The vararg keys become the list that fromMimeType searches; a repeated alias changes
     * nothing, since only membership is tested.
     */
    val aliases = listOf(*keys)

    companion object {
        // Scans entries in declaration order and returns the first whose aliases hold the string
        // exactly, so the match is case-sensitive: "svg" gives SPECIAL, "png" gives IMAGE, while
        // "PDF" or "image/JPEG" fall through to UNDEFINED.
        fun fromMimeType(fileType: String) =
            values().firstOrNull { fileType in it.aliases } ?: UNDEFINED
    }
}
