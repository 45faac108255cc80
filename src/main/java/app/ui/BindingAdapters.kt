/*
 * Data-binding adapters that map layout attributes onto views: text weight and style, visibility
 * from a nullable flag, Glide image loading for avatars and file icons, swipe-to-refresh callbacks
 * and faded text changes. Generated binding code calls each function whenever its bound expression
 * changes. The avatar adapter builds a letter drawable and uses it as the placeholder while the
 * image loads.
 */
package app.ui

import android.graphics.Typeface
import android.graphics.drawable.shapes.OvalShape
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.databinding.BindingAdapter
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Fade
import androidx.transition.TransitionManager
import app.ui.ContextThemeColors.dpToPx
import app.ui.ContextThemeColors.getThemeColor
import avatar.AvatarDrawable
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.branelor.reno610.R
import java.util.Locale

@BindingAdapter("bold")
fun setBold(view: TextView, bold: Boolean) {
    view.setTypeface(null, if (bold) Typeface.BOLD else Typeface.NORMAL)
}

/**
 * Selected sections get the headline4 appearance and a leading selection icon, and unselected ones
 * get subtitle1 and no drawable; in both cases the text is then forced to white.
 */
@BindingAdapter("sectionTextStyle")
fun setTextStyle(view: TextView, selected: Boolean) {
    with(view.context) {
        if (selected) {
            with(
                with(TypedValue()) {
                    theme.resolveAttribute(R.attr.textAppearanceHeadline4, this, true)
                    // resolveAttribute fills this TypedValue, and data holds the resolved style
                    // resource id that is passed to setTextAppearance.
                    data
                }
            ) {
                view.setTextAppearance(this)
            }
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(
                ContextCompat.getDrawable(
                    this,
                    R.drawable.ic_selected_menu
                ), null, null, null
            )
        } else {
            with(
                with(TypedValue()) {
                    theme.resolveAttribute(R.attr.textAppearanceSubtitle1, this, true)
                    data
                }
            ) {
                view.setTextAppearance(this)
            }
            view.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        }
        // Runs after setTextAppearance so the white colour overrides any colour the style sets.
        view.setTextColor(ContextCompat.getColor(this, android.R.color.white))
    }
}

@BindingAdapter("visibilityFromBoolean")
fun setVisible(view: View, visible: Boolean?) {
    // Null counts as false, and hidden views are GONE rather than INVISIBLE, so they take no
    // space.
    view.visibility = if (visible == true) View.VISIBLE else View.GONE
}

/**
 * By default all five attributes must be set for this adapter to apply. Explicit colour resources
 * win; otherwise colorOnPrimary and colorPrimary are taken from the theme.
 */
@BindingAdapter("avatar", "name", "border", "avatarBackgroundColor", "avatarTextColor")
fun loadAvatar(
    view: ImageView,
    url: String?,
    name: String?,
    selected: Boolean?,
    @ColorRes avatarBackgroundColor: Int?,
    @ColorRes avatarTextColor: Int?
) {
    val avatarText = avatarTextColor
        ?.let { view.context.getColor(it) }
        ?: getThemeColor(
            view.context,
            R.attr.colorOnPrimary
        )
    val avatarBackground = avatarBackgroundColor
        ?.let { view.context.getColor(it) }
        ?: getThemeColor(
            view.context,
            android.R.attr.colorPrimary
        )

    with(
        AvatarDrawable(
            AvatarDrawable.Builder()
                .text(
                    (name ?: "")
                        .split(' ').take(2)
                        .map { it.firstOrNull()?.toString() ?: "" }
                        .reduce { total, s -> total + s }
                        .uppercase(Locale.getDefault())
                )
                .textColor(avatarText)
                .backgroundColor(avatarBackground)
                .shape(OvalShape())
                .let {
                    // Only a selected avatar gets a border; null counts as not selected.
                    if (selected == true) it.borderWidth(4) else it
                }
        )
    ) {
        Glide
            .with(view.context)
            .load(url)
            .transform(CircleCrop())
            .apply(RequestOptions.circleCropTransform())
            .placeholder(this.takeIf { !name.isNullOrEmpty() })
            .into(view)
    }
}

@BindingAdapter("fileUrl", "isUploadingToServer")
fun loadFileIcon(view: ImageView, url: String?, isUploadingToServer: Boolean) {
    val placeholder = ContextCompat.getDrawable(view.context, R.drawable.ic_upload_file)

    Glide.with(view.context)
        .load(url)
        .transform(CenterCrop(), RoundedCorners(dpToPx(8)))
        .placeholder(if (isUploadingToServer) placeholder else null)
        .into(view)
}

@BindingAdapter("onRefresh")
fun setOnRefreshListener(view: SwipeRefreshLayout, function: () -> Unit) {
    view.setOnRefreshListener {
        function()
        // The spinner is hidden as soon as function returns, so an asynchronous refresh does not
        // keep it visible.
        view.isRefreshing = false
    }
}

@BindingAdapter("animateTextChange")
fun animateTextChange(view: TextView?, text: String?) {
    view?.let {
        // Fades the whole window's view tree on the next layout pass, which this text change
        // triggers; a null view does nothing.
        TransitionManager.beginDelayedTransition(it.rootView as ViewGroup, Fade().apply { mode = Fade.OUT })
        view.text = text
    }
}
