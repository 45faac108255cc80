/*
 * Binds the settings layout's views to its two variables through a bit mask of pending changes. A
 * setter, or a change in one of four view model LiveData values reported through onFieldChange,
 * sets a bit and requests a rebind. executeBindings then swaps out the mask under a lock and
 * refreshes only the views whose mask it overlaps. Bit 6 (value 64) is set at construction and by
 * invalidateAll, and every mask tested includes it, so a full pass runs first. The view model's
 * LiveData are re-registered on each pass that reads them, which keeps observation pointed at the
 * current view model.
 */
package settings2;

import app.ui.BindingAdaptersKt;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.branelor.reno610.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textview.MaterialTextView;

import model.IdName;
import model.LanguageUi;
import settings.push.SettingsViewModel;

public class SettingsBindingImpl extends SettingsBinding {
    /**
     * Maps layout view ids to slots 9 to 26 of the array filled by mapBindings; slots 0 to 8 are
     * filled from the layout itself.
     */
    public static final SparseIntArray viewIds;
    // bits 0-3: view model LiveData fields, 4: appVersion, 5: viewModel, 6: everything
    public long mDirtyFlags;

    static {
        SparseIntArray ids = new SparseIntArray();
        viewIds = ids;
        ids.put(R.id.appBarLayout, 9);
        ids.put(R.id.toolbar, 10);
        ids.put(R.id.switchList, 11);
        ids.put(R.id.iv_language_icon, 12);
        ids.put(R.id.tv_default_language_title, 13);
        ids.put(R.id.iv_language_dropdown, 14);
        ids.put(R.id.drop_element_school_icon, 15);
        ids.put(R.id.tv_default_school_title, 16);
        ids.put(R.id.iv_default_organization_dropdown, 17);
        ids.put(R.id.iv_my_organizations_icon, 18);
        ids.put(R.id.tv_my_organizations_title, 19);
        ids.put(R.id.tv_my_organizations_count, 20);
        ids.put(R.id.iv_my_organizations_dropdown, 21);
        ids.put(R.id.iv_push_groups_icon, 22);
        ids.put(R.id.tv_push_groups_title, 23);
        ids.put(R.id.tv_push_groups_count, 24);
        ids.put(R.id.iv_push_groups_dropdown, 25);
        ids.put(R.id.privacy_policy_container, 26);
    }

    public SettingsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The layout has 27 views in all, so the array spans slots 0 to 26.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 27, null, viewIds));
    }

    @Override // androidx.databinding.ViewDataBinding
    public void executeBindings() {
        long dirtyFlags;
        Boolean isLoading;
        Boolean isMediaEnabled;
        String schoolName;
        String languageTitle;
        IdName idName;
        LanguageUi languageUi;
        // Reading and clearing the mask under the same lock keeps a bit that is set while a pass
        // runs for the next pass, not lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String appVersion = this.mAppVersion;
        SettingsViewModel settingsViewModel = this.mViewModel;
        // 80 is 64 + 16, so the version text is rebuilt only on a full pass or after
        // setAppVersion.
        long versionDirty = 80 & dirtyFlags;
        String versionString = versionDirty != 0 ? this.versionText.getResources().getString(R.string.app_version_name, appVersion) : null;
        // 111 is 64 + 32 + 15: a full pass, a new view model, or any LiveData bit. After only
        // setAppVersion (mask 16), 111 & 16 is 0, so this block is skipped and no LiveData is
        // read.
        if ((111 & dirtyFlags) != 0) {
            // 97 is 64 + 32 + 1. Passing a null LiveData clears the registration in slot 0, so an
            // old view model's value stops triggering updates.
            if ((dirtyFlags & 97) != 0) {
                LiveData<Boolean> liveData = settingsViewModel != null ? settingsViewModel.isLoading : null;
                updateLiveDataRegistration(0, liveData);
                isLoading = liveData != null ? liveData.getValue() : null;
            } else {
                isLoading = null;
            }
            // 98 is 64 + 32 + 2. For example, a change to isMediaEnabled sets bit 2, so only this
            // value is re-read and then the four cards are updated.
            if ((dirtyFlags & 98) != 0) {
                LiveData<Boolean> liveData2 = settingsViewModel != null ? settingsViewModel.isMediaEnabled : null;
                updateLiveDataRegistration(1, liveData2);
                isMediaEnabled = liveData2 != null ? liveData2.getValue() : null;
            } else {
                isMediaEnabled = null;
            }
            if ((dirtyFlags & 100) != 0) {
                LiveData<IdName> liveData3 = settingsViewModel != null ? settingsViewModel.selectedSchool : null;
                updateLiveDataRegistration(2, liveData3);
                idName = liveData3 != null ? liveData3.getValue() : null;
                // A null school, or no view model, yields a null name, and the organization text
                // is then set to null.
                schoolName = idName != null ? idName.name : null;
            } else {
                schoolName = null;
            }
            if ((dirtyFlags & 104) != 0) {
                LiveData<LanguageUi> liveData4 = settingsViewModel != null ? settingsViewModel.selectedLanguage : null;
                updateLiveDataRegistration(3, liveData4);
                languageUi = liveData4 != null ? liveData4.getValue() : null;
                languageTitle = languageUi != null ? languageUi.name : null;
            } else {
                languageTitle = null;
            }
        } else {
            isLoading = null;
            isMediaEnabled = null;
            schoolName = null;
            languageTitle = null;
        }
        // All four cards share one visibility value, so they always show or hide together.
        if ((98 & dirtyFlags) != 0) {
            BindingAdaptersKt.setVisible(this.languageCard, isMediaEnabled);
            BindingAdaptersKt.setVisible(this.schoolCard, isMediaEnabled);
            BindingAdaptersKt.setVisible(this.organizationCard, isMediaEnabled);
            BindingAdaptersKt.setVisible(this.pushCard, isMediaEnabled);
        }
        if ((dirtyFlags & 97) != 0) {
            // The confirm button's visibility follows isLoading, not isMediaEnabled.
            BindingAdaptersKt.setVisible(this.confirmButton, isLoading);
        }
        if ((dirtyFlags & 104) != 0) {
            TextViewBindingAdapter.setText(this.languageName, languageTitle);
        }
        if ((dirtyFlags & 100) != 0) {
            TextViewBindingAdapter.setText(this.organizationName, schoolName);
        }
        if (versionDirty != 0) {
            TextViewBindingAdapter.setText(this.versionText, versionString);
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the mask rather than adding to it; 64 alone is enough because every mask in
            // executeBindings includes it.
            this.mDirtyFlags = 64L;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, Object variable) {
        // No variable ids are handled here, so the two variables can be set only through the typed
        // setters.
        return false;
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any bit still set, including bits from pending LiveData changes, counts as pending
            // work.
            return this.mDirtyFlags != 0;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 3 match the registration slots used in executeBindings and set bits 1, 2,
        // 4 and 8. Only a field id of 0 is accepted, and any other id returns false with the mask
        // unchanged.
        if (localFieldId == 0) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        } else if (localFieldId == 1) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        } else if (localFieldId == 2) {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 4;
            }
            return true;
        } else if (localFieldId != 3) {
            return false;
        } else {
            if (fieldId != 0) {
                return false;
            }
            synchronized (this) {
                this.mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override // settings2.SettingsBinding
    public void setAppVersion(String appVersion) {
        this.mAppVersion = appVersion;
        synchronized (this) {
            // Bit 16 also falls inside the 80 mask, so the next pass rebuilds only the version
            // text.
            this.mDirtyFlags |= 16;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override // settings2.SettingsBinding
    public void setViewModel(SettingsViewModel settingsViewModel) {
        this.mViewModel = settingsViewModel;
        synchronized (this) {
            // 32 falls inside every LiveData mask, so a new view model makes the next pass re-read
            // and re-register all four LiveData.
            this.mDirtyFlags |= 32;
        }
        notifyPropertyChanged(34);
        requestRebind();
    }

    private SettingsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 passed as the field count matches the four LiveData slots. The casts fix which
        // array slot feeds each view, for example slot 2 for the language card and slot 8 for the
        // version text.
        super(bindingComponent, root, 4, (AppBarLayout) bindings[9], (MaterialCardView) bindings[2], (MaterialCardView) bindings[4], (MaterialCardView) bindings[6], (MaterialCardView) bindings[7], (ImageView) bindings[15], (ImageView) bindings[17], (ImageView) bindings[14], (ImageView) bindings[12], (ImageView) bindings[21], (ImageView) bindings[18], (ImageView) bindings[25], (ImageView) bindings[22], (MaterialButton) bindings[1], (MaterialButton) bindings[26], (NestedScrollView) bindings[11], (MaterialToolbar) bindings[10], (MaterialTextView) bindings[3], (MaterialTextView) bindings[13], (MaterialTextView) bindings[5], (MaterialTextView) bindings[16], (MaterialTextView) bindings[20], (MaterialTextView) bindings[19], (MaterialTextView) bindings[24], (MaterialTextView) bindings[23], (TextView) bindings[8]);
        this.mDirtyFlags = -1L;
        // Tags on the bound views are cleared once mapping is done, leaving the views with no tag.
        this.languageCard.setTag(null);
        this.schoolCard.setTag(null);
        this.organizationCard.setTag(null);
        this.pushCard.setTag(null);
        this.confirmButton.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.languageName.setTag(null);
        this.organizationName.setTag(null);
        this.versionText.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so it can be looked up
        // again from that view.
        root.setTag(R.id.dataBinding, this);
        synchronized (this) {
            // Bit 6 alone forces every masked block in executeBindings() on the first pass, since every mask
            // includes 64.
            this.mDirtyFlags = 64L;
        }
        // Schedules the first executeBindings pass instead of running it during construction.
        requestRebind();
    }
}
