// Stand-in for zxinglib's CaptureActivity (com.skateboard.zxinglib; QR scanning needs the camera, a
// device not present here): closes at once. It returns RESULT_CANCELED, unless a test has set
// nextScanResult, which it then returns once under KEY_DATA with RESULT_OK.
package com.skateboard.zxinglib;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class CaptureActivity extends Activity {

    public static final String KEY_DATA = "key_data";

    /** Set only by tests: the text the next scan reads. */
    static volatile String nextScanResult;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String scanned = nextScanResult;
        nextScanResult = null;
        if (scanned != null) {
            setResult(RESULT_OK, new Intent().putExtra(KEY_DATA, scanned));
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
