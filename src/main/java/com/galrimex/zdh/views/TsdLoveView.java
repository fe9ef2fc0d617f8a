package com.galrimex.zdh.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.galrimex.zdh.R;

import java.util.Random;

import timber.log.Timber;

/**
 * Layout that turns raw touch events into single and double taps. A double tap drops a heart image
 * at the touch point, animates it for 1200 ms, then removes it.
 */
public class TsdLoveView extends RelativeLayout {


    /**
     * Timing values are in milliseconds. The distance value is in pixels and applies to each axis
     * separately, not to the straight-line distance.
     */
    private static final int MAX_INTERVAL_FOR_CLICK = 250;
    private static final int MAX_DOUBLE_CLICK_INTERVAL = 500;
    private static final int MAX_DISTANCE_FOR_CLICK = 100;
    private Context mContext;
    float[] rotationAngles = {-30f, -20f, 0f, 20f, 30f};
    int mDownX = 0;
    int mDownY = 0;
    int mTempX = 0;
    int mTempY = 0;
    // use for the double click
    // whether wait for the up event, only if the up event coming, the option can execute.
    boolean mIsWaitUpEvent = false;
    // whether wait for the second click, only if the up event coming and wait a short time for the second click, the option can execute.
    boolean mIsWaitDoubleClick = false;

    public TsdLoveView(Context context) {
        super(context);
        this.mContext = context;
    }

    public TsdLoveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
    }

    public TsdLoveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.mContext = context;
    }

    /**
     * Events other than DOWN go to the base class unless a press is still pending, so long presses
     * and cancelled drags get the default handling.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        //only handle the event ourselves if it is a down event or a down event is waiting for its up event
        if (!mIsWaitUpEvent && event.getAction() != MotionEvent.ACTION_DOWN) {
            return super.onTouchEvent(event);
        }

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mDownX = (int) event.getX();
                mDownY = (int) event.getY();
                // The timer posted next clears this flag after 250 ms. A press held longer than
                // that is ignored, and its MOVE and UP fall through to the base class.
                mIsWaitUpEvent = true;
                //set a timer for the up event,if it doesn't come a up event,it will execute the runnable mTimerForUpEvent
                postDelayed(mTimerForUpEvent, MAX_INTERVAL_FOR_CLICK);
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                mTempX = (int) event.getX();
                mTempY = (int) event.getY();
                // Moving more than 100 px on either axis cancels the press. For example, dx 120
                // and dy 0 cancels even though dy is small.
                if (Math.abs(mTempX - mDownX) > MAX_DISTANCE_FOR_CLICK || Math.abs(mTempY - mDownY) > MAX_DISTANCE_FOR_CLICK) {
                    //too far,so it's not a click event
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                    Timber.d("The move distance too far:cancel the click");
                }
                break;
            }
            case MotionEvent.ACTION_UP: {
                mTempX = (int) event.getX();
                mTempY = (int) event.getY();
                // UP within 100 px of DOWN on both axes counts as a click. The event is still
                // passed to the base class, whose result is returned.
                if (Math.abs(mTempX - mDownX) <= MAX_DISTANCE_FOR_CLICK && Math.abs(mTempY - mDownY) <= MAX_DISTANCE_FOR_CLICK) {
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                    //call the onSingleClick function
                    onSingleClick(event);
                    return super.onTouchEvent(event);
                } else {
                    //too far,so it's not a click event
                    mIsWaitUpEvent = false;
                    removeCallbacks(mTimerForUpEvent);
                    Timber.d("The touch down and up distance too far:cancel the click");
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL: {
                //the touch was cancelled,so reset the state
                mIsWaitUpEvent = false;
                removeCallbacks(mTimerForUpEvent);
                Timber.d("The touch cancel state:cancel the click");
                break;
            }
            default: {
                Timber.d("irrelevant MotionEvent state:" + event.getAction());
                break;
            }
        }

        // Returning true for DOWN keeps this view as the target of the rest of the gesture;
        // otherwise the MOVE and UP handled above would not arrive.
        return true;
    }


    /**
     * Runs 250 ms after DOWN. It only drops the pending press and never reports a click.
     */
    Runnable mTimerForUpEvent = () -> {
        if (mIsWaitUpEvent) {
            Timber.d("The mTimerForUpEvent has executed, so set the mIsWaitUpEvent as false");
            //up event doesn't come,so is not a click event
            mIsWaitUpEvent = false;
        } else {
            Timber.d("The mTimerForUpEvent has executed, mIsWaitUpEvent is false,so do nothing");
        }
    };

    /**
     * Runs 500 ms after a first click. After it, the next click counts as a new first click rather
     * than a double tap.
     */
    Runnable mTimerForSecondClick = () -> {
        if (mIsWaitDoubleClick) {
            Timber.d("The mTimerForSecondClick has executed,so as a singleClick");
            //so is a single click
            mIsWaitDoubleClick = false;
        } else {
            Timber.d("The mTimerForSecondClick has executed, the doubleclick has executed ,so do thing");
        }
    };

    /**
     * the method of the single click event, set the related logic for the single click
     *
     * @param event the MotionEvent of this single click
     */
    public void onSingleClick(MotionEvent event) {
        // A second click within 500 ms of the first is treated as a double tap.
        if (mIsWaitDoubleClick) {
            //If the first click event plus a click event comes within 500ms, it is considered a double click,
            // so we need to call the double click logic and reset the status of the waiting double click.
            onDoubleClick(event);
            //reset the double click
            mIsWaitDoubleClick = false;
            //disallow mTimerForSecondClick if it do not execute
            removeCallbacks(mTimerForSecondClick);
        } else {
            // The single-click callback fires right away rather than after the 500 ms window, so a
            // double tap reports onSingleClick and then onDoubleClick.
            mIsWaitDoubleClick = true;
            postDelayed(mTimerForSecondClick, MAX_DOUBLE_CLICK_INTERVAL);
            //the single click event

            if (onClickCallback != null) {
                onClickCallback.onSingleClick();
            }
        }
    }

    /**
     * the method of the double click event, set the related logic for the double click
     *
     * @param event the MotionEvent of this double click
     */
    public void onDoubleClick(MotionEvent event) {
        //do the logic for the double lick
        Timber.d("we can do sth for double click here");
        // The heart is placed using the coordinates of the second tap.
        addLove(event);
        if (onClickCallback != null) {
            onClickCallback.onDoubleClick();
        }
    }

    /**
     * add the love to the relativelayout,show the animation of the adding icon
     *
     * @param event the MotionEvent of this double click for getting the x and y
     * @return the TsdLoveView itself for the chain call
     */
    public TsdLoveView addLove(MotionEvent event) {

        ImageView loveView = new ImageView(mContext);
        // The heart is 300 x 300 px, centred horizontally on the tap with its bottom edge at the
        // tap. For example, a tap at (400, 900) gives left 250 and top 600.
        LayoutParams layoutParams = new LayoutParams(300, 300);
        layoutParams.leftMargin = (int) event.getX() - 150;
        layoutParams.topMargin = (int) event.getY() - 300;
        loveView.setImageDrawable(getResources().getDrawable(R.mipmap.tsd_case_like_checked));
        loveView.setLayoutParams(layoutParams);
        addView(loveView);
        //do some animations
        AnimatorSet senecessAnimatorSet = new AnimatorSet();
        // Timeline: 0–100 ms it shrinks from 2.0 to 0.9 and fades in; 150–200 ms it grows to 1.0;
        // from 400 ms it rises 600 px over 800 ms, fades out over 300 ms and grows to 3.0 over 700
        // ms. The rotation has zero duration, and nextInt(4) picks only one of the first four
        // angles: -30, -20, 0 or 20.
        senecessAnimatorSet.play(scale(loveView, "scaleX", 2.0f, 0.9f, 100, 0))
                .with(scale(loveView, "scaleY", 2.0f, 0.9f, 100, 0))
                .with(rotation(loveView, 0, 0, rotationAngles[new Random().nextInt(4)]))
                .with(alpha(loveView, 0f, 1.0f, 100, 0))
                .with(scale(loveView, "scaleX", 0.9f, 1.0f, 50, 150))
                .with(scale(loveView, "scaleY", 0.9f, 1.0f, 50, 150))
                .with(translationY(loveView, 0f, -600f, 800, 400))
                .with(alpha(loveView, 1.0f, 0.0f, 300, 400))
                .with(scale(loveView, "scaleX", 1.0f, 3.0f, 700, 400))
                .with(scale(loveView, "scaleY", 1.0f, 3.0f, 700, 400));
        //start the animation
        senecessAnimatorSet.start();
        // The listener is added after start() but still receives the end, which comes on a later
        // frame. Each heart view is removed once its whole set finishes.
        senecessAnimatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // remove the view that is no longer needed
                removeViewInLayout(loveView);
            }
        });

        // Returns this so calls can be chained.
        return this;
    }

    /**
     * set the scale animation for the view
     *
     * @param target        the target view for doing the animation
     * @param propertyName  the ObjectAnimator propertyName for doing the animation
     * @param startValue    the startValue for the animator
     * @param endValue      the endValue for the animator
     * @param duration      the duration of doing the animation
     * @param delayTime     the delay time before doing the animation
     * @return              the ObjectAnimator witch has set
     */
    public static ObjectAnimator scale(View target, String propertyName, float startValue, float endValue, long duration, long delayTime) {
        // propertyName can be any float property of the target, not only a scale.
        ObjectAnimator scaleX_0 = ObjectAnimator.ofFloat(target, propertyName, startValue, endValue);
        scaleX_0.setInterpolator(new LinearInterpolator());
        scaleX_0.setStartDelay(delayTime);
        scaleX_0.setDuration(duration);
        return scaleX_0;
    }

    /**
     * set the translation animation for the view
     *
     * @param target        the target view for doing the animation
     * @param startValue    the startValue for the animator
     * @param endValue      the endValue for the animator
     * @param duration      the duration of doing the animation
     * @param delayTime     the delay time before doing the animation
     * @return              the ObjectAnimator witch has set
     */
    public static ObjectAnimator translationX(View target, float startValue, float endValue, long duration, long delayTime) {
        ObjectAnimator translationX = ObjectAnimator.ofFloat(target, "translationX", startValue, endValue);
        translationX.setInterpolator(new LinearInterpolator());
        translationX.setStartDelay(delayTime);
        translationX.setDuration(duration);
        return translationX;
    }

    /**
     * set the translation animation for the view
     *
     * @param target        the target view for doing the animation
     * @param startValue    the startValue for the animator
     * @param endValue      the endValue for the animator
     * @param duration      the duration of doing the animation
     * @param delayTime     the delay time before doing the animation
     * @return              the ObjectAnimator witch has set
     */
    public static ObjectAnimator translationY(View target, float startValue, float endValue, long duration, long delayTime) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "translationY", startValue, endValue);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(delayTime);
        translationY.setDuration(duration);
        return translationY;
    }

    /**
     * set the alpha animation for the view
     *
     * @param target        the target view for doing the animation
     * @param startValue    the startValue for the animator
     * @param endValue      the endValue for the animator
     * @param duration      the duration of doing the animation
     * @param delayTime     the delay time before doing the animation
     * @return              the ObjectAnimator witch has set
     */
    public static ObjectAnimator alpha(View target, float startValue, float endValue, long duration, long delayTime) {
        ObjectAnimator translationY = ObjectAnimator.ofFloat(target, "alpha", startValue, endValue);
        translationY.setInterpolator(new LinearInterpolator());
        translationY.setStartDelay(delayTime);
        translationY.setDuration(duration);
        return translationY;
    }

    /**
     * set the rotation animation for the view
     *
     * @param target        the target view for doing the animation
     * @param duration      the duration of doing the animation
     * @param delayTime     the delay time before doing the animation
     * @param value         the values for the animator
     * @return              the ObjectAnimator witch has set
     */
    public static ObjectAnimator rotation(View target, long duration, long delayTime, float... value) {
        // With a single value, the animation runs from the current rotation to that value.
        ObjectAnimator rotaViewAnimator = ObjectAnimator.ofFloat(target, "rotation", value);

        rotaViewAnimator.setDuration(duration);
        rotaViewAnimator.setStartDelay(delayTime);
        // The identity interpolator is equivalent to a linear one.
        rotaViewAnimator.setInterpolator(input -> input);
        return rotaViewAnimator;
    }

    public interface OnTsdLoveCallback {
        void onDoubleClick();

        void onSingleClick();
    }

    /**
     * May be null; both call sites check before calling it.
     */
    public OnTsdLoveCallback onClickCallback;

    /**
     * set the OnTsdLoveCallback to the view
     *
     * @param onClickCallback the OnTsdLoveCallback of the view
     */
    public void setOnTsdLoveCallback(OnTsdLoveCallback onClickCallback) {
        this.onClickCallback = onClickCallback;
    }
}
