/*
 * Declares the settings screen's data binding base: it keeps the views that later code reads or
 * fills, and two bound variables, the app version string and the settings view model. The
 * constructor receives every view of the layout from a subclass but stores only twelve of them as
 * fields. The app bar, scroll container, icons and title texts are accepted and then dropped. The
 * two abstract setters are where a subclass records a new variable value and schedules a rebind.
 */
package settings2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import settings.push.SettingsViewModel;

/**
 * Abstract so the binding logic lives in a subclass; callers work with these fields and setters
 * only.
 */
public abstract class SettingsBinding extends ViewDataBinding {

    /**
     * Last value passed to setAppVersion; it is read when bindings next run to build the version
     * text.
     */
    public String mAppVersion;

    /**
     * Last view model passed to setViewModel; it may be null, and the subclass then treats every
     * view model value as null.
     */
    public SettingsViewModel mViewModel;
    public final MaterialButton privacyPolicyContainer;
    public final MaterialButton confirmButton;
    public final MaterialCardView languageCard;
    public final MaterialTextView languageName;
    public final MaterialTextView organizationName;
    public final MaterialCardView organizationCard;
    public final MaterialCardView pushCard;
    public final MaterialTextView pushGroupsCount;
    public final MaterialTextView myOrganizationsCount;
    public final MaterialCardView schoolCard;
    public final MaterialToolbar toolbar;
    public final TextView versionText;

    /**
     * The localFieldCount argument goes straight to the superclass and sets how many observable
     * fields the binding can track.
     */
    public SettingsBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, MaterialCardView languageCard, MaterialCardView schoolCard, MaterialCardView organizationCard, MaterialCardView pushCard, ImageView dropElementSchoolIcon, ImageView ivDefaultOrganizationDropdown, ImageView ivLanguageDropdown, ImageView ivLanguageIcon, ImageView ivMyOrganizationsDropdown, ImageView ivMyOrganizationsIcon, ImageView ivPushGroupsDropdown, ImageView ivPushGroupsIcon, MaterialButton confirmButton, MaterialButton privacyPolicyContainer, NestedScrollView switchList, MaterialToolbar toolbar, MaterialTextView languageName, MaterialTextView tvDefaultLanguageTitle, MaterialTextView organizationName, MaterialTextView tvDefaultSchoolTitle, MaterialTextView myOrganizationsCount, MaterialTextView tvMyOrganizationsTitle, MaterialTextView pushGroupsCount, MaterialTextView tvPushGroupsTitle, TextView versionText) {
        super(bindingComponent, root, localFieldCount);
        this.languageCard = languageCard;
        this.schoolCard = schoolCard;
        this.organizationCard = organizationCard;
        this.pushCard = pushCard;
        this.confirmButton = confirmButton;
        this.privacyPolicyContainer = privacyPolicyContainer;
        this.toolbar = toolbar;
        this.languageName = languageName;
        this.organizationName = organizationName;
        this.myOrganizationsCount = myOrganizationsCount;
        this.pushGroupsCount = pushGroupsCount;
        this.versionText = versionText;
    }

    /**
     * Implementations store the value and request a rebind instead of updating the view at once.
     */
    public abstract void setAppVersion(String appVersion);

    public abstract void setViewModel(SettingsViewModel settingsViewModel);
}
