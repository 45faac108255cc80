// The account's view model: the signed-in user's auth, classes and wards, for FeedFeatureFactory's case 1.
package account

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.auth.AuthRepository
import app.classes.data.ClassesRepository
import wards.data.WardsRepository

/**
 * Only holds the three repositories for its screens; it has no state or logic of its own.
 */
class AccountViewModel(
    application: Application,
    val authRepository: AuthRepository,
    val classesRepository: ClassesRepository,
    val wardsRepository: WardsRepository
) : AndroidViewModel(application)
