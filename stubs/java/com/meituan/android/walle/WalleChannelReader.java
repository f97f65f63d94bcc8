// Stand-in for Walle's WalleChannelReader (com.meituan.android.walle; not served here): no channel
// is written into an APK here, so the caller's default channel is returned.
package com.meituan.android.walle;

import android.content.Context;

public final class WalleChannelReader {

    private WalleChannelReader() {
    }

    public static String getChannel(Context context, String defaultChannel) {
        return defaultChannel;
    }
}
