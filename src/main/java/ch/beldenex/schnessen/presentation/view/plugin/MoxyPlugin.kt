/*
 * Plugin exposing a Moxy MvpDelegate whose attaching can be postponed, then triggered explicitly.
 */
package ch.beldenex.schnessen.presentation.view.plugin

import ch.beldenex.schnessen.presentation.view.plugin.base.Plugin

import com.arellomobile.mvp.MvpDelegate

interface MoxyPlugin: Plugin {
    val mvpDelegate: MvpDelegate<*>
    fun delayAttaching()
    fun attach()
}
