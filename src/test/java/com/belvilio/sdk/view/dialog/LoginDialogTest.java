/*
 * Drives LoginDialog through its views. open() calls Unlock.login with a callback that appends
 * each outcome (a token, "fail" or "cancel") to results, then points root at the dialog's window.
 * v, type and click then find views there by resource name. Replies are asynchronous, so the
 * helpers block in TestBackend.waitFor on a count of results or toasts. Because results keeps
 * growing across opens within one test, every count is cumulative. root is repointed whenever the
 * floating button or another screen's dialog is the one being clicked.
 */
package com.belvilio.sdk.view.dialog;

import static com.belvilio.sdk.e.ResourceIds.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belvilio.UnlockInterface;
import com.belvilio.sdk.OtherApp;
import com.belvilio.sdk.TestBackend;
import com.belvilio.sdk.Unlock;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.resource.ResourceHelper;
import com.belvilio.sdk.session.DialogController;
import com.belvilio.sdk.session.LoginStore;
import com.belvilio.sdk.wxapi.WXEntryActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/** The login dialog's flows, driven through its views against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginDialogTest {

    /**
     * JUnit builds a new instance for each test method, so this activity, results and root start
     * fresh each time; only the SdkSession singleton and the back end carry over.
     */
    private final Activity activity = Robolectric.setupActivity(Activity.class);
    /** What the game's callback got: a token, or "cancel". */
    private final List<String> results = new ArrayList<>();
    /**
     * The decor view that v searches. accountCentre and the screen-switching test reassign it when
     * another dialog's window holds the views.
     */
    private View root;

    @BeforeClass
    public static void backend() {
        // Obtains the TestBackend instance once, before any test of the class and before reset()
        // runs.
        TestBackend.get();
    }

    @Before
    public void reset() {
        TestBackend.get().reset();
    }

    @After
    public void logOut() {
        // Empty strings mark a logged-out session. The singleton outlives the test instance, so
        // without this the next test could start logged in.
        SdkSession.getInstance().setToken("");
        SdkSession.getInstance().setUsername("");
    }

    /**
     * Each call registers a new callback on a new login. Outcomes from earlier opens stay in
     * results, so a second login in one test waits for count 2.
     */
    private LoginDialog open() {
        new Unlock().login(activity, new UnlockInterface.Callback<String>() {
            @Override
            public void onSuccess(String token) {
                results.add(token);
            }

            @Override
            public void onFail(int code, String msg) {
                results.add("fail");
            }

            @Override
            public void onCancel() {
                results.add("cancel");
            }
        });
        LoginDialog dialog = LoginDialog.getInstance(activity);
        root = dialog.getWindow().getDecorView();
        return dialog;
    }

    /**
     * Gives null when the named view is not on the dialog's current page. guestCentre and
     * providerLogin rely on this to tell whether the auto-login page is up.
     */
    private View v(String name) {
        return root.findViewById(ResourceHelper.getIdResId(activity, name));
    }

    private void type(String name, String text) {
        ((TextView) v(name)).setText(text);
    }

    private void click(String name) {
        v(name).performClick();
    }

    private String string(String name) {
        // Falls back to the resource name itself as the default, so the comparison still has a
        // value when no string is defined under that name.
        return ResourceHelper.getStringOrDefault(activity, name, name);
    }

    /** Clicks, then waits for a new toast with this text. */
    private void clickForToast(String name, String text) {
        // Takes the toast count before clicking, so an earlier toast with the same text cannot
        // satisfy the wait.
        int shown = ShadowToast.shownToastCount();
        click(name);
        TestBackend.waitFor(() -> ShadowToast.shownToastCount() > shown);
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    /** Runs the main looper for this long, time for any reply to come. */
    private static void pause(long millis) {
        long end = System.currentTimeMillis() + millis;
        // The condition only turns true once the time has passed, so waitFor keeps running the
        // main looper for the whole span and lets posted replies arrive.
        TestBackend.waitFor(() -> System.currentTimeMillis() > end);
    }

    private String waitResult(int count) {
        // Waits until results holds exactly count entries, then returns the last of them; for
        // example, count 2 returns results.get(1).
        TestBackend.waitFor(() -> results.size() == count);
        return results.get(count - 1);
    }

    private void logIn(String account, String password, int count) {
        type(LOGIN_USERNAME_ET, account);
        type(LOGIN_PWD_ET, password);
        click(LOGIN_LOGIN_BTN);
        waitResult(count);
    }

    /** Registers through the register page; the game gets the new user's token. */
    private String register(String account, String password) {
        open();
        click(LOGIN_REGISTER_TV);
        type(REGISTER_USERNAME_ET, account);
        type(REGISTER_PWD_ET, password);
        click(REGISTER_SIGNUP_BTN);
        // results.size() + 1 makes the wait relative to whatever earlier flows already reported,
        // so register works as a first or a later step.
        return waitResult(results.size() + 1);
    }

    /** Opens the account centre as the floating button does. */
    private void accountCentre() {
        // The centre opens from the floating button's own window. It is then driven in the
        // LoginDialog instance's window, hence the second reassignment.
        root = FloatDialog.getInstance(activity).getWindow().getDecorView();
        click(FLOAT_ICON_IB);
        root = LoginDialog.getInstance(activity).getWindow().getDecorView();
    }

    private String guestCentre() {
        open();
        // After an earlier login, the next open shows the auto-login page. Clicking its account
        // link cancels that and shows the login page with the play-now button.
        if (v(AUTOLOGIN_UNLOCK_ACCOUNT_TV) != null) {
            click(AUTOLOGIN_UNLOCK_ACCOUNT_TV);
        }
        click(LOGIN_PLAYNOW_IV);
        // The guest's token; the binding tests compare later results against it.
        String guest = waitResult(results.size() + 1);
        accountCentre();
        return guest;
    }

    @Test
    public void registerThenLogInAfterSwitchingAccount() {
        String token = register("player01", "secret01");
        assertFalse(token.isEmpty());
        assertTrue(FloatDialog.getInstance(activity).isShowing());
        LoginDialog dialog = open();
        // Cancelling the auto-login shows a "cancelled" toast but keeps the dialog open, and the
        // callback receives nothing.
        click(AUTOLOGIN_UNLOCK_ACCOUNT_TV);
        assertEquals("cancelled", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        logIn("player01", "secret01", 2);
        // Logging in by hand as the registered user gives the same token the registration did.
        assertEquals(token, results.get(1));
        assertFalse(dialog.isShowing());
    }

    @Test
    public void autoLoginOnTheNextOpen() {
        String token = register("player02", "secret02");
        LoginDialog dialog = open();
        assertEquals("player02", ((TextView) v(AUTOLOGIN_NICKNAME_TV)).getText().toString());
        // No input is needed: the auto-login completes as the second result, with the
        // registration's token.
        assertEquals(token, waitResult(2));
        assertFalse(dialog.isShowing());
        // The remembered password is what the auto-login sends to user.login.
        assertEquals("secret02", TestBackend.get().lastParams("user.login").get("password"));
    }

    @Test
    public void rememberedAccountFillsThePasswordAndCanBeForgotten() {
        register("player03", "secret03");
        open();
        click(AUTOLOGIN_UNLOCK_ACCOUNT_TV);
        // Opens the popup of remembered accounts. row() then searches the latest popup for the
        // account's line.
        click(EDIT_OPERATION_IV);
        row("player03").findViewById(ResourceHelper.getIdResId(activity, DROP_USERNAME_TV)).performClick();
        assertEquals("player03", ((TextView) v(LOGIN_USERNAME_ET)).getText().toString());
        assertEquals("secret03", ((TextView) v(LOGIN_PWD_ET)).getText().toString());
        // The popup is opened again before deleting, because picking a row above left the popup
        // with the filled fields.
        click(EDIT_OPERATION_IV);
        row("player03").findViewById(ResourceHelper.getIdResId(activity, DROP_DEL_IV)).performClick();
        assertNull(row("player03"));
        List<Map<String, String>> left = LoginStore.getRecords(activity);
        // getRecords may give null once nothing is left, so either null or a list without the name
        // passes.
        assertTrue(left == null || !left.toString().contains("player03"));
    }

    /** The latest popup's row for this account, or null. */
    private View row(String account) {
        // Takes the most recent popup from Robolectric's application shadow. Each child of its
        // content view is expected to hold a DROP_USERNAME_TV.
        ViewGroup list = (ViewGroup) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView name = list.getChildAt(i).findViewById(ResourceHelper.getIdResId(activity, DROP_USERNAME_TV));
            if (account.equals(name.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    @Test
    public void guestLogin() {
        open();
        click(LOGIN_PLAYNOW_IV);
        assertFalse(waitResult(1).isEmpty());
        // The session's username holds a login type as a number: "2" after a guest login, "1"
        // after a guest signs up, and 3 to 6 for the providers in the table below.
        assertEquals("2", SdkSession.getInstance().getUsername());
        assertEquals("guest", TestBackend.get().lastParams("user.thirdLogin").get("type"));
    }

    @Test
    public void bindSecurityEmailThenRetrievePassword() {
        String token = register("player04", "secret04");
        accountCentre();
        click(SWITCHLOGIN_SECURITY_EMAIL_BTN_LL);
        // With the email field empty, the click only shows the field's hint as a toast.
        click(MAILVERIFICATIONCODE_SENDCODE_BTN);
        assertEquals(string(MAIL_ET_HINT), ShadowToast.getTextOfLatestToast());
        type(MAILVERIFICATIONCODE_BINDINGEMAIL_ET, "p4@mail.example");
        clickForToast(MAILVERIFICATIONCODE_SENDCODE_BTN, string(VERCODE_EMAIL_SEND_SUCCESS));
        // The verification code is read back from the back end's last mail to that address.
        type(MAILVERIFICATIONCODE_VERCODE_ET, TestBackend.get().lastMailCode("p4@mail.example"));
        clickForToast(MAILVERIFICATIONCODE_CONFIRM_BTN, string(SECURITY_EMAIL_BIND_SUCCESS));

        click(SWITCHLOGIN_SWITCH_LL);
        click(LOGIN_FORGOT_PASSWORD_TV);
        type(MAILVERIFICATIONCODE_BINDINGEMAIL_ET, "player04");
        clickForToast(MAILVERIFICATIONCODE_SENDCODE_BTN, string(VERCODE_EMAIL_SEND_SUCCESS));
        type(MAILVERIFICATIONCODE_VERCODE_ET, TestBackend.get().lastMailCode("p4@mail.example"));
        click(MAILVERIFICATIONCODE_CONFIRM_BTN);
        TestBackend.waitFor(() -> v(EDITNEWPWD_INPUTPASSWORD_ET) != null);
        type(EDITNEWPWD_INPUTPASSWORD_ET, "newpass04");
        // The confirmation differs by one character ("newpass4" against "newpass04"), so a
        // mismatch toast appears and no user.editPassword call is made.
        type(EDITNEWPWD_CONFIRMPASSWORD_ET, "newpass4");
        click(EDITNEWPWD_CONFIRMCHANGE_BTN);
        assertEquals(string(PASSWORD_NOTMATCH_CONTENT), ShadowToast.getTextOfLatestToast());
        assertNull(TestBackend.get().lastParams("user.editPassword"));
        type(EDITNEWPWD_CONFIRMPASSWORD_ET, "newpass04");
        clickForToast(EDITNEWPWD_CONFIRMCHANGE_BTN, string(ACCOUNT_CHANGE_PWD_SUCCESS));
        // Count 2, because the registration was result 1.
        logIn("player04", "newpass04", 2);
        assertEquals(token, results.get(1));
    }

    @Test
    public void guestBindsAnExistingAccount() {
        String account = register("player05", "secret05");
        guestCentre();
        click(SELECTBINDING_UNLOCKGAME_RL);
        type(ACCOUNTBINDING_USERNAME_ET, "player05");
        type(ACCOUNTBINDING_PWD_ET, "wrong05");
        click(ACCOUNTBINDING_LOGIN_BTN);
        // the refusal has cleared the session: the player logs in again
        TestBackend.waitFor(() -> v(LOGIN_PLAYNOW_IV) != null);
        click(LOGIN_PLAYNOW_IV);
        // Result 3: the registration gave 1, the first guest login 2, and this new guest login 3.
        waitResult(3);
        accountCentre();
        click(SELECTBINDING_UNLOCKGAME_RL);
        type(ACCOUNTBINDING_USERNAME_ET, "player05");
        type(ACCOUNTBINDING_PWD_ET, "secret05");
        click(ACCOUNTBINDING_LOGIN_BTN);
        // Binding to an existing account hands the game that account's token, not the guest's.
        assertEquals(account, waitResult(4));
        // bind_type "2" is what the back end received for this binding.
        assertEquals("2", TestBackend.get().lastParams("user.bindLogin").get("bind_type"));
    }

    @Test
    public void guestSignsUpAnAccount() {
        String guest = guestCentre();
        click(SELECTBINDING_UNLOCKSIGNUP_RL);
        type(SIGNUPBINDING_USERNAME_ET, "player06");
        type(SIGNUPBINDING_PWD_ET, "secret06");
        click(SIGNUPBINDING_SIGNUP_BTN);
        // A guest who signs up keeps the guest token, while the session's username changes to "1".
        assertEquals(guest, waitResult(2));
        assertEquals("1", SdkSession.getInstance().getUsername());
    }

    @Test
    public void guestBindsFacebook() {
        String guest = guestCentre();
        click(SELECTBINDING_FACEBOOK_RL);
        // Plays the provider's app approving the request; the result follows only after this.
        OtherApp.answer(activity, true);
        assertEquals(guest, waitResult(2));
        // The guest's token travels as bind_id, so the binding attaches to that guest.
        assertEquals(guest, TestBackend.get().lastParams("user.thirdBindGuest").get("bind_id"));
    }

    /** Facebook and Google log in again by themselves; WeChat and Amazon by a fresh code or token. */
    @Test
    public void eachProviderLogsInAndAgainAsTheSameUser() {
        // the button, the type, its number and how its token starts
        String[][] providers = {{LOGIN_FACEBOOK_IV, "facebook", "3", "fb."}, {LOGIN_GOOGLE_IV, "google", "4", "gid."},
                {LOGIN_WECHAT_IV, "wechat", "5", "wxu"}, {LOGIN_AMAZON_IV, "amazon", "6", "Atza|"}};
        // Each provider's results add to the same list, so providerLogin counts from the current
        // size.
        for (String[] provider : providers) {
            String token = providerLogin(provider);
            assertEquals(provider[1], TestBackend.get().lastParams("user.thirdLogin").get("type"));
            assertTrue(TestBackend.get().lastParams("user.thirdLogin").get("token").startsWith(provider[3]));
            assertEquals(provider[2], SdkSession.getInstance().getUsername());
            // Facebook and Google come back through the auto-login on the next open. WeChat and
            // Amazon go through the provider again and must yield the same token.
            if (provider[1].equals("facebook") || provider[1].equals("google")) {
                open();
                assertEquals(token, waitResult(results.size() + 1));
            } else {
                assertEquals(token, providerLogin(provider));
            }
        }
    }

    private String providerLogin(String[] provider) {
        open();
        if (v(AUTOLOGIN_UNLOCK_ACCOUNT_TV) != null) {
            click(AUTOLOGIN_UNLOCK_ACCOUNT_TV);
        }
        // The expected count is fixed before the click, so a result that arrives early or late is
        // caught against the same number.
        int count = results.size() + 1;
        click(provider[0]);
        if (provider[1].equals("facebook") || provider[1].equals("google")) {
            // Nothing arrives yet for Facebook or Google: the result waits for the other app's
            // answer.
            assertEquals(count - 1, results.size());
            OtherApp.answer(activity, true);
        } else if (provider[1].equals("wechat")) {
            // the WeChat app answers through the game's callback activity, which then finishes
            assertTrue(Robolectric.buildActivity(WXEntryActivity.class,
                    shadowOf(activity.getApplication()).getNextStartedActivity()).setup().get().isFinishing());
        }
        // Amazon needs no step here; its answer reaches the callback by itself.
        return waitResult(count);
    }

    @Test
    public void guestBindsGoogle() {
        String guest = guestCentre();
        click(SELECTBINDING_GOOGLE_RL);
        OtherApp.answer(activity, true);
        assertEquals(guest, waitResult(2));
        assertEquals("google", TestBackend.get().lastParams("user.thirdBindGuest").get("type"));
    }

    @Test
    public void hiddenAtStopAndShownAgainAtResume() {
        final LoginDialog dialog = open();
        // Stopping the activity hides the dialog but does not finish the login, so the callback
        // stays silent.
        DialogController.getInstance().onActivityStop(activity);
        assertFalse(dialog.isShowing());
        DialogController.getInstance().onActivityResume(activity);
        // The dialog is shown again through posted work, so the test waits on the looper rather
        // than checking at once.
        TestBackend.waitFor(() -> dialog.isShowing());
        assertTrue(results.isEmpty());
        // a second screen comes and goes: the first keeps its dialog, the game's callback and one button
        Activity second = Robolectric.setupActivity(Activity.class);
        // The first screen's dialog hides when it stops and shows again when it returns, still
        // bound to the same callback.
        switchScreen(activity, second);
        assertFalse(dialog.isShowing());
        switchScreen(second, activity);
        assertTrue(dialog.isShowing());
        click(LOGIN_PLAYNOW_IV);
        waitResult(1);
        switchScreen(activity, second);
        switchScreen(second, activity);
        // Counts every showing FloatDialog among all dialogs shown so far. After two round trips,
        // only one button is on screen.
        int buttons = 0;
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            buttons += shown instanceof FloatDialog && shown.isShowing() ? 1 : 0;
        }
        assertEquals(1, buttons);
        assertTrue(FloatDialog.getInstance(activity).isShowing());
        // a switch of account from the second screen's button reaches the game's callback
        switchScreen(activity, second);
        // The button over the second screen; its click makes the account centre the latest dialog.
        root = FloatDialog.getInstance(second).getWindow().getDecorView();
        click(FLOAT_ICON_IB);
        root = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        click(SELECTBINDING_SWITCH_LL);
        click(LOGIN_REGISTER_TV);
        type(REGISTER_USERNAME_ET, "player10");
        type(REGISTER_PWD_ET, "secret10");
        click(REGISTER_SIGNUP_BTN);
        waitResult(2);
        // The account registered from the second screen reaches the first screen's callback. Its
        // token is the session's current one and differs from the guest's.
        assertEquals(SdkSession.getInstance().getToken(), results.get(1));
        assertFalse(results.get(0).equals(results.get(1)));
    }

    /** The game's next screen resumes, then the one it leaves stops. */
    private static void switchScreen(Activity from, Activity to) {
        // Resuming the new screen before stopping the old one follows Android's order. The 200 ms
        // pause lets the resume's posted work run before the stop.
        DialogController.getInstance().onActivityResume(to);
        pause(200);
        DialogController.getInstance().onActivityStop(from);
    }

    @Test
    public void emptyFieldsSendNothing() {
        open();
        click(LOGIN_LOGIN_BTN);
        // An empty account gives the empty-account toast; filling only the account then gives the
        // password-format toast.
        assertEquals(string(USER_ID_IS_EMPTY), ShadowToast.getTextOfLatestToast());
        type(LOGIN_USERNAME_ET, "player07");
        click(LOGIN_LOGIN_BTN);
        assertEquals(string(LOGIN_PASSWORD_FORMAT_ERROR), ShadowToast.getTextOfLatestToast());
        // Neither refusal reaches the back end: user.login is never called.
        assertFalse(TestBackend.get().calls().contains("user.login"));
    }

    @Test
    public void refusedLoginKeepsTheDialogOpen() {
        LoginDialog dialog = open();
        type(LOGIN_USERNAME_ET, "nobody08");
        type(LOGIN_PWD_ET, "secret08");
        click(LOGIN_LOGIN_BTN);
        // Any toast means the back end's refusal came back; the dialog stays open and the callback
        // gets nothing.
        TestBackend.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertTrue(dialog.isShowing());
        assertTrue(results.isEmpty());
    }

    @Test
    public void backWithoutLoginCancels() {
        LoginDialog dialog = open();
        dialog.onBackPressed();
        assertFalse(dialog.isShowing());
        // BACK with no login reports cancel to the callback and closes the dialog.
        assertEquals("cancel", results.get(0));
        // BACK while the auto login is under way stops it: the game gets the cancel alone
        register("player09", "secret09");
        open().onBackPressed();
        // Half a second for a late auto-login reply. The equality then shows that none arrived
        // after the cancel.
        pause(500);
        assertEquals(Arrays.asList("cancel", results.get(1), "cancel"), results);
    }
}
