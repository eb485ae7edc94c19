/*
 * Holds two children: the first fills the view, and the second is a panel pinned to the bottom
 * that is either open, with its bottom at the view's bottom, or closed, with only a strip
 * mBottomEdge tall showing. A gesture that starts in that strip is tracked, moved by dragView, and
 * on release smoothDrag animates to an end chosen by fling direction or by which end is nearer.
 * The open flag lives in the panel's LayoutParams, where onLayout reads it, onSaveInstanceState
 * stores it, and every animation sets it. A SlideListener gets heights from measure, progress
 * while dragging, and the visible height after layout or an animation.
 */
package ch.beldenex.schnessen.ui.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import ch.beldenex.schnessen.R;
import ch.beldenex.schnessen.ui.utils.DimenUtils;

/**
 * Fancy view that slides up and down depending on user interaction.
 */
public class SlideView extends ViewGroup {

    /**
     * Returned when the styled attribute has no resource id; onMeasure looks up an edge view only
     * for positive ids, so -1 skips the lookup.
     */
    public static final int DEFAULT_TOP_EDGE = -1;
    /**
     * Top edge while enabled in portrait, passed through dpToPx.
     */
    private static final int TOP_DEFAULT_PADDING = 150;
    /**
     * Closed strip height, passed through dpToPx; replaced by the edge view's measured height when
     * that view is found.
     */
    private static final int BOTTOM_DEFAULT_PADDING = 64;

    private int mTouchSlop;
    private int mMinimumVelocity;
    private int mMaximumVelocity;

    /**
     * Y of the last handled event; each move drags by the change since this value and then stores
     * the new y.
     */
    private float mLastY;

    private VelocityTracker mTracker;

    /**
     * When false, touch goes to ViewGroup and toggle and smoothDrag(boolean) do nothing; slideOut
     * sets it to true.
     */
    private boolean mEnabled;
    /**
     * Highest position the panel's top is meant to reach; onMeasure sets it again from the
     * orientation.
     */
    private int mTopEdge = 0;
    /**
     * Visible strip height when closed; it is also the height of the touch area at the panel's
     * top.
     */
    private int mBottomEdge = 128;
    private int mEdgeId;

    /**
     * Set when a down lands in the strip, so later events reach the intercept logic instead of
     * going straight to ViewGroup.
     */
    private boolean mDragged;

    private SlideListener mSlideListener;
    /**
     * Pairs slideOut with slideIn, so each runs only after the other.
     */
    private boolean mSlided;

    public SlideView(Context context) {
        super(context);
        init(null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public SlideView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs);
    }

    /**
     * Reads the scaled slop and fling limits that separate taps, drags and flings, and the
     * optional edge view id.
     */
    private void init(AttributeSet attrs) {
        final ViewConfiguration configuration = ViewConfiguration.get(getContext());

        mTouchSlop = configuration.getScaledTouchSlop();
        mMinimumVelocity = configuration.getScaledMinimumFlingVelocity();
        mMaximumVelocity = configuration.getScaledMaximumFlingVelocity();

        mBottomEdge = (int) DimenUtils.INSTANCE.dpToPx(BOTTOM_DEFAULT_PADDING, getContext());

        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.SlideView);
        // Index 0 is the first attribute of the SlideView styleable.
        mEdgeId = a.getResourceId(0, DEFAULT_TOP_EDGE);
        a.recycle();
    }

    /**
     * Disabled pins the panel open with a zero top edge; enabled uses TOP_DEFAULT_PADDING. A new
     * layout is requested only when the edge or the flag changes.
     */
    @Override
    public void setEnabled(boolean enabled) {
        int padding;
        if (!enabled) {
            padding = 0;
        } else {
            padding = (int) DimenUtils.INSTANCE.dpToPx(TOP_DEFAULT_PADDING, getContext());
        }

        if (padding != mTopEdge || mEnabled != enabled) {
            mTopEdge = padding;
            // A disabled panel can't be dragged, so it is forced open and the next layout shows
            // all of it.
            if (!enabled) {
                ((LayoutParams) getDraggableView().getLayoutParams()).mOpen = true;
            }
            mEnabled = enabled;

            requestLayout();
            invalidate();
        }
    }

    /**
     * setEnabled never calls the View implementation, so only mEnabled is reported here.
     */
    @Override
    public boolean isEnabled() {
        return mEnabled;
    }

    /**
     * Sets the edge without a layout pass; onMeasure overwrites it in landscape, and in portrait
     * while enabled.
     */
    public void setTopEdge(int topEdge) {
        mTopEdge = topEdge;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        // The spec sizes are used whatever their mode.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(width, height);

        // Exact minimal height is the same as the height of the parent element.
        final View content = getChildAt(0);
        content.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));

        final View draggable = getChildAt(1);
        // Height depends on orientation
        int o = getResources().getConfiguration().orientation;
        // Landscape drops the top edge, so the panel may use the full height.
        if (o == Configuration.ORIENTATION_LANDSCAPE) {
            mTopEdge = 0;
        } else if (mEnabled) {
            mTopEdge = (int) DimenUtils.INSTANCE.dpToPx(TOP_DEFAULT_PADDING, getContext());
        }

        // Enabled portrait lets the panel size itself up to the space below mTopEdge; otherwise it
        // is forced to exactly that space, e.g. height 2000 and mTopEdge 0 give a 2000 tall panel.
        if (mEnabled && o != Configuration.ORIENTATION_LANDSCAPE) {
            draggable.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - mTopEdge, MeasureSpec.AT_MOST));
        } else {
            draggable.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height - mTopEdge, MeasureSpec.EXACTLY));
        }

        // The edge view is searched inside the panel, and its height becomes the closed strip, so
        // closing leaves exactly that view visible.
        if (mEdgeId > 0) {
            View bottomEdge = draggable.findViewById(mEdgeId);
            if (bottomEdge != null) {
                mBottomEdge = bottomEdge.getMeasuredHeight();
            }
        }

        // Reports the full measured panel height when open, the strip height when closed.
        if (mSlideListener != null) {

            LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
            mSlideListener.onHeightChange(lp.mOpen ? draggable.getMeasuredHeight() : mBottomEdge);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The first child, the content view, is stretched to match
        // the size of the parent view.
        // Children are placed in this view's own coordinates.
        getChildAt(0).layout(0, 0, r - l, b - t);

        // Position the second child at the bottom of its parent,
        // exactly like in a FrameLayout.
        final View draggable = getChildAt(1);
        // Placement depends only on the open flag, so any layout pass drops the offset a drag or
        // animation gave through offsetTopAndBottom. With height 2000, a panel of 1200 and a strip
        // of 200, open puts its top at 800 and closed at 1800, the rest lying below the view.
        LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
        if (lp.mOpen) {
            draggable.layout(0, b - t - draggable.getMeasuredHeight(), r - l, b - t);
        } else {
            draggable.layout(0, b - t - mBottomEdge, r - l,
                    b - t - mBottomEdge + draggable.getMeasuredHeight());
        }

        if (mSlideListener != null) {
            // Visible panel height, e.g. height 2000 and panel top 1500 give 500.
            int t2 = b - t - draggable.getTop();
            mSlideListener.onSlideEnd(t2, lp.mOpen);
        }
    }

    private View getDraggableView() {
        return getChildAt(1);
    }

    /**
     * True only inside the strip from the panel's current top down mBottomEdge; both bounds are
     * exclusive.
     */
    private boolean isTouchOnDraggable(MotionEvent ev) {
        float y = ev.getY();
        return y > getDraggableView().getTop() && y < getDraggableView().getTop() + mBottomEdge;
    }

    private int getScrollRange() {
        if (!mEnabled) {
            return 0;
        }
        // Distance between open and closed; 0 while disabled, when the panel stays open.
        return getDraggableView().getHeight() - mBottomEdge;
    }

    /**
     * Disabled, or any non-down event while no drag is marked, goes to ViewGroup. A down in the
     * strip starts tracking; a move past the touch slop drags the panel and returns true, taking
     * the gesture from the children so onTouchEvent gets the rest.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!mEnabled || (ev.getAction() != MotionEvent.ACTION_DOWN && !mDragged)) {
            return super.onInterceptTouchEvent(ev);
        }

        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                initOrResetTracker();
                mTracker.addMovement(ev);

                mLastY = ev.getY();

                // Touches outside the strip are left to the children.
                if (!isTouchOnDraggable(ev)) {
                    mDragged = false;
                    return false;
                } else {
                    mDragged = true;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                final float y = ev.getY();
                mTracker.addMovement(ev);

                final float yDiff = Math.abs(y - mLastY);
                if (yDiff > mTouchSlop) {
                    // The whole change since mLastY is applied, so the slop distance is not lost.
                    dragView((int) (ev.getY() - mLastY), false);
                    mLastY = ev.getY();
                    return true;
                }
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // The next down obtains a fresh tracker.
                recycleTracker();
                break;
        }

        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Gets events no child took, and those that follow an interception; a down outside the strip
     * returns false and gives the gesture away.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!mEnabled) {
            return super.onTouchEvent(ev);
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (!isTouchOnDraggable(ev)) {
                    return false;
                }
                initOrResetTracker();
                mTracker.addMovement(ev);
                mLastY = ev.getY();
                // Taking the down event is what brings the rest of the gesture here.
                return true;
            case MotionEvent.ACTION_MOVE:
                mTracker.addMovement(ev);
                // Each move drags by its change from the last y, and dragView clamps it.
                dragView((int) (ev.getY() - mLastY), false);
                mLastY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // Units of 1000 give pixels per second, capped at the maximum fling velocity;
                // positive means downward.
                mTracker.computeCurrentVelocity(1000, mMaximumVelocity);
                final float yVelocity = mTracker.getYVelocity();
                smoothDrag(yVelocity);
                recycleTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                recycleTracker();
                break;
        }
        return super.onTouchEvent(ev);
    }

    /**
     * A positive velocity closes, anything else opens. The open flag is set before the animation
     * starts, so a layout pass during it places the panel at the target end.
     */
    private void smoothDrag(float yVelocity) {
        View draggable = getDraggableView();

        // A slow release settles at the nearer end. With height 2000, mBottomEdge 200, top 1000
        // and mTopEdge 300, closed is 800 away and open 700, so it opens.
        if (Math.abs(yVelocity) < mMinimumVelocity) {
            int tt = getHeight() - mBottomEdge - draggable.getTop();
            int tb = draggable.getTop() - mTopEdge;
            yVelocity = tt > tb ? -1 : 1;
        }

        // Visible height reported at the end: the strip when closing, the whole panel when
        // opening.
        int bottomPadding = 0;
        LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
        final boolean open;
        ValueAnimator a;
        if (yVelocity > 0) {
            open = false;
            lp.mOpen = open;
            bottomPadding = mBottomEdge;
            // The listener only reads the animated fraction; the distance moved is the offset to
            // the closed top, e.g. height 2000, strip 200 and top 900 give 900 down.
            a = ValueAnimator.ofInt(draggable.getTop(),
                    getHeight() - mBottomEdge - draggable.getTop()).setDuration(200);
            UpdateListener listener = new UpdateListener(
                    getHeight() - mBottomEdge - draggable.getTop());
            a.addUpdateListener(listener);
        } else {
            open = true;
            lp.mOpen = open;
            // Offset to mTopEdge, e.g. top 1500 and mTopEdge 300 give -1200; dragView stops the
            // rise once the panel's bottom meets the view's bottom.
            a = ValueAnimator.ofInt(draggable.getTop(), mTopEdge - draggable.getTop())
                    .setDuration(200);
            UpdateListener listener = new UpdateListener(mTopEdge - draggable.getTop());
            a.addUpdateListener(listener);
            bottomPadding = draggable.getHeight();
        }

        final int padding = bottomPadding;
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removes itself once the end has been reported.
                animation.removeListener(this);
                if (mSlideListener != null) {
                    mSlideListener.onSlideEnd(padding, open);
                }
            }
        });

        a.start();
    }

    /**
     * Animates the panel to the closed strip without onSlide progress or onSlideEnd, then runs the
     * caller's listener. It turns handling on, sets the flag false before starting, and marks the
     * view as slid out, so further calls return early until slideIn.
     */
    public void slideOut(AnimatorListenerAdapter listener) {
        if (mSlided) {
            return;
        }

        mEnabled = true;

        mSlided = true;
        View draggable = getDraggableView();

        LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
        lp.mOpen = false;

        ValueAnimator a = ValueAnimator.ofInt(draggable.getTop(),
                getHeight() - mBottomEdge - draggable.getTop()).setDuration(200);
        UpdateListener updateListener = new UpdateListener(
                getHeight() - mBottomEdge - draggable.getTop(), true);
        a.addUpdateListener(updateListener);

        if (listener != null) {
            a.addListener(listener);
        }

        a.start();
    }

    /**
     * Acts only after slideOut; it clears the mark first and opens through smoothDrag(true), which
     * reports onSlideEnd.
     */
    public void slideIn() {
        if (!mSlided) {
            return;
        }
        mSlided = false;

        smoothDrag(true);
    }

    /**
     * Opens and closes the draggable view.
     */
    public void smoothDrag(boolean open) {
        if (!mEnabled) {
            return;
        }

        // Same targets and end report as the fling version, but chosen by the caller and skipped
        // while disabled.
        View draggable = getDraggableView();
        LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
        int bottomPadding = 0;
        ValueAnimator a;
        if (open) {
            a = ValueAnimator.ofInt(draggable.getTop(), mTopEdge - draggable.getTop())
                    .setDuration(200);
            UpdateListener updateListener = new UpdateListener(mTopEdge - draggable.getTop());
            a.addUpdateListener(updateListener);
            bottomPadding = draggable.getHeight();
        } else {
            bottomPadding = mBottomEdge;
            a = ValueAnimator.ofInt(draggable.getTop(),
                    getHeight() - mBottomEdge - draggable.getTop()).setDuration(200);
            UpdateListener listener = new UpdateListener(
                    getHeight() - mBottomEdge - draggable.getTop());
            a.addUpdateListener(listener);
        }

        // Set before the start, so getTopPadding and layout already give the target state during
        // the animation.
        lp.mOpen = open;

        final int padding = bottomPadding;
        a.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Clears the animator's listeners once the end has been handled.
                animation.removeAllListeners();
                if (mSlideListener != null) {
                    mSlideListener.onSlideEnd(padding, open);
                }
            }
        });
        a.start();
    }

    /**
     * Visible height for the stored flag, the whole panel when open and the strip when closed;
     * during an animation it is already the target value.
     */
    public int getTopPadding() {
        View draggable = getDraggableView();
        LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
        return lp.mOpen ? draggable.getHeight() : mBottomEdge;
    }

    /**
     * Flips by the stored flag, not by where the panel now sits.
     */
    public void toggle() {
        if (!mEnabled) {
            return;
        }

        View draggable = getDraggableView();
        LayoutParams lp = (LayoutParams) draggable.getLayoutParams();
        smoothDrag(!lp.mOpen);
    }

    /**
     * Spreads a fixed total offset over an animation. Each frame moves the animated fraction of
     * what remains, truncated to int, and subtracts it; at fraction 1 the rest moves. With offset
     * 100: fraction 0.3 moves 30 leaving 70, fraction 0.6 moves 42 leaving 28, fraction 1 moves
     * 28.
     */
    public class UpdateListener implements ValueAnimator.AnimatorUpdateListener {

        private float mOffset;
        /**
         * When true the moves don't trigger onSlide.
         */
        private boolean mSilentDrag;

        public UpdateListener(float offset) {
            this(offset, false);
        }

        public UpdateListener(float offset, boolean silent) {
            mOffset = offset;
            mSilentDrag = silent;
        }

        @Override
        public void onAnimationUpdate(ValueAnimator animation) {

            float progress = animation.getAnimatedFraction();
            int diff = (int) (mOffset * progress);
            dragView(diff, mSilentDrag);
            mOffset -= diff;
        }
    }

    /**
     * Clamps a move so the top stays no lower than the closed strip position and the bottom no
     * higher than the view's bottom, reports progress, then offsets the panel. With height 2000,
     * strip 200 and top 1700, a move of +300 becomes +100.
     */
    private void dragView(int diff, boolean silent) {
        View draggable = getDraggableView();
        int top = draggable.getTop();

        if (diff > 0) {
            // Moving down, towards closed
            diff = Math.min(Math.max(0, getHeight() - top - mBottomEdge), diff);
        } else {
            // Moving up, towards open
            int bottom = draggable.getBottom();
            diff = Math.max(Math.min(0, getHeight() - bottom), diff);
        }

        // Progress reflects the position before this move: 1 with the panel's bottom at the view's
        // bottom, 0 a whole scroll range below it; a range of 1000 with the bottom 500 below gives
        // 0.5.
        if (mSlideListener != null && !silent) {
            int offset = draggable.getBottom() - getHeight();
            float progress = 1f - (offset / (float) getScrollRange());
            mSlideListener.onSlide(progress);
        }
        draggable.offsetTopAndBottom(diff);
    }

    /**
     * Reuses a tracker that was not recycled, dropping its old samples.
     */
    private void initOrResetTracker() {
        if (mTracker == null) {
            mTracker = VelocityTracker.obtain();
        } else {
            mTracker.clear();
        }
    }

    /**
     * Nulled after recycling, so the next gesture obtains a new one.
     */
    private void recycleTracker() {
        if (mTracker != null) {
            mTracker.recycle();
            mTracker = null;
        }
    }

    /**
     * Below Jelly Bean the compat helper is used instead of the View method.
     */
    @Override
    public void postInvalidateOnAnimation() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            super.postInvalidateOnAnimation();
        } else {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * Every branch copies p into a new LayoutParams, so each child gets one whose open flag starts
     * as true.
     */
    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        return (p instanceof LayoutParams)
                ? new LayoutParams(p)
                : (p instanceof ViewGroup.MarginLayoutParams) ? new LayoutParams(p)
                : new LayoutParams(p);
    }

    /**
     * Only this class's LayoutParams pass, so children added with other params are converted by
     * generateLayoutParams.
     */
    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams && super.checkLayoutParams(p);
    }

    @Override
    public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new LayoutParams(getContext(), attrs);
    }

    /**
     * Custom slide view layout params.
     */
    public static class LayoutParams extends MarginLayoutParams {

        /**
         * Panel state shared by layout, save and restore, and the animations; it starts open.
         */
        private boolean mOpen = true;

        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }

    public void setSlideListener(SlideListener listener) {
        mSlideListener = listener;
    }

    /**
     * Interface that handles slide animation callbacks.
     */
    public interface SlideListener {

        /**
         * Gets the visible panel height and the open state after layout and after smoothDrag
         * animations.
         */
        void onSlideEnd(int padding, boolean open);

        /**
         * Gets progress while dragging, 1 when fully open and 0 when fully closed.
         */
        void onSlide(float progress);

        /**
         * Gets, from onMeasure, the full panel height when open or the strip height when closed.
         */
        void onHeightChange(int bottomMargin);
    }

    /**
     * Measured height, so it is set after measure even before layout.
     */
    public int getForegroundViewHeight() {
        return getDraggableView().getMeasuredHeight();
    }

    /**
     * Only the open flag is saved; mEnabled and mTopEdge are not.
     */
    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        SavedState out = new SavedState(parcelable);
        out.mOpen = ((LayoutParams) getDraggableView().getLayoutParams()).mOpen;
        return out;
    }

    /**
     * The cast expects state from onSaveInstanceState; the panel may be absent yet, so the flag is
     * applied only when it exists.
     */
    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        SavedState ss = (SavedState) state;
        super.onRestoreInstanceState(ss.getSuperState());
        View target = this.getChildAt(1);
        if (target != null) {
            ((LayoutParams) target.getLayoutParams()).mOpen = ss.mOpen;
            requestLayout();
        }
    }

    static class SavedState extends BaseSavedState {
        private boolean mOpen;

        public SavedState(Parcel source) {
            super(source);
            // Must read in the order writeToParcel writes: super state, then one byte where
            // nonzero means open.
            mOpen = source.readByte() > 0;
        }

        public SavedState(Parcelable superState) {
            super(superState);
        }

        @Override
        public void writeToParcel(Parcel out, int flags) {
            super.writeToParcel(out, flags);
            out.writeByte((byte) (mOpen ? 1 : 0));
        }

        public static final Parcelable.Creator<SavedState> CREATOR = new Parcelable.Creator<SavedState>() {
            @Override
            public SavedState createFromParcel(Parcel source) {
                return new SavedState(source);
            }

            @Override
            public SavedState[] newArray(int size) {
                return new SavedState[size];
            }
        };
    }
}
