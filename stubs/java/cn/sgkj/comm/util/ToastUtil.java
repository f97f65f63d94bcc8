// Stand-in for ToastUtil of the cn.sgkj.comm library (not served here): shows error, success and
// warning messages as short toasts. init(context) must run once, from the application's onCreate.
package cn.sgkj.comm.util;

import android.content.Context;
import android.widget.Toast;

public final class ToastUtil {

    private static Context context;

    private ToastUtil() {
    }

    public static void init(Context context) {
        ToastUtil.context = context.getApplicationContext();
    }

    public static void showErrorToast(String message) {
        show(message);
    }

    public static void showSuccessToast(String message) {
        show(message);
    }

    public static void showWarnToast(String message) {
        show(message);
    }

    private static void show(String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
