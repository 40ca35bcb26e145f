// Stand-in for the Facebook Android SDK's com.facebook.share.widget.ShareDialog: checks the content,
// posts it and answers with the new post's id.
package com.facebook.share.widget;

import android.app.Activity;
import android.net.Uri;

import com.facebook.FacebookException;
import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

public final class ShareDialog extends FacebookDialogBase<ShareContent, Sharer.Result> {
    private static int posts;

    public ShareDialog(Activity activity) {
        super(activity, 0xface + 3);
    }

    @Override
    protected Sharer.Result answer(ShareContent content, boolean cancelled) {
        if (content instanceof ShareLinkContent) {
            Uri image = ((ShareLinkContent) content).getImageUrl();
            if (image != null && !String.valueOf(image.getScheme()).startsWith("http")) {
                throw new FacebookException("the image url must be an http or https url");
            }
        } else {
            for (SharePhoto photo : ((SharePhotoContent) content).getPhotos()) {
                if (photo.getBitmap() == null) {
                    throw new FacebookException("a photo to share needs a bitmap");
                }
            }
        }
        // Post ids here come from a process-wide counter (post_1, post_2 and so on); the SDK's id
        // comes from Facebook's reply.
        return cancelled ? null : new Sharer.Result("post_" + (++posts));
    }
}
