/*
 * Exercises LoginStore on Robolectric's application context. It saves an account and then ages its
 * password by writing an old timestamp straight into UserAccountDatabase. It also deletes the
 * whole database and checks that the record and password still come back. accounts() reduces
 * getRecords to the account names, and the assertions on membership go through it.
 */
package com.belvilio.sdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvilio.sdk.google.util.base64.Base64Util;
import com.belvilio.sdk.storage.UserAccountDatabase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** Remembered accounts: the database, the 28-day password and the copy on external storage. */
@RunWith(RobolectricTestRunner.class)
public class LoginStoreTest {
    private final Context ctx = RuntimeEnvironment.getApplication();

    /** The copy on external storage outlives a test; leave no account behind for the next. */
    @After
    public void tearDown() {
        for (String account : new String[]{"bob02", "carol03"}) {
            LoginStore.deleteAccount(ctx, account);
        }
    }

    /**
     * Collects the "account" value of each record. A null from getRecords gives an empty list, so
     * a contains check simply comes out false.
     */
    private List<String> accounts() {
        List<String> names = new ArrayList<String>();
        List<Map<String, String>> records = LoginStore.getRecords(ctx);
        if (records != null) {
            for (Map<String, String> record : records) {
                names.add(record.get("account"));
            }
        }
        return names;
    }

    @Test
    public void passwordOlderThan28DaysIsDropped() {
        LoginStore.saveAccount(ctx, "bob02", "pw-bob");
        // Twenty-nine days in milliseconds is 29 × 86400000 = 2505600000, one day past the limit.
        // The L suffixes keep the product in long arithmetic, since it exceeds the int range.
        long old = System.currentTimeMillis() - 29L * 86400000L;
        // Rewrites the saved row with the same encoded password and only an older time, passed as
        // a decimal string, so age alone decides the result.
        UserAccountDatabase.getInstance(ctx).updateUser("bob02", Base64Util.encode("pw-bob".getBytes()), "" + old);

        assertEquals("", LoginStore.getPassword(ctx, "bob02"));
        // A second call still gives an empty string, so the expired password does not come back on
        // a later read.
        assertEquals("", LoginStore.getPassword(ctx, "bob02"));
        // Only the password expires: the account stays among the records.
        assertTrue(accounts().contains("bob02"));
    }

    @Test
    public void unknownAccountHasNoPassword() {
        assertEquals("", LoginStore.getPassword(ctx, "dave04"));
        // An unknown account gives an empty string, not null, from both the store and the
        // database.
        assertEquals("", UserAccountDatabase.getInstance(ctx).getPwd("dave04"));
        assertFalse(accounts().contains("dave04"));
    }

    @Test
    public void cachedAccountComesBackWhenTheDatabaseIsGone() {
        LoginStore.saveAccount(ctx, "carol03", "pw-carol");
        // deleteDatabase returns true only for a database that existed, so this also shows that
        // saveAccount wrote to "unlock_users.db".
        assertTrue(ctx.deleteDatabase("unlock_users.db"));

        assertTrue(accounts().contains("carol03"));
        assertEquals("pw-carol", LoginStore.getPassword(ctx, "carol03"));
    }
}
