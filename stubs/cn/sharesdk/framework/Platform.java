// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.Platform (not on a public registry): a plain
// stand-in for the share service. There is no Weibo client here, so share() hands nothing on.
package cn.sharesdk.framework;

public class Platform {
    public void share(ShareParams params) {
    }

    public static class ShareParams {
        private String title;
        private String text;
        private String imageUrl;

        public void setTitle(String title) {
            this.title = title;
        }

        public void setText(String text) {
            this.text = text;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }
    }
}
