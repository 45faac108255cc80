package com.branelor.app.main.activity

import com.google.gson.annotations.SerializedName

/**
 * What a notification that opens the app points at: its content type names the kind of class
 * screen, its JSON content the class and thread.
 */
class MainActivityMapper {
    /**
     * Every field has a default, so a key missing from the JSON leaves it empty.
     */
    data class ParsedContent(
        @SerializedName("class_id") val classId: String = "",
        @SerializedName("thread_id") val threadId: String = "",
    )

    /**
     * Each type lists the content type values it stands for. For example, "message_thread" is
     * CLASS_AND_THREAD.
     */
    enum class ContentType(vararg extensions: String) {
        CLASS_AND_THREAD("message", "message_thread"),
        SIMPLE_CLASS("stream", "assignment"),
        OTHER_CLASS("class_info");

        val extensions: List<String> = extensions.toList()
    }
}
