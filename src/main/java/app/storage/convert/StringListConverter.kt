/*
 * A Room converter that stores string lists as Gson JSON text. Any text that fails to parse reads
 * back as an empty list. Being provided, its instance must be given to the database builder.
 */
package app.storage.convert

import androidx.room.ProvidedTypeConverter
import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

@ProvidedTypeConverter
class StringListConverter {
    private val gson = Gson()

    @TypeConverter
    fun parseList(value: String): List<String> = try {
        gson.fromJson(value, object : TypeToken<List<String>>() {}.type)
    } catch (e: Exception) {
        emptyList()
    }

    @TypeConverter
    fun toJson(list: List<String>?): String = gson.toJson(list)
}
