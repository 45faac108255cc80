/*
 * Applies values observed during login to the login fragment, with kind picking the stream: 0 and
 * 1 hide the keyboard, 2 and 3 show snackbars from text or a string resource, 4 slides between the
 * login form and the web view, 5 loads a social login URL, and any other kind enables or disables
 * the fragment's back-press callback. Most branches read the fragment's binding, so it must exist
 * when a value arrives.
 */
package app.login.callbacks;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.webkit.CookieManager;

import androidx.lifecycle.Observer;

import app.login.binding.LoginBinding;
import app.ui.BindingFragment;
import app.ui.ContextThemeColors;

import com.branelor.auth.login.ui.LoginFragment;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;

public final class LoginObserver implements Observer<Object> {

        public final int kind;

        public final LoginFragment fragment;

        /**
         * The switch has only a default branch, so every kind stores the fragment the same way.
         */
        public LoginObserver(LoginFragment loginFragment, int i) {
            this.kind = i;
            switch (i) {
                default:
                    this.fragment = loginFragment;
                    return;
            }
        }

        @Override
        public final void onChanged(Object obj) {
            switch (this.kind) {
                case 0:
                    BindingFragment authFragment = this.fragment;
                    Boolean bool = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(authFragment, "this$0");
                    // Only a null value is skipped; true and false both hide the keyboard, and
                    // kind 1 repeats this code.
                    if (bool != null) {
                        bool.booleanValue();
                        View root = ((LoginBinding) authFragment.getBinding()).getRoot();
                        Intrinsics.checkNotNullExpressionValue(root, "binding.root");
                        ContextThemeColors.hideKeyboard(root, null);
                        return;
                    }
                    return;
                case 1:
                    BindingFragment authFragment2 = this.fragment;
                    Boolean bool2 = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(authFragment2, "this$0");
                    if (bool2 != null) {
                        bool2.booleanValue();
                        View root2 = ((LoginBinding) authFragment2.getBinding()).getRoot();
                        Intrinsics.checkNotNullExpressionValue(root2, "binding.root");
                        ContextThemeColors.hideKeyboard(root2, null);
                        return;
                    }
                    return;
                case 2:
                    BindingFragment authFragment3 = this.fragment;
                    String str = (String) obj;
                    Intrinsics.checkNotNullParameter(authFragment3, "this$0");
                    View root3 = ((LoginBinding) authFragment3.getBinding()).getRoot();
                    Intrinsics.checkNotNullExpressionValue(root3, "binding.root");
                    // A null message fails this check with an exception instead of showing an
                    // empty snackbar.
                    Intrinsics.checkNotNullExpressionValue(str, "it");
                    ContextThemeColors.showSnackbarText(root3, str, true, false, null, 12);
                    return;
                case 3:
                    BindingFragment authFragment4 = this.fragment;
                    Integer num = (Integer) obj;
                    Intrinsics.checkNotNullParameter(authFragment4, "this$0");
                    View root4 = ((LoginBinding) authFragment4.getBinding()).getRoot();
                    Intrinsics.checkNotNullExpressionValue(root4, "binding.root");
                    Intrinsics.checkNotNullExpressionValue(num, "it");
                    // The Integer here carries a string resource id rather than text; null throws
                    // at the check above.
                    ContextThemeColors.showSnackbarRes(root4, num, false, false, null, 14);
                    return;
                case 4:
                    BindingFragment authFragment5 = this.fragment;
                    Boolean bool3 = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(authFragment5, "this$0");
                    Intrinsics.checkNotNullExpressionValue(bool3, "show");
                    boolean booleanValue = bool3.booleanValue();
                    AnimatorSet animatorSet = new AnimatorSet();
                    // Width is read when the value changes. With a root 1080 px wide, true moves
                    // the login container to 0 and the web container to -1080, and false moves
                    // login to 1080 and web back to 0; before the root is laid out its width is 0,
                    // so both end at 0.
                    float width = ((LoginBinding) authFragment5.getBinding()).getRoot().getWidth();
                    // Slides the login and web containers across by the root's width
                    ObjectAnimator loginContainerAnimator = ObjectAnimator.ofFloat(((LoginBinding) authFragment5.getBinding()).loginContainer, View.TRANSLATION_X, booleanValue ? 0.0f : width);
                    ObjectAnimator webContainerAnimator = ObjectAnimator.ofFloat(((LoginBinding) authFragment5.getBinding()).webContainer, View.TRANSLATION_X, booleanValue ? -width : 0.0f);
                    // The set's duration and interpolator apply to both animators, which
                    // playTogether starts as one.
                    animatorSet.setDuration(250L);
                    animatorSet.setInterpolator(new androidx.interpolator.view.animation.FastOutLinearInInterpolator());
                    animatorSet.playTogether(loginContainerAnimator, webContainerAnimator);
                    animatorSet.start();
                    ((LoginBinding) authFragment5.getBinding()).webOverlay.setVisibility(bool3.booleanValue() ? View.VISIBLE : View.GONE);
                    return;
                case 5:
                    LoginFragment loginFragment = this.fragment;
                    String socialLoginUrl = (String) obj;
                    Intrinsics.checkNotNullParameter(loginFragment, "this$0");
                    // Removal of session cookies is requested before the URL loads; the shared
                    // callback discards the result.
                    CookieManager.getInstance().removeSessionCookies(BooleanResultCallback.instance);
                    LoginFragment.SocialLoginState socialLoginState = loginFragment.socialLoginState.getValue();
                    Intrinsics.checkNotNullExpressionValue(socialLoginUrl, "socialLoginUrl");
                    // A missing social login state throws NullPointerException here, before the
                    // URL is stored or loaded.
                    Objects.requireNonNull(socialLoginState);
                    socialLoginState.socialLoginUrl = socialLoginUrl;
                    ((LoginBinding) loginFragment.getBinding()).webView.loadUrl(socialLoginUrl);
                    return;
                default:
                    LoginFragment authFragment6 = this.fragment;
                    // Kind 6 and above land here; the back-press callback is enabled only while
                    // the value is true, so it takes back presses only then.
                    Boolean isOktaSignInOpen = (Boolean) obj;
                    Intrinsics.checkNotNullParameter(authFragment6, "this$0");
                    androidx.activity.OnBackPressedCallback okta_backPressCallback = authFragment6.backPressedCallback;
                    // A null value fails this check before the callback is touched.
                    Intrinsics.checkNotNullExpressionValue(isOktaSignInOpen, "it");
                    okta_backPressCallback.setEnabled(isOktaSignInOpen.booleanValue());
                    return;
            }
        }
    }
