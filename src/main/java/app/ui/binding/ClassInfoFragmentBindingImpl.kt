/*
 * Pushes ClassInfoViewModel's LiveData into the class info screen: the header title text, the
 * visibility of the content layout, progress view and web view, and an HTML page built from the
 * search query. Each observed LiveData is a local field with its own dirty bit, and the view model
 * and the initial bind have bits of their own. Change callbacks and setViewModel only OR bits into
 * mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits,
 * re-registers each LiveData it reads, and updates only the views whose mask meets the taken bits.
 */
package app.ui.binding

import androidx.databinding.adapters.TextViewBindingAdapter
import app.ui.setVisible
import app.ui.ContextThemeColors
import android.text.TextUtils
import android.util.Base64
import android.util.SparseIntArray
import android.view.View
import android.webkit.WebView
import android.widget.LinearLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.branelor.core_ui.customviews.WaitListProgress
import com.branelor.reno610.R
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.textview.MaterialTextView
import classinfo.ClassInfoViewModel
import model.ContentHeaderModel
import teacher.model.TeachersState

/**
 * Slots of the bindings array map to views by index, with slots 5 to 8 coming from sViewsWithIds;
 * 5 is the number of local fields this binding observes.
 */
class ClassInfoFragmentBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ClassInfoFragmentBinding(
    bindingComponent,
    root,
    5,
    bindings[8] as RecyclerView?,
    bindings[7] as NestedScrollView?,
    bindings[5] as AppBarLayout?,
    bindings[1] as MaterialTextView?,
    bindings[6] as MaterialTextView?,
    bindings[4] as WaitListProgress?,
    bindings[3] as WebView?
) {

    /**
     * Starts with every bit set until init replaces it with FLAG_INIT; every read and write
     * happens inside synchronized(this), so a bit set while executeBindings takes its snapshot is
     * not lost.
     */
    @JvmField
    var mDirtyFlags: Long = -1L

    @JvmField
    val contentLayout: LinearLayout

    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent,
        root,
        ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds)
    )

    init {
        (bindings[0] as CoordinatorLayout).tag = null
        contentLayout = bindings[2] as LinearLayout
        contentLayout.tag = null
        headerTitle.tag = null
        progressView.tag = null
        webView.tag = null
        root.setTag(R.id.dataBinding, this)
        synchronized(this) {
            mDirtyFlags = FLAG_INIT
        }
        requestRebind()
    }

    /**
     * Replaces the flags rather than ORing them: FLAG_INIT alone falls inside every view mask in
     * executeBindings, so one pass refreshes all views.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = FLAG_INIT
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != FLAG_NONE) return true
        }
        return false
    }

    /**
     * Routes a LiveData change to its handler by local field index; an unknown index returns
     * false, so nothing is marked dirty.
     */
    override fun onFieldChange(localFieldId: Int, obj: Any?, fieldId: Int): Boolean {
        return when (localFieldId) {
            LOCAL_FIELD_IS_EMPTY_STATE -> {
                onChangeViewModelIsEmptyState(obj as LiveData<Boolean?>?, fieldId)
            }

            LOCAL_FIELD_CLASS_INFO -> {
                onChangeViewModelClassInfo(obj as LiveData<ContentHeaderModel?>?, fieldId)
            }

            LOCAL_FIELD_IS_LOADING_STATE -> {
                onChangeViewModelIsLoadingState(obj as LiveData<Boolean?>?, fieldId)
            }

            LOCAL_FIELD_TEACHERS -> {
                onChangeViewModelTeachers(obj as LiveData<TeachersState?>?, fieldId)
            }

            LOCAL_FIELD_SEARCH_QUERY -> {
                onChangeViewModelSearchQuery(obj as LiveData<String?>?, fieldId)
            }

            else -> false
        }
    }

    /**
     * Every change handler follows this pattern: only fieldId CHANGED_BY, a change of the LiveData
     * value itself, sets the field's bit and returns true.
     */
    private fun onChangeViewModelIsEmptyState(
        viewModelIsEmptyState: LiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != CHANGED_BY) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or FLAG_LOCAL_FIELD_IS_EMPTY_STATE
        }
        return true
    }

    private fun onChangeViewModelClassInfo(
        viewModelClassInfo: LiveData<ContentHeaderModel?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != CHANGED_BY) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or FLAG_LOCAL_FIELD_CLASS_INFO
        }
        return true
    }

    private fun onChangeViewModelIsLoadingState(
        viewModelIsLoadingState: LiveData<Boolean?>?,
        fieldId: Int
    ): Boolean {
        if (fieldId != CHANGED_BY) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or FLAG_LOCAL_FIELD_IS_LOADING_STATE
        }
        return true
    }

    private fun onChangeViewModelTeachers(viewModelTeachers: LiveData<TeachersState?>?, fieldId: Int): Boolean {
        if (fieldId != CHANGED_BY) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or FLAG_LOCAL_FIELD_TEACHERS
        }
        return true
    }

    private fun onChangeViewModelSearchQuery(viewModelSearchQuery: LiveData<String?>?, fieldId: Int): Boolean {
        if (fieldId != CHANGED_BY) return false
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or FLAG_LOCAL_FIELD_SEARCH_QUERY
        }
        return true
    }

    /**
     * Sets bit 32, which every view mask includes, so a new view model makes the next pass re-read
     * each source, the teachers only when the query is non-empty.
     */
    override fun setViewModel(viewModel: ClassInfoViewModel?) {
        mViewModel = viewModel
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or FLAG_VIEW_MODEL
        }
        notifyPropertyChanged(34)
        super.requestRebind()
    }

    /**
     * Takes and clears the flags under the lock before reading any value, so a change arriving
     * during the pass sets fresh bits for another pass instead of being cleared.
     */
    override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = FLAG_NONE
        }
        val viewModel = mViewModel
        var viewModelIsLoadingStateBoolean: Boolean? = null
        var viewModelIsEmptyStateBoolean: Boolean? = null
        var viewModelSearchQueryString: String? = null
        var viewModelClassInfoTitle: String? = null
        var safeUnboxViewModelSearchQuery = false
        // 0x7f covers bits 1 to 64. Each block's mask is its own field bit plus the view model and
        // init bits: 0x61 for empty state, 0x62 for class info, 0x64 for loading state.
        if ((dirtyFlags and 0x7fL) != FLAG_NONE) {
            if ((dirtyFlags and 0x61L) != FLAG_NONE) {
                val viewModelIsEmptyState: LiveData<Boolean>? = viewModel?.isEmptyState
                updateLiveDataRegistration(LOCAL_FIELD_IS_EMPTY_STATE, viewModelIsEmptyState)
                viewModelIsEmptyStateBoolean = viewModelIsEmptyState?.value
            }
            if ((dirtyFlags and 0x62L) != FLAG_NONE) {
                val viewModelClassInfo: LiveData<ContentHeaderModel>? = viewModel?.header
                updateLiveDataRegistration(LOCAL_FIELD_CLASS_INFO, viewModelClassInfo)
                viewModelClassInfoTitle = viewModelClassInfo?.value?.className
            }
            if ((dirtyFlags and 0x64L) != FLAG_NONE) {
                val viewModelIsLoadingState: LiveData<Boolean>? = viewModel?.isLoadingState
                updateLiveDataRegistration(LOCAL_FIELD_IS_LOADING_STATE, viewModelIsLoadingState)
                viewModelIsLoadingStateBoolean = viewModelIsLoadingState?.value
            }
            // 0x78 also holds the teachers bit 8, so a teachers change re-reads the query, because
            // the teachers list is read only when that query is non-empty.
            if ((dirtyFlags and 0x78L) != FLAG_NONE) {
                val viewModelSearchQuery: LiveData<String>? = viewModel?.searchQuery
                updateLiveDataRegistration(LOCAL_FIELD_SEARCH_QUERY, viewModelSearchQuery)
                viewModelSearchQueryString = viewModelSearchQuery?.value
                safeUnboxViewModelSearchQuery = !TextUtils.isEmpty(viewModelSearchQueryString)
                // 0x100 marks a non-empty query, 0x80 an empty one
                if (safeUnboxViewModelSearchQuery) {
                    dirtyFlags = dirtyFlags or 0x100L
                } else {
                    dirtyFlags = dirtyFlags or 0x80L
                }
            }
        }
        var safeUnboxViewModelTeachersTeachersNotEmpty = false
        // Only a non-empty query in this pass reads and re-registers the teachers LiveData; with
        // an empty query this pass leaves it untouched.
        if ((dirtyFlags and 0x100L) != FLAG_NONE) {
            val viewModelTeachers: LiveData<TeachersState>? = viewModel?.teachers
            updateLiveDataRegistration(LOCAL_FIELD_TEACHERS, viewModelTeachers)
            val viewModelTeachersTeachers = viewModelTeachers?.value?.teachers
            // A null state or null list counts as not empty, because !(null ?: false) is true,
            // while an empty list gives false.
            safeUnboxViewModelTeachersTeachersNotEmpty = !(viewModelTeachersTeachers?.isEmpty() ?: false)
        }
        // The web view shows only when the query block ran, the query is non-empty and the
        // teachers list is not empty; query "math" with no teachers hides it.
        val safeUnboxViewModelTeachersTeachers: Boolean =
            (dirtyFlags and 0x78L) != FLAG_NONE && safeUnboxViewModelSearchQuery && safeUnboxViewModelTeachersTeachersNotEmpty
        if ((dirtyFlags and 0x64L) != FLAG_NONE) {
            setVisible(contentLayout, viewModelIsLoadingStateBoolean)
        }
        if ((dirtyFlags and 0x62L) != FLAG_NONE) {
            TextViewBindingAdapter.setText(headerTitle, viewModelClassInfoTitle)
        }
        if ((dirtyFlags and 0x61L) != FLAG_NONE) {
            setVisible(progressView, viewModelIsEmptyStateBoolean)
        }
        // 0x70 leaves out the teachers bit, so a teachers-only change does not reload the page.
        // The link colour is colorPrimary as ARGB hex with its two alpha digits cut: ff112233
        // becomes 112233.
        if ((dirtyFlags and 0x70L) != FLAG_NONE) {
            val webViewWebViewHtmlColorEncoded = webView
            val context = webViewWebViewHtmlColorEncoded.context
            val themeColor = ContextThemeColors.getThemeColor(context, android.R.attr.colorPrimary)
            // The query is HTML-encoded before it goes into the body; a null query is joined as
            // the text null.
            val htmlColor = "<html><head><style> a { color: #" + Integer.toHexString(themeColor)
                .substring(2) + " !important; overflow-wrap: break-word;} img { max-width:100%; height:auto !important; width:auto !important;} </style></head><body> " + viewModelSearchQueryString?.let { TextUtils.htmlEncode(it) } + " </body></html>"
            // toByteArray uses UTF-8, and the "base64" argument passed to loadData matches this
            // encoding of the page.
            val encodedHtml: String =
                Base64.encodeToString(htmlColor.toByteArray(), Base64.NO_PADDING)
            val mimeType = "text/html"
            val encoding = "base64"
            webViewWebViewHtmlColorEncoded.loadData(encodedHtml, mimeType, encoding)
        }
        if ((dirtyFlags and 0x78L) != FLAG_NONE) {
            setVisible(webView, safeUnboxViewModelTeachersTeachers)
        }
    }

    /**
     * Maps layout ids to binding array slots; each slot must match the cast in the constructor,
     * such as rv_teachers at 8 for the RecyclerView.
     */
    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.toolbar, 5)
            sViewsWithIds.put(R.id.tv_title, 6)
            sViewsWithIds.put(R.id.scrollView, 7)
            sViewsWithIds.put(R.id.rv_teachers, 8)
        }

        /**
         * Each local field's dirty bit equals 1 shl its index, so search query at index 4 gets 16;
         * the view model takes 32 and FLAG_INIT 64, just above them.
         */
        private val FLAG_NONE = 0L
        private val FLAG_INIT = 64L
        private val CHANGED_BY = 0

        private val LOCAL_FIELD_IS_EMPTY_STATE = 0

        private val FLAG_LOCAL_FIELD_IS_EMPTY_STATE = 1L

        private val LOCAL_FIELD_CLASS_INFO = 1

        private val FLAG_LOCAL_FIELD_CLASS_INFO = 2L

        private val LOCAL_FIELD_IS_LOADING_STATE = 2

        private val FLAG_LOCAL_FIELD_IS_LOADING_STATE = 4L

        private val LOCAL_FIELD_TEACHERS = 3

        private val FLAG_LOCAL_FIELD_TEACHERS = 8L

        private val LOCAL_FIELD_SEARCH_QUERY = 4

        private val FLAG_LOCAL_FIELD_SEARCH_QUERY = 16L

        private val FLAG_VIEW_MODEL = 32L
    }
}
