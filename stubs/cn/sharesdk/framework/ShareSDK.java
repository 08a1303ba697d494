// Stand-in for MobTech ShareSDK's cn.sharesdk.framework.ShareSDK (not on a public registry): hands out
// a plain Platform for any platform name.
package cn.sharesdk.framework;

public class ShareSDK {
    public static Platform getPlatform(String name) {
        return new Platform();
    }
}
