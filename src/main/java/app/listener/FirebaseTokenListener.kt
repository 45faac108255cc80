package app.listener

import app.auth.AuthRepository
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Registers the device for the signed-in user once Firebase hands over its push token.
 */
class FirebaseTokenListener(private val repository: AuthRepository) : OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        // A failed task registers nothing, since reading result on it would throw.
        if (task.isSuccessful) {
            // The email is read when the token arrives, not when it was requested.
            repository.registerDevice(id = repository.emailStateFlow.value, fireBaseToken = task.result)
        }
    }
}
