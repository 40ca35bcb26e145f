/*
 * Sends usage reports to the server. A background loop posts a user-online report every 15 minutes
 * while started. Each public report method builds one typed request, checks isValid and hands it
 * to a shared async path, which runs JsonUtil.execute and turns the raw reply into success or
 * failure through ServerResponse. The static context doubles as the loop's run flag, so
 * startOnlineReporting must run before online reports go out, and stopOnlineReporting ends them.
 * Only reportGameRole passes the outcome on to a caller.
 */
package com.belvilio.sdk.session;

import android.content.Context;
import android.text.TextUtils;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.async.AsyncCallback;
import com.belvilio.sdk.async.AsyncExecutor;
import com.belvilio.sdk.async.AsyncWork;
import com.belvilio.sdk.e.RoleDataReporter;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.network.api.loginfo.LogInfoRequest;
import com.belvilio.sdk.network.api.loginfo.LogInfoResponse;
import com.belvilio.sdk.network.request.AdsRequest;
import com.belvilio.sdk.network.request.FacebookRequest;
import com.belvilio.sdk.network.request.GameRoleRequest;
import com.belvilio.sdk.network.request.RecordScreenRequest;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.network.request.UserOnlineRequest;
import com.belvilio.sdk.network.response.ReportResponse;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.util.DebugLog;
import com.belvilio.sdk.util.JsonUtil;

/**
 * 数据上报控制类
 */

public class LogReporter {

    private static final String TAG = "LogReport";
    /**
     * Non-null means online reporting is started; the loop reads it each round and stops once it
     * is null again.
     */
    private static Context context = null;
    /**
     * Worker running reportTask; it is set back to null after a stop, so the next start builds a
     * fresh Thread, because a Thread can be started only once.
     */
    private static Thread thread = null;

    public static void startOnlineReporting(Context context) {
        // Only a start while no context is held takes effect; a second call while one is set just
        // logs, and the first context is kept.
        if(LogReporter.context == null) {
            LogReporter.context = context;
            if (LogReporter.thread == null)
                LogReporter.thread = new Thread(LogReporter.reportTask);
            AppLog.error("startUserOnlineHelper mThread.isAlive = " + LogReporter.thread.isAlive());
            // The alive check keeps start from being called on a thread that is already running,
            // which would throw IllegalThreadStateException.
            if (!LogReporter.thread.isAlive()) {
                LogReporter.thread.start();
                AppLog.error("startUserOnlineHelper mThread.start = " + LogReporter.thread.isAlive());
            }
            AppLog.error("startUserOnlineHelper success ");
        } else {
            AppLog.error("startUserOnlineHelper fail ");
        }
    }

    public static void stopOnlineReporting() {
        if(LogReporter.context != null) {
            if (LogReporter.thread == null)
                LogReporter.thread = new Thread(LogReporter.reportTask);
            AppLog.error("stopUserOnlineHelper mThread.isAlive = " + LogReporter.thread.isAlive());
            // Interrupting wakes the worker from its sleep so it returns at once instead of at the
            // next 15-minute wake-up.
            if (LogReporter.thread.isAlive()) {
                LogReporter.thread.interrupt();
                AppLog.error("stopUserOnlineHelper mThread.interrupt = " + LogReporter.thread.isAlive());
                LogReporter.thread = null;
            }
            // Clearing the context also stops the loop at its next check, for the case where there
            // was no live thread to interrupt.
            LogReporter.context = null;
            AppLog.error("stopUserOnlineHelper success ");
        } else {
            AppLog.error("stopUserOnlineHelper fail ");
        }
    }

    private static Runnable reportTask = new Runnable() {
        @Override
        public void run() {
            // Each round sends one report before sleeping, so the first report goes out as soon as
            // the thread starts.
            while(true) {
                if(context != null) {
                    LogReporter.reportUserOnline(context);
                    try {
                        // 每15分钟上报一次
                        Thread.sleep(900000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                        // An interrupt ends the task; this is how stopOnlineReporting halts it
                        // during the sleep.
                        return;
                    }
                } else { break; }
            }
        }
    };

    private static void reportUserOnline(Context context) {
        AppLog.error("userOnlineReport come ");
        // No report is sent until RoleDataReporter reports all role data as filled in; the loop
        // still sleeps and tries again 15 minutes later.
        if(!RoleDataReporter.getInstance().isAllDataNotEmpty()) { AppLog.error("userOnlineReport AllDataNotEmpty false"); return; }
        UserOnlineRequest request = new UserOnlineRequest(context);
        // An invalid request is only logged and the report is dropped; nothing is sent until the
        // next round.
        if(request.isValid()) {
            // The result callbacks do nothing, so an online report is sent without acting on its
            // success or failure.
            LogReporter.reportAsync(request, new UnlockInterface.Callback<ReportResponse>() {
                @Override
                public void onSuccess(ReportResponse response) {
                    handleReport(response);
                }
                public void handleReport(ReportResponse response) {
                }

                @Override
                public void onFail(int errCode, String msg) {
                }

                @Override
                public void onCancel() {
                }
            });

        } else { AppLog.error(TAG, "Report OnlineRole user id is Empty");}
    }

    /**
     * Unlike the other reports, this one relays the outcome: success reaches the caller as
     * onSuccess(""), while failure and cancel pass through unchanged. If the request is invalid,
     * the caller's callback is not invoked at all.
     */
    public static void reportGameRole(Context context, String event, final UnlockInterface.Callback<String> callback) {
        GameRoleRequest request = new GameRoleRequest(context, event);
        if(request.isValid()) {
            LogReporter.reportAsync(request, new UnlockInterface.Callback<ReportResponse>() {
                @Override
                public void onSuccess(ReportResponse response) {
                    handleReport(response);
                }

                public void handleReport(ReportResponse response) {
                    callback.onSuccess("");
                }

                @Override
                public void onFail(int errCode, String msg) {
                    callback.onFail(errCode, msg);
                }

                @Override
                public void onCancel() {
                    callback.onCancel();
                }
            });

        } else { AppLog.error(TAG, "Report GameRole user id is Empty");}
    }

    /**
     * Sends the Facebook event and ignores the reply; an invalid request is only logged.
     */
    public static void reportFacebook(Context context, String facebookType, int status) {
        FacebookRequest request = new FacebookRequest(context, facebookType, status);
        if(request.isValid()) {
            LogReporter.reportAsync(request, new UnlockInterface.Callback<ReportResponse>() {
                @Override
                public void onSuccess(ReportResponse response) {
                    handleReport(response);
                }
                public void handleReport(ReportResponse response) {
                }

                @Override
                public void onFail(int errCode, String msg) {
                }

                @Override
                public void onCancel() {
                }
            });

        } else { AppLog.error(TAG, "Report Facebook user id is Empty");}
    }

    /**
     * Sends the ad event in the same send-and-ignore way as the other reports.
     */
    public static void reportAds(Context context, String channel, String advertId, String matchInfo, int action) {
        AdsRequest request = new AdsRequest(context, channel, advertId, matchInfo, action);
        if(request.isValid()) {
            LogReporter.reportAsync(request, new UnlockInterface.Callback<ReportResponse>() {
                @Override
                public void onSuccess(ReportResponse response) {
                    handleReport(response);
                }
                public void handleReport(ReportResponse response) {
                }

                @Override
                public void onFail(int errCode, String msg) {
                }

                @Override
                public void onCancel() {
                }
            });

        } else { AppLog.error(TAG, "Report Ads user id is Empty");}
    }

    /**
     * Sends the begin and end times of a recording together with its type and state, and ignores
     * the reply.
     */
    public static void reportRecordScreen(Context context, String recordType, int state, long beginTime, long endTime) {
        RecordScreenRequest request = new RecordScreenRequest(context, recordType, state, beginTime, endTime);
        if(request.isValid())  {
            LogReporter.reportAsync(request, new UnlockInterface.Callback<ReportResponse>() {
                @Override
                public void onSuccess(ReportResponse response) {
                    handleReport(response);
                }
                public void handleReport(ReportResponse response) {
                }

                @Override
                public void onFail(int errCode, String msg) {
                }

                @Override
                public void onCancel() {
                }
            });

        } else { AppLog.error(TAG, "Report RecordScreen user id is Empty");}
    }

    /**
     * Goes through the separate LogInfo path so that a success is parsed as a LogInfoResponse; the
     * outcome is still ignored.
     */
    public static void reportLogInfo(Context context, String logType, String log) {
        LogInfoRequest request = new LogInfoRequest(context, logType, log);
        if(request.isValid())  {
            LogReporter.reportLogInfoAsync(request, new UnlockInterface.Callback<LogInfoResponse>() {
                @Override
                public void onSuccess(LogInfoResponse response) {
                    handleReport(response);
                }
                public void handleReport(LogInfoResponse response) {
                }

                @Override
                public void onFail(int errCode, String msg) {
                }

                @Override
                public void onCancel() {
                }
            });

        } else { AppLog.error(TAG, "Report LogInfo user id is Empty");}
    }

    /**
     * Shared sender: the work step runs JsonUtil.execute on the request and returns the reply
     * string to onResult. An empty or null reply becomes a NULL_ERR failure. Otherwise
     * ServerResponse decides: on success the same string is parsed again as a ReportResponse, and
     * on failure the server's state and message are passed on. A cancel goes straight to the
     * callback.
     */
    private static void reportAsync(final Request request, final UnlockInterface.Callback<ReportResponse> callback) {
        DebugLog.debug("LogReportHelper reportAsync() is called");
        AsyncExecutor<String> executor = new AsyncExecutor<String>();
        executor.execute(new AsyncWork() {

            @Override
            public Object doWork() {
                return requestBody();
            }

            public String requestBody() {
                return JsonUtil.execute(request);
            }
        }, new AsyncCallback<String>() {
            @Override
            public void onResult(String respStr) {
                if (TextUtils.isEmpty(respStr)) {
                    callback.onFail(SDKConstants.NULL_ERR.getState(), SDKConstants.NULL_ERR.getMsg());
                } else {
                    ServerResponse response = new ServerResponse(respStr);
                    if(response.isSuccess()) {
                        callback.onSuccess(new ReportResponse(respStr));
                    } else {
                        SdkError err = response.getError();
                        callback.onFail(err.getState(), err.getMsg());
                    }
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }

    /**
     * Same flow as reportAsync; it differs only in the request type and in building a
     * LogInfoResponse on success.
     */
    private static void reportLogInfoAsync(final LogInfoRequest request, final UnlockInterface.Callback<LogInfoResponse> callback) {
        DebugLog.debug("LogInfoRequest reportAsync() is called");
        AsyncExecutor<String> executor = new AsyncExecutor<String>();
        executor.execute(new AsyncWork() {

            @Override
            public Object doWork() {
                return requestBody();
            }

            public String requestBody() {
                return JsonUtil.execute(request);
            }
        }, new AsyncCallback<String>() {
            @Override
            public void onResult(String respStr) {
                if (TextUtils.isEmpty(respStr)) {
                    callback.onFail(SDKConstants.NULL_ERR.getState(), SDKConstants.NULL_ERR.getMsg());
                } else {
                    ServerResponse response = new ServerResponse(respStr);
                    if(response.isSuccess()) {
                        callback.onSuccess(new LogInfoResponse(respStr));
                    } else {
                        SdkError err = response.getError();
                        callback.onFail(err.getState(), err.getMsg());
                    }
                }
            }

            @Override
            public void onCancel() {
                callback.onCancel();
            }
        });
    }
}
