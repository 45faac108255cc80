/*
 * Gson wrapper whose classes list is null when the JSON lacks that key.
 */
package app.dto2

import com.google.gson.annotations.SerializedName

data class ClassesDTO(
    @field:SerializedName("classes") val classes: List<ClassDTO>?,
)
