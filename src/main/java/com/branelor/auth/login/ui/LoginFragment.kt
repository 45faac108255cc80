package com.branelor.auth.login.ui

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.map
import androidx.navigation.fragment.findNavController
import app.login.binding.LoginBinding
import app.login.callbacks.CheckedChangeListener
import app.login.callbacks.LoginObserver
import app.login.callbacks.LoginViewModel
import app.ui.EventObserver
import app.ui.EventViewModel
import app.ui.ViewModelFragment
import com.branelor.reno610.R

/**
 * Sign in with email and password or with a provider's page, or ask for a password reset; a
 * signed-in user goes on to the school's sections.
 */
class LoginFragment : ViewModelFragment<LoginBinding>() {

    val loginViewModel: LoginViewModel by viewModels { viewModelFactory }

    /** The provider page asked for last. */
    @JvmField
    val socialLoginState = MutableLiveData(SocialLoginState(""))

    /** While the provider page is open, back returns to the form. */
    @JvmField
    val backPressedCallback = object : OnBackPressedCallback(false) {
        override fun handleOnBackPressed() {
            // Closing the page makes the mapped value below true, which shows the form again.
            loginViewModel.openAuthUrl.value = false
        }
    }

    override fun getLayoutResId(): Int = R.layout.login_fragment

    override fun getViewModel(): EventViewModel = loginViewModel

    override fun bindViewModel() {
        binding.setViewModel(loginViewModel)
    }

    override fun initViews() {
        // Tied to the view's lifecycle, so it is removed when the view is destroyed.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        val owner = viewLifecycleOwner
        loginViewModel.toggleState.observe(owner, LoginObserver(this, 0))
        loginViewModel.checkboxChecked.observe(owner, LoginObserver(this, 1))
        loginViewModel.errorMessage.observe(owner, LoginObserver(this, 2))
        loginViewModel.message.observe(owner, LoginObserver(this, 3))
        // The form shows while no provider page is open.
        loginViewModel.openAuthUrl.map { !it }.observe(owner, LoginObserver(this, 4))
        loginViewModel.authUrl.observe(owner, LoginObserver(this, 5))
        loginViewModel.openAuthUrl.observe(owner, LoginObserver(this, 6))
        binding.rememberMe.setOnCheckedChangeListener(CheckedChangeListener(this))
        loginViewModel.loggedIn.observe(owner, EventObserver {
            // EventObserver handles each sign-in once, so a recreated view does not navigate
            // again.
            findNavController().navigate(R.id.login_to_sections_menu)
        })
    }

    /**
     * Mutable, so the URL can change without a new state.
     */
    class SocialLoginState(@JvmField var socialLoginUrl: String)
}
