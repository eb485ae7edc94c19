/*
 * Application entry point that sets up OneSignal push notifications, builds the Dagger graph
 * through DependencyManager and starts Crashlytics via Fabric when the process starts.
 */
package ch.beldenex.schnessen.app

import android.app.Application
import android.content.Context

import androidx.multidex.MultiDex

import ch.beldenex.schnessen.di.DependencyManager

import com.crashlytics.android.Crashlytics
import com.crashlytics.android.core.CrashlyticsCore
import com.onesignal.OneSignal

import io.fabric.sdk.android.Fabric

class ScnessenApp : Application() {

    override fun onCreate() {
        super.onCreate()

        OneSignal
            .startInit(this)
            .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
            .unsubscribeWhenNotificationsAreDisabled(true)
            .init()

        // Must run here, before any screen asks DependencyManager for a component, because
        // appComponent is backed by a lateinit that throws until this call assigns it.
        DependencyManager.initAppComponent(this)

        initFabric()
    }

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
        // Installed in attachBaseContext so the secondary dex files are loaded before onCreate
        // runs any code that lives in them.
        MultiDex.install(this)
    }

    private fun initFabric() {
        val crashlyticsCore = CrashlyticsCore.Builder().build()
        val crashlytics = Crashlytics.Builder().core(crashlyticsCore).build()
        Fabric.with(this, crashlytics)
    }

}
