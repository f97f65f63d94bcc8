// Stand-in for ShareSDK's ShareSDK (cn.sharesdk.framework, social share; not served here): hands out
// one Platform per platform name.
package cn.sharesdk.framework;

import java.util.HashMap;

public final class ShareSDK {

    private static final HashMap<String, Platform> PLATFORMS = new HashMap<>();

    private ShareSDK() {
    }

    public static synchronized Platform getPlatform(String name) {
        Platform platform = PLATFORMS.get(name);
        if (platform == null) {
            platform = new Platform(name);
            PLATFORMS.put(name, platform);
        }
        return platform;
    }
}
