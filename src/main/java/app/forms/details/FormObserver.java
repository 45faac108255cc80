package app.forms.details;

import android.view.View;

import androidx.lifecycle.i0_2;
import androidx.lifecycle.p0_2;
import androidx.navigation.fragment.NavHostFragment;

import app.forms.binding.FormDetailsBinding;
import app.forms.model.FormQuestion;
import app.ui.BindingFragment;
import app.ui.ConsumableEvent;
import app.ui.ContextThemeColors;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.forms_v2.details.recyclerview.ScrollingLinearLayoutManager;
import com.branelor.media.forms_v2.provider.domain.models.FormV2;
import com.branelor.reno610.R;

import java.util.List;

import zk.Intrinsics;

/**
 * One observer class for several form details streams; kind picks which one this instance handles.
 */
public final class FormObserver implements i0_2 {

        public final FormV2DetailsFragment fragment;

        public final int kind;

        public FormObserver(FormV2DetailsFragment formV2DetailsFragment, int kind) {
            this.kind = kind;
            this.fragment = formV2DetailsFragment;
        }

        @Override
        public final void d(Object obj) {
            int kind = this.kind;
            String str = null;
            switch (kind) {
                case 0:
                    FormV2DetailsFragment formFragment = this.fragment;
                    List questionsModels = (List) obj;
                    int staticMarker = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment, "this$0");
                    androidx.recyclerview.widget.w_2 formAdapter = formFragment.individualFormAdapter;
                    // The adapter must be set before the questions arrive, otherwise this throws.
                    if (formAdapter != null) {
                        formAdapter.j(questionsModels);
                        return;
                    }
                    Intrinsics.l("individualFormAdapter");
                    throw null;
                case 1:
                    FormV2DetailsFragment formFragment2 = this.fragment;
                    Boolean isScrollEnabled = (Boolean) obj;
                    int staticMarker2 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment2, "this$0");
                    ScrollingLinearLayoutManager scrollingLinearLayoutManager = formFragment2.layoutManager;
                    // Forwards the scroll flag to the layout manager, which must already exist or
                    // this throws.
                    if (scrollingLinearLayoutManager != null) {
                        Intrinsics.d(isScrollEnabled, "it");
                        scrollingLinearLayoutManager.scrollEnabled = isScrollEnabled;
                        return;
                    }
                    Intrinsics.l("layoutManager");
                    throw null;
                case 2:
                    FormV2DetailsFragment formFragment3 = this.fragment;
                    Boolean isPendingVisible = (Boolean) obj;
                    int staticMarker3 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment3, "this$0");
                    Intrinsics.d(isPendingVisible, "it");
                    // The flag is stored on the fragment before the snackbar and label read it.
                    formFragment3.requiredPending = isPendingVisible.booleanValue();
                    if (formFragment3.requiredPending) {
                        View rootLayout = ((FormDetailsBinding) formFragment3.getBinding()).u;
                        Intrinsics.d(rootLayout, "binding.root");
                        ContextThemeColors.showSnackbarRes(rootLayout, R.string.required_questions_error, true, false, null, 12);
                    }
                    View view = ((FormDetailsBinding) formFragment3.getBinding()).requiredPendingLabel;
                    Intrinsics.d(view, "binding.requiredPendingLabel");
                    // The label is shown only while required questions are pending.
                    view.setVisibility(formFragment3.requiredPending ? 0 : 8);
                    return;
                case 3:
                    FormV2DetailsFragment formFragment4 = this.fragment;
                    ConsumableEvent<Boolean> responseFailure = (ConsumableEvent) obj;
                    int staticMarker4 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(formFragment4, "this$0");
                    // Each event is handled once; true means the submit failed, false means it
                    // succeeded.
                    if (responseFailure != null) {
                        Boolean it = (Boolean) responseFailure.getContentIfNotHandled();
                        if (it != null) {
                            if (it.booleanValue()) {
                                View rootLayout2 = ((FormDetailsBinding) formFragment4.getBinding()).u;
                                Intrinsics.d(rootLayout2, "binding.root");
                                String message = formFragment4.J(R.string.submit_form_error);
                                Intrinsics.d(message, "getString(R.string.submit_form_error)");
                                ContextThemeColors.showSnackbarText(rootLayout2, message, true, false, null, 12);
                            } else {
                                FormV2 submittedFormModel = formFragment4.getViewModel().submittedForm;
                                if (submittedFormModel != null) {
                                    str = submittedFormModel.getName();
                                }
                                // A missing form or name is passed back as an empty string.
                                if (str == null) {
                                    str = "";
                                }
                                // Hands the form name back to the previous screen before leaving
                                androidx.navigation.i_2 previousEntry = NavHostFragment.E0(formFragment4).f();
                                if (previousEntry != null) {
                                    p0_2 savedStateHandle = previousEntry.a();
                                    if (savedStateHandle != null) {
                                        savedStateHandle.a("formResult", str);
                                    }
                                }
                                // Pops this screen after storing the result, so the previous
                                // screen can read it from its saved state.
                                NavHostFragment.E0(formFragment4).j();
                            }
                        }
                    }
                    return;
                default:
                    BindingFragment bindingFragment = this.fragment;
                    FormQuestion state = (FormQuestion) obj;
                    int staticMarker5 = FormV2DetailsFragment.STATIC_MARKER;
                    Intrinsics.e(bindingFragment, "this$0");
                    View rootView = ((FormDetailsBinding) bindingFragment.getBinding()).u;
                    Intrinsics.d(rootView, "it");
                    // The keyboard is hidden only if it is currently shown; the question value is
                    // not used.
                    View it2 = ContextThemeColors.isKeyboardShown(rootView) ? rootView : null;
                    if (it2 != null) {
                        ContextThemeColors.hideKeyboard(it2, null);
                    }
                    return;
            }
        }
    }
