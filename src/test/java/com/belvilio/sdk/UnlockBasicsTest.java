/*
 * Covers Unlock calls that need no backend: init's debug switch, the open id in the Adjust bean,
 * building the invite share link and getStateMsgByCode. debugLogged clears ShadowLog, logs one
 * line through AppLog.debug and reports whether that exact text was captured. tearDown empties the
 * token because the invite link test sets one.
 */
package com.belvilio.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import com.belvilio.sdk.config.ApiUrls;
import com.belvilio.sdk.e.SdkSession;
import com.belvilio.sdk.session.UidManager;
import com.belvilio.sdk.util.AppLog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

/** init, getAdjustBean, getGameInviteShareLink and getStateMsgByCode as a game calls them. */
@RunWith(RobolectricTestRunner.class)
public class UnlockBasicsTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // The invite link test sets a token, which would otherwise stay in the shared session.
        SdkSession.getInstance().setToken("");
    }

    private boolean debugLogged(String msg) {
        // Cleared first so that an earlier "probe" line cannot count.
        ShadowLog.clear();
        AppLog.debug(msg);
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            if (msg.equals(item.msg)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void initSwitchesDebugLines() {
        // A false second argument leaves debug lines on, and true turns them off.
        new Unlock().init(ctx, false);
        assertTrue(debugLogged("probe"));
        new Unlock().init(ctx, true);
        assertFalse(debugLogged("probe"));
    }

    @Test
    public void adjustBeanCarriesTheOpenId() {
        // The open id map holds the UidManager uid under the key unlock_openid.
        assertEquals(UidManager.getUid(ctx), new Unlock().getAdjustBean(ctx).getOpenIdMap().get("unlock_openid"));
    }

    @Test
    public void inviteShareLinkNeedsEveryField() {
        SdkSession.getInstance().setToken("u42");
        Unlock unlock = new Unlock();
        // The link is the download URL followed by game, user, server, role and invite fields; the
        // server name S3 does not appear in it.
        assertEquals(ApiUrls.facebookDownloadUrl + "&game_id=1001&user_id=u42&server_id=3&role_id=7"
                        + "&role_name=Hero&role_level=10&invite_code=X1",
                unlock.getGameInviteShareLink(ctx, "3", "S3", "7", "Hero", "10", "X1"));
        // One empty field, here the role name, yields an empty link.
        assertEquals("", unlock.getGameInviteShareLink(ctx, "3", "S3", "7", "", "10", "X1"));
        Uri link = Uri.parse(unlock.getGameInviteShareLink(ctx, "3", "S3", "7", "Sir Hero & Co=1", "10", "X1"));
        // Spaces, & and = are escaped, so the name decodes unchanged and the fields after it still
        // parse.
        assertEquals("Sir Hero & Co=1", link.getQueryParameter("role_name"));
        assertEquals("10", link.getQueryParameter("role_level"));
    }

    @Test
    public void stateMsgByCodeIsEmpty() {
        assertEquals("", new Unlock().getStateMsgByCode(1));
    }
}
