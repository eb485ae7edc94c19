/*
 * Resets a view's transforms to their neutral values and puts its pivot at the centre, so a view
 * left changed by an animation starts again from a plain state.
 */
package ch.beldenex.schnessen.presentation.view.utils;

import android.view.View;

import androidx.core.view.ViewCompat;

/**
 * Helper for view related tasks.
 */
public final class ViewHelper {

    /**
     * Clears the view by resetting view state.
     */
    public static void clear(View view) {
        ViewCompat.setAlpha(view, 1);
        ViewCompat.setScaleY(view, 1);
        ViewCompat.setScaleX(view, 1);
        ViewCompat.setTranslationY(view, 0);
        ViewCompat.setTranslationX(view, 0);
        ViewCompat.setRotation(view, 0);
        ViewCompat.setRotationY(view, 0);
        ViewCompat.setRotationX(view, 0);
        // Pivots come from the measured size, so before the first measure both are 0; integer
        // halving makes a 101 height give 50.
        ViewCompat.setPivotY(view, view.getMeasuredHeight() / 2);
        ViewCompat.setPivotX(view, view.getMeasuredWidth() / 2);
        ViewCompat.animate(view).setInterpolator(null).setStartDelay(0);
    }
}
