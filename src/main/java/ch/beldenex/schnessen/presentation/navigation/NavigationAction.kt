/*
 * A serializable command that acts on an alligator Navigator when executed.
 */
package ch.beldenex.schnessen.presentation.navigation

import java.io.Serializable
import me.aartikov.alligator.Navigator

interface NavigationAction : Serializable {

    fun execute(navigator: Navigator)
}
