// Stand-in for Google Play services' Task (com.google.android.gms:play-services-tasks, not served
// here): only the members the app calls. A task that already holds its result or its error.
package com.google.android.gms.tasks

class Task<T> internal constructor(private val value: T?, val exception: Exception?) {
    val isSuccessful: Boolean get() = exception == null

    val result: T get() = value ?: throw IllegalStateException(exception)

    fun addOnCompleteListener(listener: OnCompleteListener<T>): Task<T> {
        // Runs at once; Play services posts it.
        listener.onComplete(this)
        return this
    }

    companion object {
        fun <T> of(block: () -> T): Task<T> =
            try { Task(block(), null) } catch (e: Exception) { Task(null, e) }
    }
}

fun interface OnCompleteListener<T> {
    fun onComplete(task: Task<T>)
}
