/*
 * Runs a 60-second countdown for a verification-code control: a background thread sleeps one
 * second per tick and posts the remaining seconds to a Handler. The Handler writes "Ns" into the
 * TextView or Button given at construction and disables it, then restores "获取验证码" and clickability
 * when 0 arrives. setStopTime(true) makes the thread post 0 and quit; nothing clears the flag, so
 * a later startTime ends at once.
 */
package com.fenmevo.tool;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.Button;
import android.widget.TextView;

/**
 * 动态更新界面倒计时
 */

public class UpdateCountTime {
    private static final int HANDLER_SUCCESS = 200;
    private TextView mView;
    private Button btnView;
    private Context context;
    private Boolean stopTime = false;

    public UpdateCountTime(Context context, TextView textView) {
        this.context = context;
        this.mView = textView;
    }

    public UpdateCountTime(Context context, Button button) {
        this.context = context;
        this.btnView = button;
    }

    public void startTime() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // i runs from 0 to 60, posting 60 down to 0, so there are 61 messages and the
                // label returns after about 61 seconds.
                for (int i = 0; i <= 60; ) {
                    // The flag is checked before each sleep, so after a stop request one more tick
                    // can still post before 0 is sent.
                    if (stopTime) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("time", 0);
                        Message msg = new Message();
                        msg.setData(bundle);
                        msg.what = HANDLER_SUCCESS;
                        mHandler.sendMessage(msg);
                        return;
                    } else {
                        try {
                            Thread.sleep(1000);
                            Bundle bundle = new Bundle();
                            bundle.putInt("time", 60 - i);
                            Message msg = new Message();
                            msg.setData(bundle);
                            msg.what = HANDLER_SUCCESS;
                            mHandler.sendMessage(msg);
                            // Only a completed sleep advances i; an interrupt skips the increment
                            // and the same value is retried.
                            i++;
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }).start();
    }

    public void setStopTime(boolean stopTime) {
        this.stopTime = stopTime;
    }

    /**
     * The no-argument Handler binds to the Looper of the thread constructing this object, so it
     * must be built on a thread with a Looper, normally the main thread that owns the views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HANDLER_SUCCESS) {
                Bundle data = msg.getData();
                int timer = data.getInt("time");
                if (timer == 0) {
                    // A null mView means the Button constructor was used.
                    if (mView == null) {
                        btnView.setText("获取验证码");
                        btnView.setClickable(true);
                    } else {
                        mView.setText("获取验证码");
                        mView.setClickable(true);
                    }
                } else {
                    if (mView == null) {
                        btnView.setText(timer + "s");
                        btnView.setClickable(false);
                    } else {
                        mView.setText(timer + "s");
                        mView.setClickable(false);
                    }
                }
            }
        }
    };
}
