/*
 * Runnable started by the push receiver's bind callback. It posts the registration JSON to
 * receiver.serverUrl through HttpUtil and keeps looping while the server answers code 9003.
 */
package com.obderia.nbbank.baiduyun;

import com.obderia.base.HttpResult;
import com.obderia.base.HttpUtil;
import com.obderia.nbbank.log.FileLogger;

import org.json.JSONObject;

final class PushRegisterTask implements Runnable {
    JSONObject params = new JSONObject();
    private boolean finished = false;
    final MyPushMessageReceiver receiver;

    PushRegisterTask(final MyPushMessageReceiver receiver, final JSONObject params) {
        this.receiver = receiver;
        this.params = params;
    }

    @Override
    public final void run() {
        try {
            while (finished == false) {
                // receiver.handler must already be set; the bind callback assigns it before
                // starting this thread.
                receiver.handler.sendEmptyMessage(1);
                FileLogger.debug(MyPushMessageReceiver.TAG, receiver.serverUrl);
                HttpResult result = HttpUtil.post(receiver.serverUrl, params.toString());

                // Code 0, or any code other than 9003, ends the loop after a single pass.
                if (result.getCode() == 0) {
                    FileLogger.debug(MyPushMessageReceiver.TAG, "成功插入");
                } else if (result.getCode() == 9003) {
                    // 服务器异常时等待后再次提交，并继续循环
                    FileLogger.debug(MyPushMessageReceiver.TAG, "服务器端发生异常,50s后重试连接");
                    Thread.sleep(5000);
                    // This extra post's result is not checked, and continue posts again on the
                    // next pass, so each 9003 answer leads to two more requests.
                    HttpUtil.post(receiver.serverUrl, params.toString());
                    continue;
                }
                finished = true;
            }
        } catch (Exception e) {
            // Any exception ends the task after printing the trace, including an interrupt during
            // sleep or a null result whose getCode throws.
            e.printStackTrace();
        }
    }

}
