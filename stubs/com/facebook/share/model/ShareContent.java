// Stand-in for the Facebook Android SDK's com.facebook.share.model.ShareContent: what a share
// dialog posts, with the link it points to.
package com.facebook.share.model;

import android.net.Uri;

public abstract class ShareContent {
    Uri contentUrl;
}
