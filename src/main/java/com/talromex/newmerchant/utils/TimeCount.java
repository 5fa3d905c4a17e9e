package com.talromex.newmerchant.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown on the "get verification code" button: while it runs the button shows the seconds
 * left and cannot be tapped; when it ends the button can request a code again.
 */
public class TimeCount extends CountDownTimer {

    private final TextView button;

    /**
     * @param millisInFuture    length of the countdown, e.g. 60000
     * @param countDownInterval time between ticks, e.g. 1000
     * @param button            the view that shows the countdown
     */
    public TimeCount(long millisInFuture, long countDownInterval, TextView button) {
        super(millisInFuture, countDownInterval);
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Disabled on every tick, so the button stays locked even if something enables it in
        // between.
        button.setClickable(false);
        button.setEnabled(false);
        // Integer division rounds down, so the first tick of a 60000 countdown can show 59.
        button.setText(millisUntilFinished / 1000 + "秒后重新获取");
    }

    @Override
    public void onFinish() {
        button.setText("重新获取验证码");
        button.setClickable(true);
        button.setEnabled(true);
    }
}
