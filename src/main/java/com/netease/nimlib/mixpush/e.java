/*
 * Runs mix-push enable and disable requests one at a time, in the order they were queued. enqueue
 * adds a Task and posts a drain step to the handler. The drain step starts the head task only when
 * none is in flight. Every path of a task ends in complete(code), which reports the code to the
 * task's callback, clears current and posts another drain step. The codes used are 1 when not
 * logged in, 2 when the type is unsupported, 200 on success, 408 on timeout or request exception,
 * and 500 for any other failure.
 */
package com.netease.nimlib.mixpush;

import android.os.Handler;

import com.netease.nimlib.b.e_2;
import com.netease.nimlib.d_2;
import com.netease.nimlib.h.j;
import com.netease.nimlib.mixpush.c.c;
import com.netease.nimlib.sdk.ResponseCode;
import com.netease.nimlib.sdk.StatusCode;

import java.util.LinkedList;
import java.util.Queue;

final class e {

    /**
     * One queued request: enable picks the enable or the disable path, and callback receives the
     * result code through a(code).b() in complete.
     */
    final class Task {
        final boolean enable;
        final j callback;

        public Task(boolean enable, j callback) {
            this.enable = enable;
            this.callback = callback;
        }
    }

    /**
     * Holds the shared instance, which is created when Holder is first loaded.
     */
    static final class Holder {
        public static final e INSTANCE = new e();
    }

    /**
     * Pending tasks in FIFO order; current is the task in flight and is null while idle, so at
     * most one task runs at a time.
     */
    private Queue<Task> queue = new LinkedList<>();

    private Task current;

    /**
     * Created on the first scheduleNext call and reused after that.
     */
    private Handler handler;

    /**
     * Only posts a drain step, so extra calls cost just a step that does nothing while a task is
     * in flight or the queue is empty.
     */
    private void scheduleNext() {
        if (handler == null) {
            handler = com.netease.nimlib.c.a.a.b(com.netease.nimlib.b_2.c());
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                // If enqueue runs while a task is in flight, its step returns here; the later
                // complete call posts again and picks up the waiting task.
                if (current == null && !queue.isEmpty()) {
                    current = queue.poll();
                    // 鉴权是否通过
                    if (d_2.e() != StatusCode.LOGINED) {
                        com.netease.nimlib.i.a_2.j((current.enable ? "enable" : "disable") + " mix push failed, reason: offline");
                        complete(1);
                    } else {
                        // The type read here is used both to build the request and to update the
                        // local cache.
                        final int mixType = c_2.c();
                        if (current.enable) {
                            com.netease.nimlib.i.a_2.k("enable mix push begin...");
                            // A type of 0 is treated as unsupported and ends the task with code 2
                            // without sending any request.
                            if (mixType == 0) {
                                com.netease.nimlib.i.a_2.j("enable mix push failed, reason: unsupport");
                                complete(2);
                            } else {
                                // The push info is sent only after this first request reports a
                                // result; onException ends the task instead.
                                c.a(com.netease.nimlib.b_2.c(), mixType, new c.b() {
                                    @Override
                                    public void onRequestResult(final String request) {
                                        // The token is read only now, after the request result,
                                        // and is sent with an empty third field.
                                        final String token = a_2.c(mixType);
                                        final com.netease.nimlib.mixpush.b.a pushInfo = new com.netease.nimlib.mixpush.b.a(mixType, token, "");
                                        e_2.a().a(new com.netease.nimlib.b.c.d.a(pushInfo) {
                                            @Override
                                            public void onResult(int code, String result, Throwable exception) {
                                                if (code == ResponseCode.RES_SUCCESS) {
                                                    // On success the token and type are cached only
                                                    // after the result is passed on, then the task ends
                                                    // with 200.
                                                    com.netease.nimlib.mixpush.a.b.a(pushInfo, result);

                                                    // 更新本地缓存
                                                    a_2.a(token);
                                                    a_2.b(mixType);

                                                    com.netease.nimlib.i.a_2.k("enable mix push success, type: " + mixType);
                                                    complete(200);
                                                } else if (code == ResponseCode.RES_ETIMEOUT) {
                                                    com.netease.nimlib.i.a_2.j("enable mix push timeout");
                                                    complete(408);
                                                } else {
                                                    com.netease.nimlib.i.a_2.j("enable mix push failed, code:" + code);
                                                    complete(500);
                                                }
                                            }
                                        });
                                    }

                                    @Override
                                    public void onException() {
                                        // A failed request ends with 408, the same code as a
                                        // server timeout.
                                        com.netease.nimlib.i.a_2.j("enable mix push failed, reason: request dcs address");
                                        complete(408);
                                    }
                                });
                            }
                        } else {
                            com.netease.nimlib.i.a_2.k("disable mix push begin...");
                            // 解绑
                            final String token = a_2.c(mixType);
                            final com.netease.nimlib.mixpush.b.a pushInfo = new com.netease.nimlib.mixpush.b.a(mixType, token, "");
                            e_2.a().a(new com.netease.nimlib.b.c.d.a(pushInfo) {
                                @Override
                                public void onResult(int code, String result, Throwable exception) {
                                    if (code == ResponseCode.RES_SUCCESS) {
                                        com.netease.nimlib.mixpush.a.b.a(pushInfo, result);
                                        a_2.d(mixType);

                                        com.netease.nimlib.i.a_2.k("disable mix push success, type: " + mixType);
                                        complete(200);
                                    } else if (code == ResponseCode.RES_ETIMEOUT) {
                                        com.netease.nimlib.i.a_2.j("disable mix push timeout");
                                        complete(408);
                                    } else {
                                        com.netease.nimlib.i.a_2.j("disable mix push failed, code:" + code);
                                        complete(500);
                                    }
                                }
                            });
                        }
                    }
                }
            }
        });
    }

    /**
     * Must run only while current is set. For example, after enqueue(A) and enqueue(B), A
     * finishing calls back with 200, clears current, and the posted step then starts B.
     */
    final void complete(int code) {
        current.callback.a(code).b();
        com.netease.nimlib.i.a_2.k((current.enable ? "enable" : "disable") + " mix push end");
        current = null;

        scheduleNext();
    }

    /**
     * Tasks are never dropped or merged, so two calls with the same flag run twice.
     */
    final void enqueue(boolean enable, j callback) {
        queue.offer(new Task(enable, callback));

        scheduleNext();
    }

}
