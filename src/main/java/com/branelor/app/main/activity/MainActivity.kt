package com.branelor.app.main.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.core.os.bundleOf
import app.main.activity.ClassIdentifier
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.asFlow
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import app.main.activity.updatePhoneUUIDAndSKU
import com.branelor.app.application.auto_subscribe.AutoSubscribeWorker
import java.util.UUID
import kotlinx.coroutines.launch
import app.main.activity.MainActivityRunnable
import app.main.activity.MainActivityViewModel
import app.main.activity.WelcomeBackSeenAction
import app.network.resource.Resource
import app.schools.SelectSchoolsFragment
import app.ui.BaseInjectedActivity
import app.ui.EventObserver
import app.ui.ViewModelFragment
import app.util.isValidId
import com.branelor.reno610.R
import databinding.MainActivityBinding
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import sections.SectionsMenuFragmentDirections

/**
 * The launcher: hosts the navigation graph under the selected school's name, with the loading bar
 * and, until the user has seen it, the welcome-back banner.
 */
class MainActivity : BaseInjectedActivity<MainActivityBinding>() {

    val viewModel: MainActivityViewModel by viewModels { viewModelFactory }

    override fun getLayoutResId(): Int = R.layout.main_activity

    override fun onCreate(savedInstanceState: Bundle?) {
        // The screens of the graph get their view model factory from here when they attach.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            // Registered recursively, so child fragments are covered too. This runs before
            // onAttach, so the factory is set before a fragment creates its view model.
            override fun onFragmentPreAttached(fm: FragmentManager, f: Fragment, context: Context) {
                if (f is ViewModelFragment<*>) f.viewModelFactory = viewModelFactory
                androidInjector.maybeInject(f)
                if (f is SelectSchoolsFragment) f.factory = viewModelFactory
            }
        }, true)
        // The callbacks are registered above, before this call, because super.onCreate restores
        // saved fragments, and those must find the factory already set.
        super.onCreate(savedInstanceState)
    }

    /** Among several schools, the first choice is offered once they load, until its help was seen. */
    private fun showSchoolChoice() {
        // All four must hold. Sync must be false, not just unset. The school id must be valid. The
        // help must be unseen. No dialog may be showing yet: the school flow and the sync observer
        // can both call this, and the tag check stops a second dialog.
        if (viewModel.isSchoolSynced.value == false && isValidId(viewModel.selectedSchool.value.id) &&
            !viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("select_your_schools_seen", false) &&
            supportFragmentManager.findFragmentByTag(SELECT_SCHOOLS) == null
        ) {
            SelectSchoolsFragment().show(supportFragmentManager, SELECT_SCHOOLS)
        }
    }

    override fun setUpViews() {
        viewModel.isLoading.observe(this) { binding.loading.isVisible = it }
        // The title carries the error of a failed load, which ends the loading state.
        viewModel.title.observe(this) {
            binding.title.text = it
            viewModel.setLoading(false)
        }
        viewModel.selectedSchool
            .filter { isValidId(it.id) }
            .onEach {
                binding.title.text = it.name
                // Called from here and from the sync observer, since either value may arrive last.
                showSchoolChoice()
            }
            .launchIn(lifecycleScope)
        viewModel.isSchoolSynced.observe(this) { showSchoolChoice() }
        // The banner shows on each start until clicking it stores the seen flag.
        if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("welcome_back_seen", false)) {
            binding.welcomeBackView.isVisible = true
            binding.welcomeBackView.post(MainActivityRunnable(this, 0))
            binding.welcomeBackView.setOnClickListener {
                WelcomeBackSeenAction(this).invoke()
                it.isVisible = false
            }
        }
        // Without a stored session the user signs in first, and again after signing out.
        val navController = (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController
        // An empty stored token means no session.
        if (viewModel.sharedPreferencesManager.getString("user_token").isEmpty()) {
            navController.navigate(R.id.to_login)
        }
        // The section selected at the start or by a change of school opens, unless sign-in shows.
        viewModel.selectedFeature.observe(this, EventObserver { section ->
            if (navController.currentDestination?.id != R.id.login) {
                // A section type with no destination gives null, and then nothing opens.
                SectionsMenuFragmentDirections.sectionsMenuToSection(section.type)?.let { navController.navigate(it) }
            }
        })
        binding.settingsButton.setOnClickListener { navController.navigate(R.id.to_settings) }
        // With the client's classroom subscription on, the title bar leads to the classes.
        viewModel.loading.onEach { binding.classesButton.isVisible = it }.launchIn(lifecycleScope)
        binding.classesButton.setOnClickListener { navController.navigate(R.id.to_class_menu) }
        // A phone not yet known to the school app is registered, then subscribed to the first
        // organization's push groups once.
        viewModel.schoolAppEvent.observe(this) {
            lifecycleScope.launch {
                // A new random id is generated on each event.
                viewModel.updatePhoneUUIDAndSKU(UUID.randomUUID().toString())
                if (!viewModel.sharedPreferencesManager.sharedPreferences.getBoolean("subscribed_to_first_org_push_groups", false)) {
                    // KEEP leaves a pending or running work of this name in place. The flag check
                    // and the unique name keep it to one run at a time.
                    WorkManager.getInstance(this@MainActivity).enqueueUniqueWork(
                        AUTO_SUBSCRIBE, ExistingWorkPolicy.KEEP, OneTimeWorkRequest.from(AutoSubscribeWorker::class.java)
                    )
                }
            }
        }
        viewModel.authLoading.observe(this) {
            // Only a failure with code -1 sends the user to sign in. Other failures leave the
            // screen as it is.
            if (it is Resource.Failure && it.code == -1) navController.navigate(R.id.to_login)
        }
        // A push message's class opens at its tabs, and a message's thread in the class's inbox.
        viewModel.classIdentifier.observe(this) { identifier ->
            identifier ?: return@observe
            lifecycleScope.launch {
                viewModel.selectClass(identifier.classId)
                // It opens over the section that the start opens, once the start has loaded.
                viewModel.isLoading.asFlow().first { !it }
                // The thread id reaches the messages screen as its "chatThreadId" argument.
                if (identifier is ClassIdentifier.ClassAndThreadId) {
                    navController.navigate(R.id.to_messages, bundleOf("chatThreadId" to identifier.threadId))
                } else {
                    navController.navigate(R.id.to_class_sections)
                }
            }
        }
        // The push content of the launching intent is handled here. Later intents come through
        // onNewIntent.
        openPushContent(intent)
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        openPushContent(intent)
    }

    /** What a tapped push message names, as its notification carries it. */
    private fun openPushContent(intent: Intent?) {
        // Without a content extra nothing is changed, not even the content type, which defaults to
        // empty.
        viewModel.content = intent?.getStringExtra(CONTENT) ?: return
        viewModel.contentType = intent.getStringExtra(CONTENT_TYPE).orEmpty()
        viewModel.parseContent()
    }

    companion object {
        private const val SELECT_SCHOOLS = "select_schools"
        /**
         * The unique work name, and the extras a notification's intent must carry.
         */
        const val AUTO_SUBSCRIBE = "auto_subscribe"
        const val CONTENT = "content"
        const val CONTENT_TYPE = "content_type"
    }
}
