// Stand-in for ShareSDK's PlatformDb (cn.sharesdk.framework, social share; not served here): the
// authorized user's data of a platform. No authorization happens here, so it stays empty.
package cn.sharesdk.framework;

import java.util.HashMap;

public class PlatformDb {

    private final HashMap<String, String> data = new HashMap<>();

    public String get(String key) {
        return data.get(key);
    }

    public String getToken() {
        return data.get("token");
    }

    public String getUserId() {
        return data.get("userID");
    }

    public String getUserName() {
        return data.get("nickname");
    }

    public String getUserIcon() {
        return data.get("icon");
    }

    public String getUserGender() {
        return data.get("gender");
    }

    void clear() {
        data.clear();
    }
}
