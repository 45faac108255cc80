/*
 * Extension helpers for null defaults, coroutine job control, system property reading, date string
 * formatting, page title lookup, launching the image editor and compiler descriptor queries. The
 * functions keep no shared state and are independent, except for short chains: isZero and
 * isPositiveInt go through intOrZero, getSystemPropertyInt widens to getSystemPropertyLong, which
 * reads through getSystemProperty, and isPackageEmpty falls back to getPackageFragments, which
 * fills its list through collectPackageFragments. The JvmName annotation makes Java callers see
 * them as static methods of ConvertKt.
 */
@file:JvmName("ConvertKt")

package app.util

import android.content.Intent
import androidx.fragment.app.Fragment
import com.branelor.image_editor.ImageEditorActivity
import java.io.Serializable
import java.text.DateFormatSymbols
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Collections
import java.util.Date
import java.util.Locale
import java.util.Objects
import java.util.TimeZone
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import org.jetbrains.kotlin.descriptors.CallableDescriptor
import org.jetbrains.kotlin.descriptors.ClassDescriptor
import org.jetbrains.kotlin.descriptors.PackageFragmentDescriptor
import org.jetbrains.kotlin.descriptors.PackageFragmentProvider
import org.jetbrains.kotlin.descriptors.PackageFragmentProviderOptimized
import org.jetbrains.kotlin.descriptors.ValueParameterDescriptor
import org.jetbrains.kotlin.descriptors.impl.ValueParameterDescriptorImpl
import org.jetbrains.kotlin.load.java.descriptors.ValueParameterData
import org.jetbrains.kotlin.load.java.lazy.descriptors.LazyJavaStaticClassScope
import org.jetbrains.kotlin.name.FqName
import org.jetbrains.kotlin.resolve.descriptorUtil.getSuperClassNotAny
import org.jetbrains.kotlin.resolve.descriptorUtil.module
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.Job
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.select.Elements
import com.google.common.base.Supplier
import com.google.common.base.Suppliers

fun Boolean?.booleanOrFalse(): Boolean {
    return this ?: false;
}

fun Boolean?.booleanOrTrue(): Boolean {
    return this ?: true;
}

fun Int?.intOrZero(): Int {
    return this ?: 0;
}

/**
 * A null receiver counts as zero, so null.isZero() is true.
 */
fun Int?.isZero(): Boolean {
    return this.intOrZero() == 0;
}

/**
 * Null and negative values both give false, for example -3 gives false.
 */
fun Int?.isPositiveInt(): Boolean {
    return this.intOrZero() > 0;
}

fun Long?.longOrZero(): Long {
    return this ?: 0L;
}

fun Long?.isPositiveLong(): Boolean {
    return this.longOrZero() > 0L;
}

@OptIn(InternalCoroutinesApi::class)
fun checkJobActive(coroutineContext: CoroutineContext) {
    // A context without a Job returns silently. A job that is no longer active, whether cancelled
    // or completed, throws its cancellation exception, so a loop calling this stops at the next
    // check.
    coroutineContext[Job]?.run {
        if (!isActive) {
            throw getCancellationException()
        }
    }
}

/**
 * Without a Job in the context this does nothing, and a null cause lets the job build its own
 * default cancellation exception.
 */
fun cancelJob(coroutineContext: CoroutineContext, cancellationException: CancellationException? = null) {
    coroutineContext[Job]?.cancel(cancellationException)
}

/**
 * When a parent is given, cancelling the parent cancels this job. The job stays active until
 * complete or completeExceptionally is called on it, or until it is cancelled.
 */
fun createJob(parent: Job? = null): CompletableJob = Job(parent)

// Wraps the supplier in a memoizing one (serializable if the delegate is), unless it already memoizes.
fun <T> Supplier<T>.ensureSerializable(): Supplier<T> = Suppliers.memoize(this)

/**
 * The Int bounds are checked on the Long side, so narrowing back with toInt cannot lose digits.
 * The default minimum of 1 rejects a set value of 0.
 */
fun String.getSystemPropertyInt(default: Int, min: Int = 1, max: Int = Int.MAX_VALUE) =
    getSystemPropertyLong(default.toLong(), min.toLong(), max.toLong()).toInt()

/**
 * An unset or unreadable property returns the default without any range check. A non-numeric value
 * or one outside min..max throws IllegalStateException, for example a value of 0 with the default
 * bounds fails with "should be in range 1..9223372036854775807".
 */
fun String.getSystemPropertyLong(default: Long, min: Long = 1, max: Long = Long.MAX_VALUE): Long {
    val value = this.getSystemProperty()?.let { value ->
        val parsed = value.toLongOrNull()
            ?: error("System property '${this}' has unrecognized value '$value'")
        check(parsed in min..max) {
            "System property '${this}' should be in range $min..$max, but is '$parsed'"
        }
        parsed
    }
    return value ?: default
}

/**
 * A SecurityException becomes null, so callers treat a blocked read the same as an unset property.
 */
fun String.getSystemProperty(): String? = try {
    System.getProperty(this)
} catch (e: SecurityException) {
    null
}

/**
 * The result is the short month name followed by the day with no zero padding. Month names come
 * from the default locale even though parsing uses US. A null receiver becomes an empty string,
 * which fails to parse, so the result is "Unknown". Text after the date, such as a time, is
 * ignored because parse stops once the pattern is matched.
 */
fun String?.formatShortDate(): String {
    var formattedString = "Unknown"
    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val parsed = sdf.parse(this.orEmpty())
        parsed?.let {
            val calendar = Calendar.getInstance()
            calendar.time = it
            val dateFormat = DateFormatSymbols().shortMonths
            val month = dateFormat[calendar.get(Calendar.MONTH)]
            val monthValue = calendar.get(Calendar.DAY_OF_MONTH)
            formattedString = String.format("%s %s", month, monthValue)
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return formattedString
}

/**
 * A date-only string, a null receiver or any parse failure gives an empty string rather than
 * "Unknown". There is no space before the suffix, so 14:05 becomes "2:05PM".
 */
fun String?.formatTime12Hour(): String {
    val dateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.US)
    val timeStamp = StringBuilder()
    try {
        val cal = Calendar.getInstance()
        val parsedDate = dateFormat.parse(this.orEmpty())
        parsedDate?.let {
            cal.time = parsedDate
            // Calendar.HOUR runs 0..11, so both midnight and noon read 0 and are shown as 12. The
            // hour is never zero-padded.
            timeStamp.append(if (cal.get(Calendar.HOUR) == 0) "12" else cal.get(Calendar.HOUR))
            timeStamp.append(":")
            // Only the minutes are padded, so minute 7 becomes "07".
            timeStamp.append(if (cal.get(Calendar.MINUTE) < 10) "0${cal.get(Calendar.MINUTE)}" else cal.get(Calendar.MINUTE))
            timeStamp.append(if (cal.get(Calendar.AM_PM) == 1) "PM" else "AM")
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }

    return timeStamp.toString()
}

/**
 * A ParseException never escapes this function, so a caller cannot tell a bad string from a real
 * timestamp equal to the current time.
 */
fun String.parseIsoDate(): Date {
    var parsed: Date? = null
    try {
        // The first format reads an offset (Z or +02:00); the second reads a bare time as UTC. If
        // neither parses, the current time is returned.
        val format1 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssXXX", Locale.getDefault())
        format1.timeZone = TimeZone.getTimeZone("UTC")
        parsed = format1.parse(this)
    } catch (pe: ParseException) {
        try {
            val format2 = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.getDefault())
            format2.timeZone = TimeZone.getTimeZone("UTC")
            parsed = format2.parse(this)
        } catch (pe2: ParseException) {
            // falls back to the current date below
        }
    }
    return parsed ?: Date()
}

/**
 * On success the calendar is in the default time zone, set to midnight of the parsed day. An
 * unparseable string prints the stack trace and returns null.
 */
fun String.parseCalendar(): Calendar? {
    try {
        val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.US)
        val cal: Calendar = Calendar.getInstance()
        val parsed = sdf.parse(this)
        parsed?.let {
            cal.time = parsed
            return cal
        } ?: run {
            return null
        }
    } catch (e: ParseException) {
        e.printStackTrace()
    }
    return null
}

fun String?.isNotNullOrEmpty(): Boolean {
    return !this.isNullOrEmpty()
}

/**
 * Only these exact https prefixes match, so http links or other Google hosts return false.
 */
fun String.isGoogleDriveUrl(): Boolean {
    return this.startsWith("https://drive.google.com").booleanOrFalse() || this.startsWith("https://docs.google.com").booleanOrFalse()
}

/**
 * Any other URL is returned unchanged without a request. Drive and Docs URLs are fetched with a
 * Jsoup GET that blocks the calling thread, and network errors propagate as IOException.
 */
suspend fun String.fetchPageTitle(): String {
    return if (isGoogleDriveUrl()) {
        var title = ""
        val document: Document = Jsoup.connect(this).get()
        // The first og:title tag that has a content attribute wins. If such tags exist but none
        // has content, the result is an empty string rather than the page title.
        val metaTags: Elements = document.select("meta[property=og:title]")
        if (metaTags.isNotEmpty()) {
            for (metaTag in metaTags) {
                if (metaTag.hasAttr("content")) {
                    title = metaTag.attr("content")
                    break
                }
            }
        } else {
            title = document.title()
        }
        title
    } else {
        this
    }
}

/**
 * Only the first element is examined, so a list starting with null returns false even when later
 * elements are non-null.
 */
fun <T> List<T>?.isNotEmptyList(): Boolean {
    return this?.firstOrNull() != null
}

fun <T> T.isNull(): Boolean {
    return this == null
}

fun Fragment.startImageEditor(
    isEditing: Boolean = false,
    isMultipleLoad: Boolean = true,
    openCamera: Boolean = false,
    images: ArrayList<*> = arrayListOf<Any>(),
    maxThumbnailPositions: Int = 4,
    launchPadCode: Int = 200
) {
    // requireContext throws if the fragment is not attached. The result arrives in the fragment's
    // onActivityResult under launchPadCode, which is 200 by default.
    val intent = Intent(requireContext(), ImageEditorActivity::class.java)
    intent.putExtra("isEditing", isEditing)
    intent.putExtra("isMultipleLoad", isMultipleLoad)
    intent.putExtra("openCamera", openCamera)
    // The list travels as a Serializable extra, so its elements must be serializable for the
    // intent to be delivered.
    intent.putExtra("images", images)
    intent.putExtra("maxThumbnailPositions", maxThumbnailPositions)
    this.startActivityForResult(intent, launchPadCode)
}

fun copyValueParameters(
    newValueParametersTypes: Collection<ValueParameterData>,
    oldValueParameters: Collection<ValueParameterDescriptor>,
    newOwner: CallableDescriptor
): List<ValueParameterDescriptor> {
    // Kotlin assert only runs when JVM assertions are enabled. Without them a size mismatch passes
    // silently, and zip drops the unmatched tail.
    assert(newValueParametersTypes.size == oldValueParameters.size)
    // Name, index, annotations, modifiers and source come from the old parameter, while the type
    // and default flag come from the new data. original is null, so the copy is not linked back to
    // the old descriptor.
    return newValueParametersTypes.zip(oldValueParameters).map { (newValueType, oldParameter) ->
        ValueParameterDescriptorImpl(
            containingDeclaration = newOwner,
            original = null,
            index = oldParameter.index,
            annotations = oldParameter.annotations,
            name = oldParameter.name,
            outType = newValueType.type,
            declaresDefaultValue = newValueType.hasDefaultValue,
            isCrossinline = oldParameter.isCrossinline,
            isNoinline = oldParameter.isNoinline,
            varargElementType = oldParameter.varargElementType?.let {
                // The element type is derived again from the new array type, so it stays
                // consistent with outType. Non-vararg parameters keep null.
                newOwner.module.builtIns
                    .getArrayElementType(newValueType.type)
            },
            source = oldParameter.source
        )
    }
}

fun <T> singletonSet(element: T): Set<T> {
    // The returned set is immutable.
    return Collections.singleton(element)
}

fun <T> setOfElements(vararg elements: T): Set<T> {
    // No arguments gives the shared empty set. Otherwise duplicates are dropped and first-seen
    // order is kept.
    return if (elements.size > 0) elements.toSet() else emptySet()
}

fun getPackageFragments(
    provider: PackageFragmentProvider,
    fqName: FqName
): List<PackageFragmentDescriptor> {
    val result = ArrayList<PackageFragmentDescriptor>()
    collectPackageFragments(provider, fqName, result)
    return result
}

fun collectPackageFragments(
    provider: PackageFragmentProvider,
    fqName: FqName,
    result: MutableCollection<PackageFragmentDescriptor>
) {
    // The optimized provider writes straight into the caller's collection, which avoids building
    // an intermediate list.
    if (provider is PackageFragmentProviderOptimized) {
        provider.collectPackageFragments(fqName, result)
    } else {
        result.addAll(provider.getPackageFragments(fqName))
    }
}

fun isPackageEmpty(
    provider: PackageFragmentProvider,
    fqName: FqName
): Boolean {
    if (provider is PackageFragmentProviderOptimized) {
        return provider.isEmpty(fqName)
    }
    // Only non-optimized providers pay for building the full fragment list just to test emptiness.
    return getPackageFragments(provider, fqName).isEmpty()
}

// Static scope of the nearest superclass that is a Java class, searched up the superclass chain.
fun ClassDescriptor.findOuterClassDescriptor(): LazyJavaStaticClassScope? {
    // The recursion ends with null once a class's only superclass is Any.
    val outerClass = getSuperClassNotAny() ?: return null
    val staticScope = outerClass.staticScope
    return staticScope as? LazyJavaStaticClassScope ?: outerClass.findOuterClassDescriptor()
}

fun <T> notEquals(a: T, b: T): Boolean {
    // Objects.equals is null-safe, so two nulls count as equal and give false.
    return !Objects.equals(a,b)
}
