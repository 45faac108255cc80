/*
 * Applies values observed on the form details screen to its fragment, with kind picking the
 * stream: 0 submits question models to the list adapter, 1 sets the layout manager's scroll flag,
 * 2 shows or hides the required-questions warning, 3 handles a submit result, and any other kind
 * hides the keyboard. The fragment's adapter and layout manager must be assigned before values
 * arrive, or the matching branch throws. Because one class serves every stream, the observed value
 * must have the type its kind expects, or the cast fails.
 */
package app.forms.details;

import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.SavedStateHandle;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.fragment.NavHostFragment;

import app.forms.model.FormQuestion;
import app.ui.BindingFragment;
import app.ui.ConsumableEvent;
import app.ui.ContextThemeColors;

import com.branelor.media.forms_v2.details.FormV2DetailsFragment;
import com.branelor.media.forms_v2.details.recyclerview.ScrollingLinearLayoutManager;
import com.branelor.media.forms_v2.provider.domain.models.FormV2;
import com.branelor.reno610.R;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FormObserver implements Observer<Object> {

        public final FormV2DetailsFragment fragment;

        /**
         * Fixed at construction; a value of the wrong type for this kind ends in a
         * ClassCastException.
         */
        public final int kind;

        public FormObserver(FormV2DetailsFragment formV2DetailsFragment, int kind) {
            this.kind = kind;
            this.fragment = formV2DetailsFragment;
        }

        @Override
        public final void onChanged(Object obj) {
            int kind = this.kind;
            String str = null;
            switch (kind) {
                case 0:
                    FormV2DetailsFragment formFragment = this.fragment;
                    List questionsModels = (List) obj;
                    Intrinsics.checkNotNullParameter(formFragment, "this$0");
                    androidx.recyclerview.widget.ListAdapter formAdapter = formFragment.individualFormAdapter;
                    // The adapter is set later in the fragment's life; if it is still null, an
                    // UninitializedPropertyAccessException naming it is thrown.
                    if (formAdapter != null) {
                        formAdapter.submitList(questionsModels);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("individualFormAdapter");
                    // Never reached, since the call above always throws; it only ends the branch.
                    throw null;
                case 1:
                    FormV2DetailsFragment formFragment2 = this.fragment;
                    Boolean isScrollEnabled = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(formFragment2, "this$0");
                    ScrollingLinearLayoutManager scrollingLinearLayoutManager = formFragment2.layoutManager;
                    if (scrollingLinearLayoutManager != null) {
                        Intrinsics.checkNotNullExpressionValue(isScrollEnabled, "it");
                        // A null flag fails the check above instead of being stored.
                        scrollingLinearLayoutManager.scrollEnabled = isScrollEnabled;
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                case 2:
                    FormV2DetailsFragment formFragment3 = this.fragment;
                    Boolean isPendingVisible = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(formFragment3, "this$0");
                    Intrinsics.checkNotNullExpressionValue(isPendingVisible, "it");
                    // Stored on the fragment first, so the snackbar test and the label below both
                    // read the new value.
                    formFragment3.requiredPending = isPendingVisible.booleanValue();
                    if (formFragment3.requiredPending) {
                        View rootLayout = formFragment3.getBinding().getRoot();
                        Intrinsics.checkNotNullExpressionValue(rootLayout, "binding.root");
                        ContextThemeColors.showSnackbarRes(rootLayout, R.string.required_questions_error, true, false, null, 12);
                    }
                    View view = formFragment3.getBinding().requiredPendingLabel;
                    Intrinsics.checkNotNullExpressionValue(view, "binding.requiredPendingLabel");
                    // GONE rather than INVISIBLE removes the label from layout, so it takes no
                    // space while hidden.
                    view.setVisibility(formFragment3.requiredPending ? View.VISIBLE : View.GONE);
                    return;
                case 3:
                    FormV2DetailsFragment formFragment4 = this.fragment;
                    ConsumableEvent<Boolean> responseFailure = (ConsumableEvent) obj;
                    Intrinsics.checkNotNullParameter(formFragment4, "this$0");
                    // A null event, or an event whose content comes back null, skips all handling.
                    if (responseFailure != null) {
                        Boolean it = responseFailure.getContentIfNotHandled();
                        if (it != null) {
                            // True shows the submit error and keeps the user on this screen; false
                            // is taken as a finished submission.
                            if (it.booleanValue()) {
                                View rootLayout2 = formFragment4.getBinding().getRoot();
                                Intrinsics.checkNotNullExpressionValue(rootLayout2, "binding.root");
                                String message = formFragment4.getString(R.string.submit_form_error);
                                Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.submit_form_error)");
                                ContextThemeColors.showSnackbarText(rootLayout2, message, true, false, null, 12);
                            } else {
                                FormV2 submittedFormModel = formFragment4.getViewModel().submittedForm;
                                if (submittedFormModel != null) {
                                    str = submittedFormModel.getName();
                                }
                                // A missing form or name becomes an empty string, so the result
                                // written below is never null.
                                if (str == null) {
                                    str = "";
                                }
                                // Hands the form name back to the previous screen before leaving
                                NavBackStackEntry previousEntry = NavHostFragment.findNavController(formFragment4).getPreviousBackStackEntry();
                                if (previousEntry != null) {
                                    SavedStateHandle savedStateHandle = previousEntry.getSavedStateHandle();
                                    if (savedStateHandle != null) {
                                        // The previous destination can read the "formResult" key
                                        // from its saved state handle once it is shown again.
                                        savedStateHandle.set("formResult", str);
                                    }
                                }
                                // The result is written before the pop, so it is in place when the
                                // previous destination resumes.
                                NavHostFragment.findNavController(formFragment4).popBackStack();
                            }
                        }
                    }
                    return;
                default:
                    // Kind 4 and above land here; every new value hides the keyboard.
                    BindingFragment bindingFragment = this.fragment;
                    FormQuestion state = (FormQuestion) obj;
                    Intrinsics.checkNotNullParameter(bindingFragment, "this$0");
                    View rootView = bindingFragment.getBinding().getRoot();
                    Intrinsics.checkNotNullExpressionValue(rootView, "it");
                    // The root is passed on only while the keyboard is shown, so hideKeyboard is
                    // skipped otherwise.
                    View it2 = ContextThemeColors.isKeyboardShown(rootView) ? rootView : null;
                    if (it2 != null) {
                        ContextThemeColors.hideKeyboard(it2, null);
                    }
                    return;
            }
        }
    }
