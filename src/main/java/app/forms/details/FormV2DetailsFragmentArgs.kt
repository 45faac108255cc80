/*
 * Reads the fragment's navigation arguments from a Bundle, checking that the form is present, of a
 * storable type and non-null before wrapping it.
 */
package app.forms.details

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.branelor.media.forms_v2.provider.domain.models.FormV2
import java.io.Serializable

data class FormV2DetailsFragmentArgs(
    val form: FormV2
) : NavArgs {
    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle): FormV2DetailsFragmentArgs {
            // The class loader is set before reading so the bundle can rebuild the stored FormV2
            // object.
            bundle.setClassLoader(FormV2DetailsFragmentArgs::class.java.classLoader)
            if (!bundle.containsKey("form")) {
                throw IllegalArgumentException("Required argument \"form\" is missing and does not have an android:defaultValue")
            }
            if (!Parcelable::class.java.isAssignableFrom(FormV2::class.java) &&
                !Serializable::class.java.isAssignableFrom(FormV2::class.java)
            ) {
                throw UnsupportedOperationException(
                    FormV2::class.java.name + " must implement Parcelable or Serializable or must be an Enum."
                )
            }
            // A key that is present but holds null passes the containsKey check and fails here
            // instead.
            val form = bundle["form"] as FormV2?
                ?: throw IllegalArgumentException("Argument \"form\" is marked as non-null but was passed a null value.")

            return FormV2DetailsFragmentArgs(form)
        }
    }
}
