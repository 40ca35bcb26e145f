package com.belvilio.sdk.session;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.belvilio.sdk.e.OpenIdParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The guest uid: kept in the app file and found again on external storage. */
@RunWith(RobolectricTestRunner.class)
public class UidManagerTest {

    @Test
    public void guestUidIsKeptAndFoundOnExternalStorage() {
        Context ctx = RuntimeEnvironment.getApplication();
        String uid = UidManager.getUid(ctx);
        assertFalse(uid.isEmpty());
        assertEquals(uid, new OpenIdParams(ctx).toMap().get("unlock_openid"));

        // the app's own file is gone (a reinstall): the copy on external storage brings the uid back
        assertTrue(FileStore.deleteFile(ctx, "unlock_sdk_guest_openid"));
        assertEquals(uid, UidManager.getUid(ctx));
        assertEquals(uid, FileStore.readFile(ctx, "unlock_sdk_guest_openid"));
    }
}
