package ch.beldenex.schnessen.presentation.view.plugin

import android.app.Activity
import android.os.Bundle

import ch.beldenex.schnessen.di.DependencyManager
import ch.beldenex.schnessen.model.manager.LanguageManager
import ch.beldenex.schnessen.presentation.view.plugin.base.SimplePlugin

import javax.inject.Inject

/**
 * Plugin
 * Applies the current language to the given [Activity] on creation.
 *
 * @param activity the activity which delegates its creational workflow method.
 */
class LanguagePlugin(private val activity: Activity) : SimplePlugin() {

    @Inject lateinit var languageManager: LanguageManager

    init {
        // Injection runs in the constructor, so languageManager is set before onCreate reads it.
        DependencyManager.appComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Runs after super.onCreate on every creation, recreation included.
        languageManager.applyCurrentLanguage(activity)
    }
}
