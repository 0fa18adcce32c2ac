/*
 * Pops a view in and back out. startAnimation shows a GONE view with the "in" animation, and the
 * listener set by setAnimationView plays the "out" animation and hides the view when "in" ends.
 * setAnimationView must be called before startAnimation, which uses mView without a null check.
 */
package com.quanovio.mobile.vrms5.conference.ui.animation;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.quanovio.mobile.vrms5.conference.R;

public class PiyoAnimation {
    private View mView;
    private Animation inAnimation;
    private Animation outAnimation;

    public PiyoAnimation(Context context) {
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.vrms5_piyo_out);
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.vrms5_piyo_in);
    }

    public void setAnimationView(View view) {
        mView = view;

        // The listener is attached to the shared inAnimation, so a later setAnimationView call
        // replaces it and retargets the whole cycle to the new view.
        inAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }

            @Override
            public void onAnimationEnd(Animation animation) {
                // If something hid the view while the "in" animation ran, the "out" step is
                // skipped.
                if (outAnimation != null
                        && mView.getVisibility() == View.VISIBLE) {
                    mView.startAnimation(outAnimation);
                    mView.setVisibility(View.GONE);
                }
            }
        });
    }

    public void startAnimation() {
        // Only a GONE view starts the cycle, so calls made while the view is VISIBLE, including
        // during the "in" animation, do not restart it.
        if (mView.getVisibility() == View.GONE) {
            mView.startAnimation(inAnimation);
            mView.setVisibility(View.VISIBLE);
        }
    }

}
