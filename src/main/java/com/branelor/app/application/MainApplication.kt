package com.branelor.app.application

import android.app.Application
import androidx.work.Configuration
import app.di.AppComponent
import com.google.firebase.FirebaseApp
import dagger.android.AndroidInjector
import dagger.android.HasAndroidInjector

/**
 * The app's process: builds the dependency graph that its activities are injected from.
 */
class MainApplication : Application(), HasAndroidInjector, Configuration.Provider {
    /**
     * This is set in onCreate. Reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var appComponent: AppComponent

    override fun onCreate() {
        super.onCreate()
        // Firebase starts before the graph is built.
        FirebaseApp.initializeApp(this)
        appComponent = AppComponent(this)
    }

    override fun androidInjector(): AndroidInjector<Any> = appComponent.androidInjector()

    /** WorkManager starts on demand with the default factory; workers inject themselves. */
    override fun getWorkManagerConfiguration(): Configuration = Configuration.Builder().build()
}
