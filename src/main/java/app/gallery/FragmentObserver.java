/*
 * Reacts to observed values on behalf of a MediaInputDialog, with the action code choosing both
 * the branch and the type t is cast to. Integer for 5 and 6, Boolean for every other code. The
 * Boolean branches enable buttons as the inverse of the flag, and branch 0 dismisses the dialog on
 * true. Branches 5 and 6 refresh the title from the view model, tint a window decor view and make
 * the dialog cancelable, and 6 also dismisses. Every branch except 0 reads fragment.binding, so
 * values must not arrive before the binding is assigned, or an uninitialized property exception is
 * thrown.
 */
package app.gallery;

import databinding.DialogMediaInputBinding;
import app.ui.ContextThemeColors;
import kotlin.jvm.internal.Intrinsics;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.Observer;

public final class FragmentObserver implements Observer {
    // Selects which observed value this instance reacts to.
    public final int action;
    public final MediaInputDialog fragment;

    @Override
    public final void onChanged(Object t) {
        Window window;
        // If an observer is registered with a code whose cast does not match the observed value's
        // type, the cast throws ClassCastException.
        switch (this.action) {
            case 0: {
                MediaInputDialog fragment = this.fragment;
                Boolean download = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value fails this check before any dismiss happens.
                Intrinsics.checkNotNullExpressionValue(download, "it");
                // False leaves the dialog open. Only true closes it.
                if (download.booleanValue()) {
                    fragment.dismiss();
                }
                return;
            }
            case 1: {
                MediaInputDialog fragment = this.fragment;
                Boolean allImagesPicked = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A missing binding goes to throwUninitializedPropertyAccessException, which
                // always throws, so the following throw null is never reached.
                DialogMediaInputBinding binding = fragment.binding;
                if (binding != null) {
                    // Inverse mapping: true disables the camera and image buttons, false
                    // re-enables them. A null value fails on unboxing.
                    binding.cameraButton.setEnabled(!allImagesPicked.booleanValue());
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.imageButton.setEnabled(!allImagesPicked.booleanValue());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 2: {
                MediaInputDialog fragment = this.fragment;
                Boolean isDownloading2 = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogMediaInputBinding binding = fragment.binding;
                if (binding != null) {
                    // Branches 2 and 4 both drive linkButton and documentButton, so whichever of
                    // those values arrives last decides their state.
                    binding.linkButton.setEnabled(!isDownloading2.booleanValue());
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.documentButton.setEnabled(!isDownloading2.booleanValue());
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 3: {
                MediaInputDialog fragment = this.fragment;
                Boolean linkLimitHit = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogMediaInputBinding binding = fragment.binding;
                if (binding != null) {
                    // Branch 4 also sets driveButton, so this flag and the all-files flag
                    // overwrite each other's effect on it.
                    binding.driveButton.setEnabled(!linkLimitHit.booleanValue());
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 4: {
                MediaInputDialog fragment = this.fragment;
                Boolean allFilesPicked = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogMediaInputBinding binding = fragment.binding;
                if (binding != null) {
                    // Disables every file-type button at once when true. The buttons are set in
                    // order, and each one re-reads fragment.binding.
                    binding.linkButton.setEnabled(!allFilesPicked.booleanValue());
                    binding = fragment.binding;
                    if (binding != null) {
                        binding.videoButton.setEnabled(!allFilesPicked.booleanValue());
                        binding = fragment.binding;
                        if (binding != null) {
                            binding.driveButton.setEnabled(!allFilesPicked.booleanValue());
                            binding = fragment.binding;
                            if (binding != null) {
                                binding.documentButton.setEnabled(!allFilesPicked.booleanValue());
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                return;
            }
            case 5: {
                MediaInputDialog fragment = this.fragment;
                Integer frColor = (Integer) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogMediaInputBinding binding = fragment.binding;
                if (binding != null) {
                    // The title comes from the view model's current title value, which may be null
                    // if it has not been set.
                    binding.titleText.setText(fragment.getViewModel().title.getValue());
                    Dialog dialog = fragment.getDialog();
                    // With no dialog or no window, the color step is skipped, but the dialog still
                    // becomes cancelable below.
                    if (!(dialog == null || (window = dialog.getWindow()) == null)) {
                        View decorView = window.getDecorView();
                        if (decorView != null) {
                            Intrinsics.checkNotNullExpressionValue(frColor, "it");
                            // Tints the dialog's own decor view. Branch 6 tints the activity
                            // window instead and passes false where this passes true.
                            ContextThemeColors.applyColor(decorView, frColor.intValue(), true, false, null);
                        }
                    }
                    // Only this branch and branch 6 make the dialog cancelable here.
                    fragment.setCancelable(true);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            case 6: {
                MediaInputDialog fragment = this.fragment;
                Integer webColor = (Integer) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogMediaInputBinding binding = fragment.binding;
                if (binding != null) {
                    binding.titleText.setText(fragment.getViewModel().title.getValue());
                    Activity activity = fragment.getActivity();
                    // The activity window is used rather than the dialog's, so the color outlives
                    // the dialog dismissed below.
                    if (!(activity == null || (window = activity.getWindow()) == null)) {
                        View decorView2 = window.getDecorView();
                        if (decorView2 != null) {
                            Intrinsics.checkNotNullExpressionValue(webColor, "it");
                            ContextThemeColors.applyColor(decorView2, webColor.intValue(), false, false, null);
                        }
                    }
                    fragment.setCancelable(true);
                    // Dismissal comes after the tint and cancelable steps, so both are applied
                    // first.
                    fragment.dismiss();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            default: {
                MediaInputDialog fragment = this.fragment;
                Boolean isLoading = (Boolean) t;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                // A null value does nothing. Both true and false set the same "Loading..." title.
                if (isLoading != null) {
                    isLoading.booleanValue();
                    DialogMediaInputBinding binding = fragment.binding;
                    if (binding != null) {
                        binding.titleText.setText("Loading...");
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                return;
            }
        }
    }

    /**
     * The switch has only a default arm, so every action code stores the fragment the same way.
     */
    public FragmentObserver(MediaInputDialog fragment, int i) {
        this.action = i;
        switch (i) {
            default:
                this.fragment = fragment;
                return;
        }
    }
}
