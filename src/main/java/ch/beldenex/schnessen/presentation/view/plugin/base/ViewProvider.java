/*
 * Gives plugins the View of the screen that holds them.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base;

import android.view.View;

public interface ViewProvider {

    View getView();
}
