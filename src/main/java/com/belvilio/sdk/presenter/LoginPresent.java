/*
 * Runs the sign-in, registration and account-binding flows, and stores the session that a
 * successful login returns. The account/password flows send their request at once. The Facebook,
 * Google, Amazon and WeChat flows first get a token from that provider's manager and then send it.
 * Only unlockRegister, unlockLogin, signUpBinding and unlockBinding call showLoading. Each flow
 * records the typed account and password, or clears them for token flows, so that onResponse knows
 * whether to save credentials. onResponse updates SdkSession and LoginStore only while a view is
 * attached, while onError always clears the session token and ticket.
 */
package com.belvilio.sdk.presenter;

import android.content.Context;

import com.facebook.AccessToken;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.belvilio.UnlockInterface;
import com.belvilio.sdk.SDKConstants;
import com.belvilio.sdk.facebook.FacebookManager;
import com.belvilio.sdk.google.GoogleManager;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.model.request.BindAccountRequest;
import com.belvilio.sdk.model.request.LoginRequest;
import com.belvilio.sdk.model.request.RegisterRequest;
import com.belvilio.sdk.model.request.Request;
import com.belvilio.sdk.model.request.SignUpBindingRequest;
import com.belvilio.sdk.model.request.ThirdPartyLoginRequest;
import com.belvilio.sdk.model.request.UnlockBindingRequest;
import com.belvilio.sdk.model.response.LoginResult;
import com.belvilio.sdk.model.response.ServerResponse;
import com.belvilio.sdk.session.LoginStore;
import com.belvilio.sdk.task.LoginTask;
import com.belvilio.sdk.util.AppLog;
import com.belvilio.sdk.view.LoadingView;
import com.belvilio.sdk.wechat.WeChatManager;

/**
 * @Description 登录相关的caller
 */
public class LoginPresent implements Presenter {
    /**
     * Every login, registration and binding flow ends in executeLogin, which sends its reply to
     * onResponse or onError.
     */
    private final String TAG = LoginPresent.class.getSimpleName();

    private Context context;
    private LoadingView view;
    /**
     * Holds only the task from the most recent flow; cancel reaches no earlier one.
     */
    private LoginTask task;

    /**
     * Token flows set these to null before starting; otherwise a pair left over from an earlier
     * account login could be saved after a token login.
     */
    private String account;
    private String password;
    
    public LoginPresent(Context context) {
        this.context = context;
    }

    @Override
    public void detachView(LoadingView view) {
        // The argument is ignored; whatever view is attached is cleared.
        this.view = null;
    }

    @Override
    public void attachView(LoadingView view) {
        this.view = view;
    }

    @Override
    public boolean isViewAttached() {
        return view != null;
    }

    public void unlockRegister(String account, String password) {

        AppLog.log(TAG, "doUnlockRegister() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        // The pair is kept so that onResponse can store it if the registration succeeds.
        this.account = account;
        this.password = password;
        RegisterRequest request = new RegisterRequest(context, account, password);
        executeLogin(request);
    }

    public void unlockLogin(String account, String password) {

        AppLog.log(TAG, "doUnlockLogin() is called");

        if (isViewAttached()) {
            view.showLoading();
        }
        this.account = account;
        this.password = password;
        LoginRequest request = new LoginRequest(context, account, password);
        executeLogin(request);
    }

    /**
     * No loading is shown here, and the view hears back only once the provider and then the server
     * answer.
     */
    public void facebookLogin() {

        AppLog.log(TAG, "doFacebookLogin() is called");

        account = null;
        password = null;
        FacebookManager.getInstance().login(context, new SDKConstants.SdkCallback() {
            @Override
            public void onSuccess(Object value) {
                // The Facebook manager's success value is cast to AccessToken; any other type
                // throws ClassCastException.
                AccessToken accessToken = (AccessToken) value;
                handleToken(accessToken);
            }

            public void handleToken(AccessToken accessToken) {
                String fbToken = accessToken.getToken();
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, "facebook", fbToken);
                executeLogin(request);
            }

            @Override
            public void onError(SdkError error) {
                // Provider errors are rewrapped under code -1003, and the original error survives
                // only as text.
                LoginPresent.this.onError(new SdkError(-1003, error.toString()));
            }

            @Override
            public void onCancel() {
                // A cancel while a Facebook session is still active logs out and starts the whole
                // flow again after one second. The retry runs on the new thread, not on the
                // caller's thread. Each later cancel that finds a live session repeats this.
                if (FacebookManager.getInstance().isLoggedIn()) {
                    FacebookManager.getInstance().logout();

                    // retry the login once the previous session has been cleared
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Thread.sleep(1000);
                                facebookLogin();
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }).start();
                } else {
                    // A cancel with no active session is reported like any other Facebook failure,
                    // under -1003.
                    LoginPresent.this.onError(new SdkError(-1003,  "user cancelled fb login"));
                }
            }
        });
    }

    public void googleLogin() {

        AppLog.log(TAG, "doGoogleLogin() is called");

        account = null;
        password = null;
        GoogleManager.getInstance().login(context, new SDKConstants.SdkCallback() {
            @Override
            public void onSuccess(Object value) {
                // This local account shadows the field, which stays null, so no credentials are
                // saved for Google logins.
                GoogleSignInAccount account = (GoogleSignInAccount)value;
                handleAccount(account);
            }

            public void handleAccount(GoogleSignInAccount account) {
                String gToken = account.getIdToken();
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, "google", gToken);
                executeLogin(request);
            }

            @Override
            public void onError(SdkError error) {
                // A null error is dropped: no result reaches the view, and the session token and
                // ticket are not cleared.
                if(error != null) {
                    LoginPresent.this.onError(new SdkError(-1004, error.toString()));
                }
            }

            @Override
            public void onCancel() {
                // Google failures and cancels share code -1004.
                LoginPresent.this.onError(new SdkError(-1004,  "user cancelled google login"));
            }
        });
    }

    public void amazonLogin() {

        AppLog.log(TAG, "doAmazonLogin() is called");

        account = null;
        password = null;
        com.belvilio.sdk.amazon.ActivityTracker.getInstance().login(context, new UnlockInterface.Callback<String>() {

            @Override
            public void onSuccess(String value) {
                handleToken(value);
            }

            public void handleToken(String accessToken) {
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, "amazon", accessToken);
                executeLogin(request);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // The provider's own error code is replaced by -1006.
                LoginPresent.this.onError(new SdkError(-1006, errorMsg));
            }

            @Override
            public void onCancel() {
                LoginPresent.this.onError(new SdkError(-1006,  "user cancelled amazon login"));
            }
        });
    }

    public void wechatLogin() {
        AppLog.log(TAG, "doWechatLogin() is called");

        account = null;
        password = null;
        WeChatManager.getInstance().login(context, new UnlockInterface.Callback<String>() {
            @Override
            public void onSuccess(String value) {
                handleToken(value);
            }

            public void handleToken(String accessToken) {
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, "wechat", accessToken);
                executeLogin(request);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Unlike the other providers, WeChat failures keep the provider's own error code;
                // only cancels use -1005.
                LoginPresent.this.onError(new SdkError(errorCode, errorMsg));
            }

            @Override
            public void onCancel() {
                LoginPresent.this.onError(new SdkError(-1005,  "user cancelled wechat login"));
            }
        });
    }

    public void guestLogin() {
        AppLog.log(TAG, "doGuestLogin() is called");

        account = null;
        password = null;
        // The one-argument request carries no provider or token.
        ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context);
        executeLogin(request);
    }

    /**
     * bindType is passed through to the request unchanged, and the pair is kept for onResponse
     * just as in a login.
     */
    public void signUpBinding(String account, String password, String bindType) {
        AppLog.log(TAG, "doSignUpBinding() is called");

        if(isViewAttached()) {
            view.showLoading();
        }
        this.account = account;
        this.password = password;
        SignUpBindingRequest request = new SignUpBindingRequest(context, account, password, bindType);
        executeLogin(request);
    }

    public void unlockBinding(String bindAccount, String password, String bindType) {
        AppLog.log(TAG, "doUnlockBinding() is called");

        if(isViewAttached()) {
            view.showLoading();
        }
        // The bind account is stored as account, so a successful reply can save it in the same way
        // as a login.
        this.account = bindAccount;
        this.password = password;
        UnlockBindingRequest request = new UnlockBindingRequest(context, bindAccount, password, bindType);
        executeLogin(request);
    }

    public void facebookBinding(final String bindId) {

        AppLog.log(TAG, "doFacebookBinding() is called");

        account = null;
        password = null;

        // Any active Facebook session is logged out first, so login does not reuse the previous
        // session's token.
        if (FacebookManager.getInstance().isLoggedIn()) {
            FacebookManager.getInstance().logout();
        }
        FacebookManager.getInstance().login(context, new SDKConstants.SdkCallback() {
            @Override
            public void onSuccess(Object value) {
                AccessToken accessToken = (AccessToken) value;
                handleToken(accessToken);
            }

            public void handleToken(AccessToken accessToken) {
                String fbToken = accessToken.getToken();
                // bindId is final so that the anonymous callback can read it after facebookBinding
                // has returned.
                BindAccountRequest request = new BindAccountRequest(context, "facebook", fbToken, bindId);
                executeLogin(request);
            }

            @Override
            public void onError(SdkError error) {
                LoginPresent.this.onError(new SdkError(-1003,  error.toString()));
            }

            @Override
            public void onCancel() {
                // Unlike facebookLogin, a cancel here is reported at once, with no logout and no
                // retry.
                LoginPresent.this.onError(new SdkError(-1003,  "user cancelled fb login"));
            }
        });
    }

    public void googleBinding(final String bindId) {

        AppLog.log(TAG, "doGoogleBinding() is called");

        account = null;
        password = null;
        GoogleManager.getInstance().login(context, new SDKConstants.SdkCallback() {
            @Override
            public void onSuccess(Object value) {
                // The local account shadows the field, which was already cleared to null above.
                GoogleSignInAccount account = (GoogleSignInAccount) value;
                handleAccount(account);
            }

            public void handleAccount(GoogleSignInAccount account) {
                String gToken = account.getIdToken();
                BindAccountRequest request = new BindAccountRequest(context, "google", gToken, bindId);
                executeLogin(request);
            }

            @Override
            public void onError(SdkError error) {
                if (error != null) {
                    LoginPresent.this.onError(new SdkError(-1004,  error.toString()));
                }
            }

            @Override
            public void onCancel() {
                LoginPresent.this.onError(new SdkError(-1004,  "user cancelled google login"));
            }
        });
    }

    // below is for Auto Login //////////////////////////////////////////////////////////////////////////////////////
    public void autoUnlockLogin(String account, String password) {

        AppLog.log(TAG, "doAutoUnlockLogin() is called");

        // This sends the same request as unlockLogin but shows no loading.
        this.account = account;
        this.password = password;

        LoginRequest request = new LoginRequest(context, account, password);
        executeLogin(request);
    }

    public void autoFacebookLogin() {

        AppLog.log(TAG, "doAutoFacebookLogin() is called");

        account = null;
        password = null;
        // autoLogin replaces login here, and its callbacks are handled in the same way as in
        // facebookLogin, except that a cancel is never retried.
        FacebookManager.getInstance().autoLogin(context, new SDKConstants.SdkCallback() {
            @Override
            public void onSuccess(Object value) {
                AccessToken accessToken = (AccessToken) value;
                handleToken(accessToken);
            }

            public void handleToken(AccessToken accessToken) {
                // A null token still sends a request, with an empty token string.
                String fbToken = "";
                if (accessToken != null) {
                    fbToken = accessToken.getToken();
                }
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, "facebook", fbToken);
                executeLogin(request);
            }

            @Override
            public void onError(SdkError error) {
                LoginPresent.this.onError(new SdkError(-1003,  error.toString()));
            }

            @Override
            public void onCancel() {
                LoginPresent.this.onError(new SdkError(-1003,  "user cancelled fb login"));
            }
        });
    }

    public void autoGoogleLogin() {

        AppLog.log(TAG, "doAutoGoogleLogin() is called");

        account = null;
        password = null;
        // The callbacks match googleLogin: the token is the ID token, and null errors are dropped.
        GoogleManager.getInstance().autoLogin(context, new SDKConstants.SdkCallback() {
            @Override
            public void onSuccess(Object value) {
                GoogleSignInAccount account = (GoogleSignInAccount)value;
                handleAccount(account);
            }

            public void handleAccount(GoogleSignInAccount account) {
                String gToken = account.getIdToken();
                ThirdPartyLoginRequest request = new ThirdPartyLoginRequest(context, "google", gToken);
                executeLogin(request);
            }

            @Override
            public void onError(SdkError error) {
                if(error != null) {
                    LoginPresent.this.onError(new SdkError(-1004,  error.toString()));
                }
            }

            @Override
            public void onCancel() {
                LoginPresent.this.onError(new SdkError(-1004,  "user cancelled google login"));
            }

        });
    }

    private void executeLogin(Request request) {
        AppLog.log(TAG, "executeLogin() is called");

        // The previous task is no longer referenced, but it is not cancelled.
        task = new LoginTask(LoginPresent.this, request);
        task.executeTask();
    }

    @Override
    public void cancel(int type) {
        AppLog.log(TAG, "user cancel the task of the LoginPresent");

        // Only the latest task is cancelled, and the view gets CANCEL_ERR under the caller's type.
        if (task != null) {
            task.cancelTask();
        }
        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(type, SDKConstants.CANCEL_ERR);
        }
    }

    @Override
    public void onResponse(ServerResponse response) {
        // Nothing is stored while no view is attached, so a reply that arrives after detachView
        // leaves the session unchanged.
        if (isViewAttached()) {
            LoginResult result = (LoginResult)response;
            SdkSession.getInstance().setToken(result.getToken());
            SdkSession.getInstance().setChannel(result.getChannel());
            SdkSession.getInstance().setUsername(result.getUsername());
            SdkSession.getInstance().setTicket(result.getTicket());

            // The login flag is saved for every successful reply, token flows included.
            LoginStore.saveLoginFlag(context, result.getUsername(), result.getTicket());
            // credentials are only kept after an account/password login
            if (account != null && password != null && result.getUsername().equals("1")) {
                // The account is saved twice, through saveAccount and saveLoginAccount, with the
                // same pair.
                LoginStore.saveAccount(context, account, password);
                LoginStore.saveLoginAccount(context, account, password);
            }
            view.hideLoading();
            // Success always uses type 1, the same as onError, so only the second argument differs
            // between success and failure.
            view.showResult(1, response);
        }
    }

    @Override
    public void onError(SdkError error) {
        if (isViewAttached()) {
            view.hideLoading();
            view.showResult(1, error);
        }
        // These run even with no view attached, so a failure reported here never leaves an earlier
        // token or ticket in the session.
        SdkSession.getInstance().setToken("");
        SdkSession.getInstance().setTicket("");
    }
}
