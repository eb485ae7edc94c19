/*
 * Draws a square record button: a filled circle with a microphone image, or an elapsed-time text
 * while animating, plus a translucent pulse ring that follows the recorder's loudness. onMeasure
 * derives the radii that onDraw uses, and onLayout then caps the largest pulse radius to a quarter
 * of the width of the ancestor with id viewRoot. setAnimation(true) starts a per-frame loop: each
 * onDraw reads the amplitude through calculateRadius, eases the ring toward the new target and
 * posts another invalidation, until animation is turned off. setSeconds and setRecorder only store
 * values, which the loop picks up on its next frame.
 */
package ch.beldenex.schnessen.ui.view.record;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.TextPaint;
import android.text.format.DateUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;
import androidx.core.view.ViewCompat;

import ch.beldenex.schnessen.R;
import ch.beldenex.schnessen.model.utils.VoiceRecorder;
import ch.beldenex.schnessen.ui.utils.DimenUtils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DialectRecordView extends View {

    /**
     * Floor for the loudness divider in calculateRadius, so quiet input is not scaled up to a full
     * pulse: a volume of 500 against this floor gives koef 1, the resting size.
     */
    private static final int MIN_AMPLITUDE_DIVIDER = 1000;
    /**
     * The ring may grow to twice mMinRadius, before the cap set in onLayout.
     */
    private static final float MAX_KOEF = 2;
    /**
     * Easing divisors: shrinking closes 1/5 of the gap per frame, growing closes 1/2, so the ring
     * jumps up quickly and decays slowly.
     */
    private static final int DELAY_DOWN_KOEF = 5;
    private static final int DELAY_UP_KOEF = 2;
    /**
     * Base width in dp: the contour is 1 dp and the gap between the mic circle and the resting
     * ring is 4 dp.
     */
    private static final int MIC_CONTOUR = 1;

    /**
     * Minutes, then two-digit seconds: 75 seconds prints as "1:15".
     */
    public static final String DEFAULT_TIME_FORMAT = "m:ss";

    private Paint mMicContourPaint;
    private Paint mPressedContourPaint;
    private Paint mBackgroundPaint;
    private Paint mPulsePaint;
    private Drawable mMicImage;
    private TextPaint mTextPaint;

    /**
     * Only ever set to MAX_KOEF in init.
     */
    private float mKoef;
    private float mTargetRadius;
    private float mCurrentRadius;
    private float mTextSize;
    /**
     * Set in onMeasure, then possibly lowered in onLayout.
     */
    private int mMaxRadius;
    private int mMicRadius;
    private int mPadding;
    private int mContour;

    /**
     * The loudest volume seen within the last second; it only rises, except for the reset to the
     * floor in calculateRadius.
     */
    private double mAmplitudeDivider = MIN_AMPLITUDE_DIVIDER;
    /**
     * Uptime of the last time the divider rose; -1 makes the very first check reset the divider.
     */
    private long mLastUpTime = -1;
    private boolean mPressed;

    private VoiceRecorder mRecorder;
    private boolean mAnimation;

    private int mMinRadius;

    private SimpleDateFormat mSimpleDateFormat = new SimpleDateFormat(DEFAULT_TIME_FORMAT);
    private long mSeconds = 0;

    public DialectRecordView(Context context) {
        super(context);
        init();
    }

    public DialectRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DialectRecordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from every constructor, so all paints exist before the first measure or draw.
     */
    protected void init() {
        // The time shown is a length, not a clock time, so no zone offset may shift it.
        mSimpleDateFormat.setTimeZone(TimeZone.getTimeZone("UTC"));
        mKoef = MAX_KOEF;
        mPadding = (int) DimenUtils.INSTANCE.dpToPx(MIC_CONTOUR * 4, getContext());
        mContour = (int) DimenUtils.INSTANCE.dpToPx(MIC_CONTOUR, getContext());

        mPulsePaint = new Paint();
        int fullAlphaAccent = getResources().getColor(R.color.colorPrimary);
        // Keeps the RGB of the primary color and replaces its alpha with 0x44 out of 0xff, making
        // the pulse ring translucent.
        int colorAccent = 0x00ffffff & fullAlphaAccent;
        int resultColor = 0x44000000 | colorAccent;
        mPulsePaint.setColor(resultColor);
        mPulsePaint.setAntiAlias(true);
        mPulsePaint.setStyle(Paint.Style.STROKE);

        mMicContourPaint = new Paint();
        mMicContourPaint.setColor(Color.LTGRAY);
        mMicContourPaint.setStyle(Paint.Style.STROKE);
        mMicContourPaint.setStrokeWidth(DimenUtils.INSTANCE.dpToPx(2, getContext()));
        mMicContourPaint.setAntiAlias(true);

        mPressedContourPaint = new Paint();
        mPressedContourPaint.setColor(0xffaaaaaa);
        mPressedContourPaint.setStyle(Paint.Style.STROKE);
        mPressedContourPaint.setStrokeWidth(DimenUtils.INSTANCE.dpToPx(4, getContext()));
        mPressedContourPaint.setAntiAlias(true);

        mBackgroundPaint = new Paint();
        mBackgroundPaint.setAntiAlias(true);
        mBackgroundPaint.setColor(fullAlphaAccent);
        // In the layout preview the drawable is not loaded; every later use of mMicImage is
        // guarded by the same edit-mode check.
        if (!isInEditMode()) {
            mMicImage = ContextCompat.getDrawable(getContext(), R.drawable.icon_rec);
        }
        mTextPaint = new TextPaint();
        mTextSize = DimenUtils.INSTANCE.spToPx(30, getContext());
        mTextPaint.setTextSize(mTextSize);
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setAntiAlias(true);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
        int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
        int maxHeightSize = 0;
        // An UNSPECIFIED dimension counts as 0. Because the smaller side wins, width 300 EXACTLY
        // with an unspecified height measures to 0.
        if (heightSpecMode == MeasureSpec.EXACTLY || heightSpecMode == MeasureSpec.AT_MOST) {
            maxHeightSize = MeasureSpec.getSize(heightMeasureSpec);
        }
        int maxWidthSize = 0;
        if (widthSpecMode == MeasureSpec.EXACTLY || widthSpecMode == MeasureSpec.AT_MOST) {
            maxWidthSize = MeasureSpec.getSize(widthMeasureSpec);
        }

        int maxSize = maxWidthSize > maxHeightSize ? maxHeightSize : maxWidthSize;

        int limitSize = (int) DimenUtils.INSTANCE.dpToPx(100, getContext());

        if (maxSize > limitSize) {
            maxSize = limitSize;
        }

        setMeasuredDimension(maxSize, maxSize);

        // Half the side length, used both as the center and as the outer radius. Example: 100 dp
        // at density 2 is 200 px, so this is 100; with no top padding mMicRadius is 100,
        // mMinRadius 108 and mMaxRadius 216.
        int height = getMeasuredHeight() / 2;

        mMicRadius = height - getPaddingTop();
        mMinRadius = mMicRadius + mPadding;

        mMaxRadius = (int) (mMinRadius * mKoef);

        // The image is inset three paddings inside the mic circle: 100 - 24 = 76, so its bounds
        // run from 24 to 176.
        int radius = (mMicRadius - mPadding * 3);

        if (!isInEditMode()) {
            mMicImage.setBounds(height - radius, height - radius, height + radius, height + radius);
        }
    }

    /**
     * Restarting puts the ring back at the mic edge, so it grows from there. The invalidation
     * starts the frame loop in onDraw.
     */
    public void setAnimation(boolean animation) {
        mAnimation = animation;
        if (mAnimation) {
            mCurrentRadius = mMinRadius;
        }
        invalidate();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The pressed flag only changes the contour paint; click handling is left to the
        // superclass.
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
    protected void onDraw(Canvas canvas) {
        // The view is square after onMeasure, so the same value serves as the x and y center.
        float center = getHeight() / 2;
        canvas.drawCircle(center, center, mMicRadius, mBackgroundPaint);
        // The layout preview shows the ring at its full maximum size, without polling a recorder.
        if (isInEditMode()) {
            final int strokeWidth = mMaxRadius - mMicRadius - mContour;
            mPulsePaint.setStrokeWidth(strokeWidth);
            canvas.drawCircle(center, center, mMicRadius + strokeWidth / 2, mPulsePaint);
            canvas.drawCircle(center, center, mMicRadius, mMicContourPaint);
            if (!isInEditMode()) {
                mMicImage.draw(canvas);
            }
        }

        if (mAnimation || isInEditMode()) {
            // Seconds become a Date measured from the epoch and formatted in UTC. 'm' is
            // minute-of-hour, so 3600 seconds prints as "0:00".
            final String text = mSimpleDateFormat.format(new Date(mSeconds * DateUtils.SECOND_IN_MILLIS));

            float textWidth = mTextPaint.measureText(text);
            // A baseline a third of the text size below the center roughly centers the digits
            // vertically.
            float baselineOffset = mTextPaint.getTextSize() / 3;

            canvas.drawText(text, center - textWidth / 2, baselineOffset + center, mTextPaint);
        }

        // The time text takes the place of the icon while animating.
        if (!mAnimation && !isInEditMode()) {
            mMicImage.draw(canvas);
        }

        if (isInEditMode()) {
            return;
        }

        if (mAnimation) {
            calculateRadius();

            // Example: current 60 and target 40 gives 56; current 40 and target 60 gives 50.
            if (mCurrentRadius > mTargetRadius) {
                mCurrentRadius = mCurrentRadius - (mCurrentRadius - mTargetRadius) / DELAY_DOWN_KOEF;
            } else if (mCurrentRadius < mTargetRadius) {
                mCurrentRadius = mCurrentRadius + (-mCurrentRadius + mTargetRadius) / DELAY_UP_KOEF;
            }

            // Drawn at the band's midpoint radius, the stroke fills from mMicRadius out to
            // mCurrentRadius - mContour.
            final float strokeWidth = mCurrentRadius - mMicRadius - mContour;
            mPulsePaint.setStrokeWidth(strokeWidth);

            canvas.drawCircle(center, center, mMicRadius + strokeWidth / 2, mPulsePaint);

            // Keeps the loop running; it stops only when onDraw runs with mAnimation false.
            ViewCompat.postInvalidateOnAnimation(this);
        }

        // Drawn last, over the ring's inner edge. The circle is inset by half the normal stroke so
        // that stroke lies inside mMicRadius; the thicker pressed stroke uses the same center
        // line.
        if (mPressed) {
            canvas.drawCircle(center, center, mMicRadius - mMicContourPaint.getStrokeWidth() / 2, mPressedContourPaint);
        } else {
            canvas.drawCircle(center, center, mMicRadius - mMicContourPaint.getStrokeWidth() / 2, mMicContourPaint);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The walk up the hierarchy needs an ancestor with id viewRoot.
        if (changed && !isInEditMode()) {
            // limit the pulse radius to a quarter of the root view's width
            View parent = (View) getParent();
            while (parent.getId() != R.id.viewRoot) {
                parent = (View) parent.getParent();
            }
            // Example: a root 1080 px wide gives 270, so a max radius of 216 stays as it is.
            int width = parent.getWidth() / 4;
            mMaxRadius = mMaxRadius <= width ? mMaxRadius : width;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * Sets the pulse target to between mMinRadius and twice that, at most mMaxRadius. volume is the
     * square root of the recorder amplitude. The divider is the loudest volume seen recently, never
     * below 1000. koef = 2·volume/divider, clamped to [1, 2]. Example: amplitude 4,000,000 gives
     * volume 2000, which raises the divider to 2000, so koef is 2. A following amplitude of
     * 1,000,000 gives volume 1000, so koef is 1. Anything under half the recent peak rests at
     * mMinRadius.
     */
    private void calculateRadius() {
        // With no recorder the ring rests at the mic edge plus padding.
        if (getRecorder() == null) {
            mTargetRadius = mMinRadius;
        } else {
            double amplitude = getRecorder().getAmplitude();

            double volume = Math.sqrt(amplitude);

            // reset maximum amplitude divider after 1 sec.
            if (SystemClock.uptimeMillis() - mLastUpTime > DateUtils.SECOND_IN_MILLIS) {
                mAmplitudeDivider = MIN_AMPLITUDE_DIVIDER;
            }

            if (mAmplitudeDivider < volume) {
                mAmplitudeDivider = volume;
                mLastUpTime = SystemClock.uptimeMillis();
            }

            double koef = (volume / mAmplitudeDivider) * 2;

            if (koef > 2) {
                koef = 2;
            }

            if (koef < 1) {
                koef = 1;
            }

            // After onLayout's cap, mMaxRadius can be below twice mMinRadius and then limits loud
            // input.
            mTargetRadius = (float) Math.min(mMinRadius * koef, mMaxRadius);
        }
    }

    @Override
    public void setEnabled(boolean enabled) {
        // A disabled button is drawn at half opacity.
        setAlpha(enabled ? 1f : 0.5f);
        super.setEnabled(enabled);
        invalidate();
    }

    public VoiceRecorder getRecorder() {
        return mRecorder;
    }

    public void setRecorder(VoiceRecorder recorder) {
        mRecorder = recorder;
    }

    public void setSeconds(long seconds) {
        // Takes no invalidation; the new time shows on the next frame of the animation loop.
        mSeconds = seconds;
    }

    public void setTimeFormat(String format) {
        // Only the pattern changes; the UTC zone set in init is kept.
        mSimpleDateFormat.applyPattern(format);
    }

}
