package xyz.hanks.library;

import android.app.Activity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

/**
 * Stand-in for the SmallBang burst library, which no registry here serves: a short burst (the view
 * swells and settles back) that tells the listener when it starts and ends.
 */
public class SmallBang {

    private SmallBangListener mListener;

    public static SmallBang attach2Window(Activity activity) {
        return new SmallBang();
    }

    public void setmListener(SmallBangListener listener) {
        mListener = listener;
    }

    public void bang(View view) {
        ScaleAnimation burst = new ScaleAnimation(1f, 1.3f, 1f, 1.3f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        burst.setDuration(150);
        burst.setRepeatCount(1);
        burst.setRepeatMode(Animation.REVERSE);
        burst.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                if (mListener != null) {
                    mListener.onAnimationStart();
                }
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                if (mListener != null) {
                    mListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        view.startAnimation(burst);
    }
}
