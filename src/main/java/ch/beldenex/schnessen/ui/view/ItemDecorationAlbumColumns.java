package ch.beldenex.schnessen.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/*
 * Spacing between album items decorator.
 */
public class ItemDecorationAlbumColumns extends RecyclerView.ItemDecoration {


    private int mSizeGridSpacingPx;
    private int mGridSize;

    /**
     * Carried between calls, so the offsets of the second item in a row depend on which item was
     * measured just before it.
     */
    private boolean mNeedLeftSpacing = false;

    /**
     * gridSize must be positive, because the int division and modulo below throw on zero.
     */
    public ItemDecorationAlbumColumns(int gridSpacingPx, int gridSize) {
        mSizeGridSpacingPx = gridSpacingPx;
        mGridSize = gridSize;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // This is full spacing, not single spacing
        float spacePx = parent.getWidth() - (float) mSizeGridSpacingPx * (mGridSize - 1);
        // Single spacing. Used for side margin
        int sidesSpacing = (int)(spacePx / mGridSize);
        // Spans for spacing calculations
        int spans = parent.getWidth()/mGridSize;
        // Example: width 1000, spacing 10, three columns. 980 / 3 gives 326 and 1000 / 3 gives
        // 333, so the edge offset is 7; the middle item gets 3 on each side and every gap sums to
        // 10.
        sidesSpacing = spans - sidesSpacing;

        // A removed view reports -1, which with more than one column gets the first-row top and
        // the last-in-row offsets.
        int position = ((RecyclerView.LayoutParams)view.getLayoutParams()).getViewAdapterPosition();

        // No top margin for the first row to avoid double space between items
        if (position < mGridSize) {
            outRect.top = 0;
        } else {
            outRect.top = mSizeGridSpacingPx;
        }

        if (position % mGridSize ==0 ) {
            // item is first in row
            outRect.left = 0;
            outRect.right = sidesSpacing;
            mNeedLeftSpacing = true;
        } else if ((position + 1) % mGridSize == 0){
            // item is last in row
            mNeedLeftSpacing = false;
            outRect.right = 0;
            outRect.left = sidesSpacing;
        } else if ( mNeedLeftSpacing) {
            // right after first in row, so needs left margin
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx - sidesSpacing;
            if ((position + 2) % mGridSize == 0) {
                // item is second to last in row
                outRect.right = mSizeGridSpacingPx - sidesSpacing;
            } else {
                outRect.right = mSizeGridSpacingPx / 2;
            }

        } else if ((position + 2) % mGridSize == 0) {
            // item is second to last in row
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx - sidesSpacing;
        } else {
            mNeedLeftSpacing = false;
            outRect.left = mSizeGridSpacingPx / 2;
            outRect.right = mSizeGridSpacingPx / 2;
        }
        outRect.bottom = 0;

    }
}
