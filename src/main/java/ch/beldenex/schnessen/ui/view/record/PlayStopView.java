/*
 * Draws a round media button whose inner figure is a play triangle, pause bars or a stop square,
 * chosen by setState. In the PLAY shape, startAnimation makes a 90° arc rotate around the rim; in
 * the STOP shape with a player attached, the arc grows with playback progress. In both cases
 * onDraw posts another invalidation for every frame it draws an arc. onLayout fills mCircleRect,
 * which the arcs use. An outer padding from the layout attributes shrinks the whole circle inside
 * the view.
 */
package ch.beldenex.schnessen.ui.view.record;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import ch.beldenex.schnessen.R;
import ch.beldenex.schnessen.ui.utils.DimenUtils;

public class PlayStopView extends View {

    public enum Shape {
        PLAY, PAUSE, STOP;
    }

    /**
     * sin 60° and sin 30°, used to place the triangle's vertices on a circle of radius contS.
     */
    public static final float SIN_PI_3 = 0.8660254f;
    public static final float SIN_PI_6 = 0.5f;

    private Paint mCirclePaint;
    private Paint mCirclePressedPaint;
    private Paint mBackgroundPaint;
    private Paint mShapePaint;
    private RectF mCircleRect;
    private Paint mProgressPaint;

    private int mOuterPadding;
    private int mPadding;
    private boolean mPressed;
    private boolean mAnimation;
    private Shape mShape = Shape.PLAY;

    /**
     * Start angle of the spinning arc in degrees; it grows by 2 each frame and is never wrapped,
     * which drawArc accepts.
     */
    private int mDeltaAnimation = 0;
    private MediaPlayer mPlayer;

    public PlayStopView(Context context) {
        super(context);
        init(null);
    }

    public PlayStopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public PlayStopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public void setPlayer(MediaPlayer player) {
        mPlayer = player;
    }

    private void init(AttributeSet attrs) {
        final float strokeWidth = DimenUtils.INSTANCE.dpToPx(2, getContext());

        mCirclePaint = new Paint();
        mCirclePaint.setStyle(Paint.Style.STROKE);
        mCirclePaint.setAntiAlias(true);
        mCirclePaint.setColor(0xffBBBBBB);
        mCirclePaint.setStrokeWidth(strokeWidth);

        mCirclePressedPaint = new Paint();
        mCirclePressedPaint.setStyle(Paint.Style.STROKE);
        mCirclePressedPaint.setAntiAlias(true);
        mCirclePressedPaint.setColor(0xffaaaaaa);
        mCirclePressedPaint.setStrokeWidth(strokeWidth * 2);

        mShapePaint = new Paint();
        mShapePaint.setAntiAlias(true);
        mShapePaint.setStyle(Paint.Style.STROKE);
        mShapePaint.setStrokeWidth(strokeWidth);
        mShapePaint.setColor(Color.WHITE);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));

        mProgressPaint = new Paint();
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
        mProgressPaint.setStyle(Paint.Style.STROKE);
        mProgressPaint.setStrokeWidth(strokeWidth);

        mPadding = (int) DimenUtils.INSTANCE.dpToPx(12, getContext());
        mCircleRect = new RectF();

        // Reads the first attribute of the PlayStopView styleable as a pixel size. It stays 0 when
        // built without attributes.
        if (attrs != null) {
            TypedArray ta = getContext().obtainStyledAttributes(attrs, R.styleable.PlayStopView);
            mOuterPadding = ta.getDimensionPixelSize(0, 0);
            ta.recycle();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            mPressed = true;
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL || event.getAction() == MotionEvent.ACTION_UP) {
            mPressed = false;
            invalidate();
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxHeightSize = 0;
        if (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST) {
            maxHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        int maxWidthSize = 0;
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            maxWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        }

        // An UNSPECIFIED side counts as 0 and the smaller side wins; the result is capped at 100
        // dp and the view is kept square.
        int maxSize = maxWidthSize > maxHeightSize ? maxHeightSize : maxWidthSize;

        int limitSize = (int) DimenUtils.INSTANCE.dpToPx(100, getContext());

        if (maxSize > limitSize) {
            maxSize = limitSize;
        }

        setMeasuredDimension(maxSize, maxSize);
    }

    public void setState(Shape state) {
        mShape = state;
        invalidate();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The arc rectangle is a square of side 2·contW, centered. Example: width 200 and outer
        // padding 10 give contW 90 and a rectangle from 10 to 190.
        int contW = getWidth() / 2 - mOuterPadding;
        int xpad = getWidth() / 2;
        int ypad = getHeight() / 2;
        mCircleRect.set(
                xpad - contW,
                ypad - contW,
                xpad + contW,
                ypad + contW);
    }

    /**
     * The arc is drawn only while the shape is PLAY; restarting resets it to 0°.
     */
    public void startAnimation() {
        mAnimation = true;
        mDeltaAnimation = 0;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    public void stopAnimation() {
        // The next frame draws no arc and posts no further invalidation, so the loop ends.
        mAnimation = false;
        ViewCompat.postInvalidateOnAnimation(this);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int contW = getWidth() / 2 - mOuterPadding;
        // The figure sits 12 dp inside the circle.
        float contS = contW - mPadding;

        int pad = getWidth() / 2;

        // Triangle with its tip at pad + contS and its back edge at pad - contS/2, slightly
        // flattened by 0.15·mPadding. Example: pad 100, contS 66 and mPadding 24 give an x range
        // of 67 to 166 and a y range of 46.44 to 153.56. pad is used for both axes, which relies
        // on the view being square.
        float shift6 = contS * SIN_PI_6;
        float shift3 = contS * SIN_PI_3 - mPadding * 0.15f;
        float left = pad - shift6;
        float top = pad - shift3;
        float right = pad + contS;
        float bottom = pad + shift3;

        // we 'cut' contours by circle
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, contW - mCirclePaint.getStrokeWidth(), mBackgroundPaint);

        if (mPressed) {
            // Placing the stroke at contW minus half its width keeps the ring's outer edge at
            // contW.
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, contW - mCirclePaint.getStrokeWidth() / 2, mCirclePressedPaint);
        } else {
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, contW - mCirclePaint.getStrokeWidth() / 2, mCirclePaint);
        }
        switch (mShape) {
            case PLAY: {
                canvas.drawLine(left, top, left, bottom, mShapePaint);
                canvas.drawLine(left, top, right, pad, mShapePaint);
                canvas.drawLine(left, bottom, right, pad, mShapePaint);

                if (mAnimation) {
                    mDeltaAnimation += 2;
                    canvas.drawArc(mCircleRect, mDeltaAnimation, 90, false, mProgressPaint);
                    ViewCompat.postInvalidateOnAnimation(this);
                }

                break;
            }
            case PAUSE: {
                // The bars sit 0.8·shift6 either side of the center, as tall as the triangle;
                // shift6 33 gives ±26.4.
                float deltaX = shift6 * 0.8f;

                float leftItem = pad - deltaX;
                canvas.drawLine(leftItem, top, leftItem, bottom, mShapePaint);
                float rightItem = pad + deltaX;
                canvas.drawLine(rightItem, top, rightItem, bottom, mShapePaint);
                break;
            }
            case STOP: {
                // Dividing by roughly √2 puts the square's corners on the circle of radius contS:
                // 66 gives a half side of 46.68.
                float squareHalfSide = contS / 1.414f;
                left = pad - squareHalfSide;
                right = pad + squareHalfSide;
                // left and right are used as both x and y coordinates, which holds only because
                // the center is pad on both axes.
                canvas.drawLine(left, left, right, left, mShapePaint);
                canvas.drawLine(left, right, right, right, mShapePaint);
                canvas.drawLine(left, left, left, right, mShapePaint);
                canvas.drawLine(right, left, right, right, mShapePaint);

                if(mPlayer != null) {
                    // Playback fraction as an angle. Position 15000 ms of 60000 ms gives 0.25, so
                    // the arc sweeps 90° clockwise from the 3 o'clock point. The loop continues
                    // for as long as the shape is STOP with a player set.
                    float percent = mPlayer.getCurrentPosition() / (float)mPlayer.getDuration();
                    float angle = percent * 360.0f;
                    canvas.drawArc(mCircleRect, 0, angle, false, mProgressPaint);
                    ViewCompat.postInvalidateOnAnimation(this);
                }
                break;
            }
        }

    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled button is drawn at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
        super.setEnabled(enabled);
        invalidate();
    }


}
