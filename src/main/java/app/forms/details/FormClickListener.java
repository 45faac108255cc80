/*
 * One click listener class serves four actions of the form details screen, chosen by kind: 0 runs
 * the fragment's primary action, 1 hides the keyboard and opens the privacy policy, and 2 or any
 * other value launches a coroutine job in the fragment's lifecycle scope.
 */
package app.forms.details;

import android.view.View;

import androidx.lifecycle.LifecycleOwnerKt;

import app.ui.ContextThemeColors;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.reno610.R;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

public final class FormClickListener implements View.OnClickListener {

        public final FormV2DetailsFragment fragment;

        /**
         * Fixed at construction; values above 2 all take the default branch in onClick.
         */
        public final int kind;

        public FormClickListener(FormV2DetailsFragment formV2DetailsFragment, int kind) {
            this.kind = kind;
            this.fragment = formV2DetailsFragment;
        }

        @Override
        public final void onClick(View view) {
            switch (this.kind) {
                case 0:
                    FormV2DetailsFragment formFragment = this.fragment;
                    // Throws if the fragment reference is null, before any call on the fragment is
                    // made.
                    Intrinsics.checkNotNullParameter(formFragment, "this$0");
                    formFragment.performPrimaryAction();
                    return;
                case 1:
                    FormV2DetailsFragment formFragment2 = this.fragment;
                    Intrinsics.checkNotNullParameter(formFragment2, "this$0");
                    Intrinsics.checkNotNullExpressionValue(view, "it");
                    // The keyboard is hidden before the page opens; getCurrentFocus may return
                    // null when no view in the activity has focus.
                    ContextThemeColors.hideKeyboard(view, formFragment2.requireActivity().getCurrentFocus());
                    // URL and title come from string resources, so both follow the app's current
                    // resource configuration.
                    String url = formFragment2.getResources().getString(R.string.privacy_policy_url);
                    Intrinsics.checkNotNullExpressionValue(url, "resources.getString(R.string.privacy_policy_url)");
                    String title = formFragment2.getResources().getString(R.string.privacy_policy_title);
                    // The page opens outside the app, as the settings' privacy policy does.
                    ContextThemeColors.openExternal(formFragment2.requireContext(), url, title);
                    return;
                case 2:
                    FormV2DetailsFragment formFragment3 = this.fragment;
                    Intrinsics.checkNotNullParameter(formFragment3, "this$0");
                    // The job runs in the fragment's lifecycle scope, so it is cancelled when that
                    // lifecycle is destroyed; DEFAULT schedules it right away.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(formFragment3), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ScrollToQuestionJob(view, formFragment3, null));
                    return;
                default:
                    FormV2DetailsFragment formFragment4 = this.fragment;
                    Intrinsics.checkNotNullParameter(formFragment4, "this$0");
                    // Kind 3 and any other value land here, launching the focus-clearing job the
                    // same way as case 2.
                    BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(formFragment4), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new ClearFocusJob(view, formFragment4, null));
                    return;
            }
        }
    }
