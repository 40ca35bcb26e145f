/*
 * Runs the login window as a single Dialog whose content is replaced wholesale by page(), which
 * inflates a layout by name and routes clicks from every view with an id to onClick. onClick
 * dispatches on the clicked view's resource entry name, reads form fields into account, password
 * and mailCode, and hands requests to the login, changePwd and safety presenters, all of which
 * have this dialog attached as their view. Through the LoadingView methods, showLoading blocks
 * further clicks and showResult switches pages or finishes the login. The static current field
 * lets getInstance reuse the dialog made by create for the same activity, while loggedIn, hidden
 * and bindMode carry state from page to page and decide what cancel, the back buttons and error
 * results do.
 */
package com.belvilio.sdk.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.config.LoginTypeConfig;
import com.belvilio.sdk.e.ResourceIds;
import com.belvilio.sdk.e.SdkError;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.presenter.ChangePwdPresent;
import com.belvilio.sdk.presenter.LoginPresent;
import com.belvilio.sdk.presenter.SafetyPresent;
import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.resource.TouchFeedbackUtil;
import com.belvilio.sdk.session.LoginStore;
import com.belvilio.sdk.session.SdkInitializer;
import com.belvilio.sdk.view.LoadingView;

import java.util.List;
import java.util.Map;

/**
 * The login window: one dialog whose pages (login, register, auto login, retrieve password, account
 * centre and bindings) are the ResourceIds layouts, run by the three presenters.
 */
public class LoginDialog extends Dialog implements LoadingView, View.OnClickListener {

    /**
     * Last dialog made by create. It is static, so it outlives the activity that built it, and
     * getInstance compares that activity by identity before reusing it.
     */
    private static LoginDialog current;

    private final Activity activity;
    private final LoginPresent login;
    private final ChangePwdPresent changePwd;
    private final SafetyPresent safety;
    /**
     * Told of the token on a type 1 result and of a cancel; when null, both are skipped.
     */
    private UnlockInterface.Callback<String> callback;
    /** Hidden by dismissDialog at the activity's stop, to be shown again by showDialog. */
    private boolean hidden;
    /**
     * True once a login succeeded or the account centre is open; it stops cancel from reporting to
     * the game and changes which error results fall back to the login page.
     */
    private boolean loggedIn;
    /**
     * True between showLoading and hideLoading; onClick ignores every click meanwhile, so one
     * request cannot be sent twice.
     */
    private boolean loading;
    /** The mail code page binds a security email when true, else it retrieves a password. */
    private boolean bindMode;
    /**
     * Last values read from the forms; mailCode is kept from the confirm step so the later
     * changePwd call can send it along with the new password.
     */
    private String account;
    private String password;
    private String mailCode;

    /**
     * requestWindowFeature must come before any setContentView, which is why the title bar is
     * dropped here before page() ever runs; attaching to all three presenters lets each of them
     * report back to this dialog.
     */
    private LoginDialog(Activity activity) {
        super(activity);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.activity = activity;
        login = new LoginPresent(activity);
        changePwd = new ChangePwdPresent(activity);
        safety = new SafetyPresent(activity);
        login.attachView(this);
        changePwd.attachView(this);
        safety.attachView(this);
    }

    /** A new dialog, the current one from now on. */
    public static LoginDialog create(Activity activity) {
        // The previous current dialog is only replaced here, not dismissed.
        current = new LoginDialog(activity);
        return current;
    }

    /**
     * The current dialog, or a new hidden one (not made current) when there is none for this activity;
     * that one answers the current dialog's game callback.
     */
    public static LoginDialog getInstance(Activity activity) {
        // Example: with current built for activity A, getInstance(B) returns a fresh dialog for B
        // that carries A's callback, and current stays A's dialog.
        return current != null && current.activity == activity ? current
                : new LoginDialog(activity).setCallback(current != null ? current.callback : null);
    }

    /**
     * Returns this so setCallback can be chained after create or a constructor, as getInstance
     * does.
     */
    public LoginDialog setCallback(UnlockInterface.Callback<String> callback) {
        this.callback = callback;
        return this;
    }

    /** Opens on the auto-login page when an earlier login was kept, else on the login page. */
    @Override
    public void show() {
        hidden = false;
        SdkInitializer.activate(activity);
        // The stored success flag chooses the auto-login path: 1 needs a remembered account, 3
        // (Facebook) and 4 (Google) need a remembered nickname; any other flag, or an empty
        // account or nickname, opens the login page.
        int type = LoginStore.getLoginSuccessFlag(activity);
        String last = LoginStore.getLastLoginAccount(activity);
        String nickname = LoginStore.getLastLoginNickname(activity);
        if ((type == 1 && last.length() > 0) || ((type == 3 || type == 4) && nickname.length() > 0)) {
            loggedIn = false;
            page(ResourceIds.LAYOUT_AUTOLOGIN);
            // Example: flag 3 with nickname "Ann" shows "Ann" and calls autoFacebookLogin; flag 1
            // with an empty nickname shows the account name instead.
            text(ResourceIds.AUTOLOGIN_NICKNAME_TV, nickname.length() > 0 ? nickname : last);
            if (type == 1) {
                login.autoUnlockLogin(last, LoginStore.getLastLoginPassword(activity));
            } else if (type == 3) {
                login.autoFacebookLogin();
            } else {
                login.autoGoogleLogin();
            }
        } else {
            showLogin();
        }
        // The page is set before the window opens, so it never opens empty.
        super.show();
    }

    public void showDialog() {
        // Only reopens a dialog that dismissDialog hid; a dialog closed any other way stays
        // closed.
        if (hidden) {
            hidden = false;
            super.show();
        }
    }

    public void dismissDialog() {
        if (isShowing()) {
            hidden = true;
            // dismiss rather than cancel, so neither the login presenter nor the game callback
            // hears of the hide.
            dismiss();
        }
    }

    /** The nickname, switch account and, for an account user, the security email; else the bindings. */
    public void showAccountCenter() {
        // Set first, so cancelling from this page does not report a cancel to the game.
        loggedIn = true;
        // A session username equal to "1" selects the switch-login page with its security email
        // button; any other value shows the binding page. Both pages show the session ticket in
        // their header.
        boolean accountUser = "1".equals(SdkSession.getInstance().getUsername());
        page(accountUser ? ResourceIds.LAYOUT_SWITCHLOGIN : ResourceIds.LAYOUT_SELECTBINDING);
        text(accountUser ? ResourceIds.SWITCHLOGIN_NICKNAME_TV : ResourceIds.SELECTBINDING_ACCOUNT_TV,
                SdkSession.getInstance().getTicket());
        // Calls Dialog.show directly, skipping this class's override so the auto-login check does
        // not run again.
        super.show();
    }

    /** Closing without a login stops the login under way and tells the game. */
    @Override
    public void cancel() {
        // The dialog is closed first; the presenter and the game are told afterwards, and only
        // when no login has completed.
        super.cancel();
        if (!loggedIn) {
            login.cancel(1);
        }
        if (!loggedIn && callback != null) {
            callback.onCancel();
        }
    }

    private void showLogin() {
        // Clearing loggedIn means that after coming back here from the account centre, a cancel
        // reports to the game again.
        loggedIn = false;
        page(ResourceIds.LAYOUT_LOGIN);
        loginButton(ResourceIds.LOGIN_PLAYNOW_IV, LoginTypeConfig.guest, ResourceIds.LOGIN_PLAYNOW, ResourceIds.LOGIN_PLAYNOW_PRESSED);
        loginButton(ResourceIds.LOGIN_FACEBOOK_IV, LoginTypeConfig.facebook, ResourceIds.LOGIN_FACEBOOK, ResourceIds.LOGIN_FACEBOOK_PRESSED);
        loginButton(ResourceIds.LOGIN_GOOGLE_IV, LoginTypeConfig.google, ResourceIds.LOGIN_GOOGLE, ResourceIds.LOGIN_GOOGLE_PRESSED);
        loginButton(ResourceIds.LOGIN_WECHAT_IV, LoginTypeConfig.wechat, ResourceIds.LOGIN_WECHAT, ResourceIds.LOGIN_WECHAT_PRESSED);
        loginButton(ResourceIds.LOGIN_AMAZON_IV, LoginTypeConfig.amazon, ResourceIds.LOGIN_AMAZON, ResourceIds.LOGIN_AMAZON_PRESSED);
    }

    private void loginButton(String id, boolean on, String normal, String pressed) {
        // GONE rather than INVISIBLE, so the remaining buttons close up; each id must exist in the
        // login layout.
        view(id).setVisibility(on ? View.VISIBLE : View.GONE);
        view(id).setBackground(TouchFeedbackUtil.createSelector(activity, normal, pressed));
    }

    private void showMailCode(boolean bind) {
        // One page serves both flows: bind sets the title and hint here, and bindMode later routes
        // the send, confirm and back buttons.
        bindMode = bind;
        page(ResourceIds.LAYOUT_MAILVERIFICATIONCODE);
        text(ResourceIds.MAILVERIFICATIONCODE_TITLE_TV, string(bind ? ResourceIds.BINDMAIL_TV_TITLE : ResourceIds.RETRIEVEPWD_TV_TITLE));
        ((EditText) view(ResourceIds.MAILVERIFICATIONCODE_BINDINGEMAIL_ET))
                .setHint(string(bind ? ResourceIds.MAIL_ET_HINT : ResourceIds.USER_ET_HINT));
    }

    /** The remembered accounts under the account field: a pick fills it in, the delete icon forgets one. */
    private void showRecords() {
        List<Map<String, String>> records = LoginStore.getRecords(activity);
        // With no stored records, no popup is shown at all.
        if (records == null) {
            return;
        }
        View root = getLayoutInflater().inflate(ResourceHelper.getLayoutResId(activity, ResourceIds.WINDOW_SPINERPOP), null);
        // The last argument makes the popup focusable, so a touch outside it closes it.
        final PopupWindow popup = new PopupWindow(root, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        final ViewGroup list = root.findViewById(id(ResourceIds.SPINERPOP_LISTVIEW));
        for (Map<String, String> record : records) {
            final String name = record.get("account");
            // Inflated against the list so its layout params apply, but not attached; addView
            // below attaches it.
            final View item = getLayoutInflater().inflate(ResourceHelper.getLayoutResId(activity, ResourceIds.USERNAME_DROP), list, false);
            TextView nameView = item.findViewById(id(ResourceIds.DROP_USERNAME_TV));
            nameView.setText(name);
            nameView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    text(ResourceIds.LOGIN_USERNAME_ET, name);
                    // Picking an account also fills in the password stored for it.
                    text(ResourceIds.LOGIN_PWD_ET, LoginStore.getPassword(activity, name));
                    popup.dismiss();
                }
            });
            item.findViewById(id(ResourceIds.DROP_DEL_IV)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The row is removed only when the store reports the delete worked; the popup
                    // stays open for further picks.
                    if (LoginStore.deleteAccount(activity, name)) {
                        list.removeView(item);
                    }
                }
            });
            list.addView(item);
        }
        popup.showAsDropDown(view(ResourceIds.LOGIN_USERNAME_ET));
    }

    @Override
    public void onClick(View v) {
        if (loading) {
            return;
        }
        // The session username is passed as the bind type to the two account-binding requests.
        String bindType = SdkSession.getInstance().getUsername();
        // Views are matched by resource entry name because ids are resolved at runtime; views with
        // an id not listed here fall to default and do nothing.
        switch (activity.getResources().getResourceEntryName(v.getId())) {
            case ResourceIds.LOGIN_LOGIN_BTN:
                // filled stores the account and password fields before the presenter call reads
                // them.
                if (filled(ResourceIds.LOGIN_USERNAME_ET, ResourceIds.LOGIN_PWD_ET)) {
                    login.unlockLogin(account, password);
                }
                break;
            case ResourceIds.REGISTER_SIGNUP_BTN:
                if (filled(ResourceIds.REGISTER_USERNAME_ET, ResourceIds.REGISTER_PWD_ET)) {
                    login.unlockRegister(account, password);
                }
                break;
            case ResourceIds.ACCOUNTBINDING_LOGIN_BTN:
                if (filled(ResourceIds.ACCOUNTBINDING_USERNAME_ET, ResourceIds.ACCOUNTBINDING_PWD_ET)) {
                    login.unlockBinding(account, password, bindType);
                }
                break;
            case ResourceIds.SIGNUPBINDING_SIGNUP_BTN:
                if (filled(ResourceIds.SIGNUPBINDING_USERNAME_ET, ResourceIds.SIGNUPBINDING_PWD_ET)) {
                    login.signUpBinding(account, password, bindType);
                }
                break;
            case ResourceIds.EDIT_OPERATION_IV:
                showRecords();
                break;
            case ResourceIds.LOGIN_REGISTER_TV:
                page(ResourceIds.LAYOUT_REGISTER);
                break;
            case ResourceIds.LOGIN_TERM_TV:
            case ResourceIds.REGISTER_TERM_TV:
                // Both terms links open the same URL in the web dialog, over this one.
                WebDialog.getInstance(activity).loadUrl(ApiUrls.termsUrl);
                break;
            case ResourceIds.LOGIN_FORGOT_PASSWORD_TV:
                showMailCode(false);
                break;
            case ResourceIds.LOGIN_PLAYNOW_IV:
                login.guestLogin();
                break;
            case ResourceIds.LOGIN_FACEBOOK_IV:
                login.facebookLogin();
                break;
            case ResourceIds.LOGIN_GOOGLE_IV:
                login.googleLogin();
                break;
            case ResourceIds.LOGIN_WECHAT_IV:
                login.wechatLogin();
                break;
            case ResourceIds.LOGIN_AMAZON_IV:
                login.amazonLogin();
                break;
            case ResourceIds.AUTOLOGIN_UNLOCK_ACCOUNT_TV:
                // Stops the auto login already under way before showing the login page.
                login.cancel(1);
                showLogin();
                break;
            case ResourceIds.REGISTER_LOGIN_TV:
            case ResourceIds.SWITCHLOGIN_SWITCH_LL:
            case ResourceIds.SELECTBINDING_SWITCH_LL:
                showLogin();
                break;
            case ResourceIds.MAILVERIFICATIONCODE_SENDCODE_BTN:
                // In retrieve mode the field holds the account id, in bind mode an email; an empty
                // value shows the prompt for that mode.
                String name = value(ResourceIds.MAILVERIFICATIONCODE_BINDINGEMAIL_ET);
                if (name.isEmpty()) {
                    toast(string(bindMode ? ResourceIds.MAIL_ET_HINT : ResourceIds.USER_ID_IS_EMPTY));
                } else if (bindMode) {
                    // Binding uses the last logged-in account from the store, not a typed one.
                    safety.sendBindCode(LoginStore.getLastLoginAccount(activity), name);
                } else {
                    changePwd.sendChangePwdCode(name);
                }
                break;
            case ResourceIds.MAILVERIFICATIONCODE_CONFIRM_BTN:
                name = value(ResourceIds.MAILVERIFICATIONCODE_BINDINGEMAIL_ET);
                // Kept in the field so the new-password page, which is inflated later, can send
                // the same code.
                mailCode = value(ResourceIds.MAILVERIFICATIONCODE_VERCODE_ET);
                if (name.isEmpty() || mailCode.isEmpty()) {
                    toast(string(ResourceIds.FIRST_GET_VERCODE));
                } else if (bindMode) {
                    safety.bindSecurityEmail(LoginStore.getLastLoginAccount(activity), name, mailCode);
                } else {
                    changePwd.checkChangePwdCode(name, mailCode);
                }
                break;
            case ResourceIds.EDITNEWPWD_CONFIRMCHANGE_BTN:
                // Example: "abc" and "abc " both trim to "abc" and match; an empty password stops
                // before the match check.
                password = value(ResourceIds.EDITNEWPWD_INPUTPASSWORD_ET);
                if (password.isEmpty()) {
                    toast(string(ResourceIds.LOGIN_PASSWORD_FORMAT_ERROR));
                } else if (!password.equals(value(ResourceIds.EDITNEWPWD_CONFIRMPASSWORD_ET))) {
                    toast(string(ResourceIds.PASSWORD_NOTMATCH_CONTENT));
                } else {
                    changePwd.changePwd(mailCode, password);
                }
                break;
            case ResourceIds.MAILVERIFICATIONCODE_BACK_IV:
            case ResourceIds.EDITNEWPWD_BACK_IV:
                // Back returns to where the mail flow began: the account centre for a binding, the
                // login page for a password retrieval.
                if (bindMode) {
                    showAccountCenter();
                } else {
                    showLogin();
                }
                break;
            case ResourceIds.ACCOUNTBINDING_BACKTOGAME_TV:
            case ResourceIds.SIGNUPBINDING_BACKTOGAME_TV:
                showAccountCenter();
                break;
            case ResourceIds.SWITCHLOGIN_SECURITY_EMAIL_BTN_LL:
                showMailCode(true);
                break;
            case ResourceIds.SELECTBINDING_UNLOCKGAME_RL:
                page(ResourceIds.LAYOUT_ACCOUNTBINDING);
                break;
            case ResourceIds.SELECTBINDING_UNLOCKSIGNUP_RL:
                page(ResourceIds.LAYOUT_SIGNUPBINDING);
                break;
            case ResourceIds.SELECTBINDING_FACEBOOK_RL:
                login.facebookBinding(SdkSession.getInstance().getToken());
                break;
            case ResourceIds.SELECTBINDING_GOOGLE_RL:
                login.googleBinding(SdkSession.getInstance().getToken());
                break;
            case ResourceIds.SWITCHLOGIN_CONTINUE_BT:
            case ResourceIds.SELECTBINDING_CONTINUE_BT:
                // dismiss, not cancel, so leaving the account centre reports no cancel to the
                // game.
                dismiss();
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading() {
        loading = true;
        // Half opacity shows the busy state; hideLoading restores it and accepts clicks again.
        getWindow().getDecorView().setAlpha(0.5f);
    }

    @Override
    public void hideLoading() {
        loading = false;
        getWindow().getDecorView().setAlpha(1f);
    }

    /**
     * Type 1: a login (the game gets the token) or any error (shown, the dialog stays open; a refused
     * binding has cleared the session, so the login page follows);
     * 11/21 a mail code was sent, 12 it was checked, 13 the password changed, 22 the email bound.
     */
    @Override
    public void showResult(int type, Object result) {
        // Errors are handled before the type switch, so an error of any type shows a toast and
        // nothing else.
        if (result instanceof SdkError) {
            toast(((SdkError) result).getMsg());
            // view returns null for ids not on the current page, so these checks test which page
            // is showing: the auto-login page, or any logged-in page other than the mail-code one,
            // falls back to login, while other pages stay so the user can retry.
            if (view(ResourceIds.AUTOLOGIN_NICKNAME_TV) != null
                    || loggedIn && view(ResourceIds.MAILVERIFICATIONCODE_BINDINGEMAIL_ET) == null) {
                showLogin();
            }
            return;
        }
        switch (type) {
            case 1:
                // hidden is cleared so a later showDialog cannot bring the window back after the
                // login.
                loggedIn = true;
                hidden = false;
                dismiss();
                if (callback != null) {
                    callback.onSuccess(SdkSession.getInstance().getToken());
                }
                // The float dialog opens only after the game has the token.
                FloatDialog.getInstance(activity).showDialog();
                break;
            case 11:
            case 21:
                toast(string(ResourceIds.VERCODE_EMAIL_SEND_SUCCESS));
                break;
            case 12:
                // mailCode still holds the code that was just checked, for the changePwd call on
                // this page.
                page(ResourceIds.LAYOUT_EDITNEWPWD);
                break;
            case 13:
                showLogin();
                toast(string(ResourceIds.ACCOUNT_CHANGE_PWD_SUCCESS));
                break;
            case 22:
                showAccountCenter();
                toast(string(ResourceIds.SECURITY_EMAIL_BIND_SUCCESS));
                break;
            default:
                break;
        }
    }

    /** Shows a page and makes every view with an id, except the text fields, report its clicks here. */
    private void page(String layout) {
        // Every call inflates a fresh view tree, so text typed on the previous page is dropped.
        View root = getLayoutInflater().inflate(ResourceHelper.getLayoutResId(activity, layout), null);
        setContentView(root);
        listen(root);
    }

    private void listen(View v) {
        // Views without an id report View.NO_ID (-1) and are left unwired; EditTexts are skipped
        // so typing fields never reach onClick.
        if (v.getId() > 0 && !(v instanceof EditText)) {
            v.setOnClickListener(this);
        }
        // Recurses through every ViewGroup, so nested controls are wired too.
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                listen(((ViewGroup) v).getChildAt(i));
            }
        }
    }

    /** Reads an account and password form; an empty field shows its message and sends nothing. */
    private boolean filled(String accountId, String passwordId) {
        account = value(accountId);
        password = value(passwordId);
        // Only the first missing field gets a toast; the return still checks both.
        if (account.isEmpty()) {
            toast(string(ResourceIds.USER_ID_IS_EMPTY));
        } else if (password.isEmpty()) {
            toast(string(ResourceIds.LOGIN_PASSWORD_FORMAT_ERROR));
        }
        return !account.isEmpty() && !password.isEmpty();
    }

    private int id(String name) {
        return ResourceHelper.getIdResId(activity, name);
    }

    private View view(String name) {
        return findViewById(id(name));
    }

    private String value(String name) {
        // Trimmed, so a field holding only spaces counts as empty.
        return ((TextView) view(name)).getText().toString().trim();
    }

    private void text(String name, String text) {
        ((TextView) view(name)).setText(text);
    }

    private String string(String name) {
        // The resource name itself is returned when no string of that name exists.
        return ResourceHelper.getStringOrDefault(activity, name, name);
    }

    private void toast(String msg) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show();
    }
}
