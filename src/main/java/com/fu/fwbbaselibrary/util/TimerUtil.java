/*
 * Runs a repeating callback on the handler's thread, driven by one java.util.Timer per schedule
 * call. Each timer firing posts its Wrapper to the shared InternalHandler. The handler passes the
 * listener a running tick count and cancels that timer once the listener returns true. The handler
 * binds to the Looper of the thread that first loads TimerUtil, so that thread needs one.
 */
package com.fu.fwbbaselibrary.util;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class TimerUtil {

    static InternalHandler handler = new InternalHandler();

    /**
     * delay and internal are milliseconds for Timer.schedule. Each call gets its own Timer and its
     * own tick count.
     */
    public static void schedual(long delay, long internal, final TimerListener listener) {
        final Wrapper wrapper = new Wrapper();
        wrapper.listener = listener;

        wrapper.timer.schedule(new TimerTask() {
            Wrapper wrapper;

            // Hands the wrapper into the anonymous task and returns it, so it can be built and
            // scheduled in one expression.
            public TimerTask setParam(Wrapper _wrapper) {
                this.wrapper = _wrapper;
                return this;
            }

            @Override
            public void run() {
                Message message = new Message();
                message.obj = wrapper;
                handler.sendMessage(message);
            }
        }.setParam(wrapper), delay, internal);
    }

    static class Wrapper {
        final Timer timer = new Timer();
        TimerListener listener;
        int tick;
        boolean ended;
    }


    static class InternalHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            Wrapper wrapper = (Wrapper) msg.obj;
            // Ticks start at 0; returning true cancels the timer, and messages that are already
            // queued are then dropped.
            if (wrapper.ended) return;
            boolean end = wrapper.listener.onInternal(wrapper.tick);
            if (end) {
                wrapper.ended = true;
                wrapper.timer.cancel();
            }
            wrapper.tick++;
        }

    }

    public interface TimerListener {
        boolean onInternal(int tick);
    }
}
