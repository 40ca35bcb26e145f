// Stand-in for the Facebook Android SDK's com.facebook.share.internal.LikeContent: the object to like.
package com.facebook.share.internal;

public final class LikeContent {
    private String objectId;

    public String getObjectId() {
        return objectId;
    }

    public static class Builder {
        private final LikeContent content = new LikeContent();

        public Builder setObjectId(String objectId) {
            content.objectId = objectId;
            return this;
        }

        public LikeContent build() {
            return content;
        }
    }
}
