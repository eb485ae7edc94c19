/*
 * LaunchView declares no methods, so this state has no commands to store.
 */
package ch.beldenex.schnessen.presentation.presenter.common

import com.arellomobile.mvp.viewstate.MvpViewState

open class `LaunchView$$State` : MvpViewState<LaunchView>(), LaunchView
