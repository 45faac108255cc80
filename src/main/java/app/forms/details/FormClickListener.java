package app.forms.details;

import android.os.Bundle;
import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.NavHostFragment;

import app.ui.ContextThemeColors;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.reno610.R;

import zk.Intrinsics;

/**
 * One click listener class for several buttons of the form details screen; kind picks the action.
 */
public final class FormClickListener implements View.OnClickListener {

        public final FormV2DetailsFragment fragment;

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
                    int staticMarker = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment, "this$0");
                    formFragment.performPrimaryAction();
                    return;
                case 1:
                    FormV2DetailsFragment formFragment2 = this.fragment;
                    int staticMarker2 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment2, "this$0");
                    Intrinsics.d(view, "it");
                    // Hides the keyboard before leaving so it does not stay over the next screen.
                    ContextThemeColors.hideKeyboard(view, formFragment2.o0().getCurrentFocus());
                    NavController navController = NavHostFragment.E0(formFragment2);
                    String url = formFragment2.F().getString(R.string.privacy_policy_url);
                    Intrinsics.d(url, "resources.getString(R.string.privacy_policy_url)");
                    String title = formFragment2.F().getString(R.string.privacy_policy_title);
                    // The destination reads the page from the "url" and "title" keys.
                    Bundle bundle = new Bundle();
                    bundle.putString("url", url);
                    bundle.putString("title", title);
                    navController.g(R.id.action_formsV2DetailsFragment_to_webViewActivity, bundle, null, null);
                    return;
                case 2:
                    FormV2DetailsFragment formFragment3 = this.fragment;
                    int staticMarker3 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment3, "this$0");
                    // Kinds 2 and other start their work in a coroutine tied to the fragment, so
                    // they do not block the click.
                    vm.k_2.d(c.a_2.g(formFragment3), null, 0, new FormClickJob(view, formFragment3, null), 3, null);
                    return;
                default:
                    FormV2DetailsFragment formFragment4 = this.fragment;
                    int staticMarker4 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment4, "this$0");
                    vm.k_2.d(c.a_2.g(formFragment4), null, 0, new FormAltClickJob(view, formFragment4, null), 3, null);
                    return;
            }
        }
    }
