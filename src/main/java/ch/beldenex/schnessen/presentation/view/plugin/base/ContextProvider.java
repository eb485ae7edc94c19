/*
 * Gives plugins the Context of the screen that holds them.
 */
package ch.beldenex.schnessen.presentation.view.plugin.base;

import android.content.Context;

public interface ContextProvider {

    Context getContext();
}
