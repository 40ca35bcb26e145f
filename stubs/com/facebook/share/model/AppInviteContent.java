// Stand-in for the Facebook Android SDK's com.facebook.share.model.AppInviteContent.
package com.facebook.share.model;

/**
 * Only the app link url is readable here; the SDK also exposes the preview image and promotion
 * details.
 */
public final class AppInviteContent {
    private String applinkUrl;
    private String previewImageUrl;
    private String promotionText;
    private String promotionCode;

    public String getApplinkUrl() {
        return applinkUrl;
    }

    public static class Builder {
        private final AppInviteContent content = new AppInviteContent();

        public Builder setApplinkUrl(String applinkUrl) {
            content.applinkUrl = applinkUrl;
            return this;
        }

        public Builder setPreviewImageUrl(String previewImageUrl) {
            content.previewImageUrl = previewImageUrl;
            return this;
        }

        public Builder setPromotionDetails(String promotionText, String promotionCode) {
            content.promotionText = promotionText;
            content.promotionCode = promotionCode;
            return this;
        }

        public AppInviteContent build() {
            return content;
        }
    }
}
