package com.quanovio.mobile.vrms5.conference.util;

import android.os.CountDownTimer;

/**
 * Join time-out: when the count ends, tells the callbacks whether any join outcome arrived
 * (setJoinConference) in the meantime.
 */
public class ConferenceTimer extends CountDownTimer {

    public interface ConferenceTimerCallbacks {
        void onTimerFinish(boolean isJoinConference);
    }

    private ConferenceTimerCallbacks mCallbacks;
    private boolean isJoinConference;

    public ConferenceTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    public void setCallbacks(ConferenceTimerCallbacks callbacks) {
        mCallbacks = callbacks;
    }

    /**
     * Counts only if called before the count ends; false until then.
     */
    public void setJoinConference(boolean isJoin) {
        isJoinConference = isJoin;
    }

    @Override
    public void onTick(long millisUntilFinished) {
    }

    @Override
    public void onFinish() {
        // setCallbacks must have been called before the count ends, or this throws a
        // NullPointerException.
        mCallbacks.onTimerFinish(isJoinConference);
    }
}
