/*
 * Counts down seconds, calling the listener once per second with the time left. startTimer posts a
 * Runnable one second ahead, and that Runnable sends a message. The handler decrements totalTime
 * and posts the next tick while time remains, so the listener gets 0 once at the end. stopTimer
 * removes the pending tick.
 */
package com.fenrofen.becheery.utils;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class TimerHandler {
    private int totalTime = 60;
    private Handler handler = null;
    private OnUpdateTimeListener listener;

    public TimerHandler(int time, OnUpdateTimeListener listener) {
        this.listener = listener;
        // Zero or negative time keeps the default of 60.
        if (time > 0)
            this.totalTime = time;
        init();
    }

    public interface OnUpdateTimeListener {
        void onUpdate(int second);
    }

    private void sendTickMessage() {
        handler.sendEmptyMessage(1);
    }

    @SuppressLint("HandlerLeak")
    private void init() {
        try {
            if (!isMainThread()) {
                Looper.prepare();
            }

        } catch (Exception ignored) {
            ignored.printStackTrace();
        }

        // Handler() binds to the current thread's looper, so listener calls run on the thread that
        // built this object.
        handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                super.handleMessage(msg);
                if (totalTime > 0) {
                    totalTime--;
                    sendToNext();
                }
                if (listener != null)
                    listener.onUpdate(totalTime);
            }
        };
    }

    private boolean isMainThread() {
        return Looper.getMainLooper().getThread() == Thread.currentThread();
    }

    private Runnable timerRun = this::sendTickMessage;

    private void sendToNext() {
        handler.postDelayed(timerRun, 1000);
    }

    public void startTimer() {
        sendToNext();
    }

    public void stopTimer() {
        handler.removeCallbacks(timerRun);
    }


}
