// Stand-in for the mobile-shield SDK's toast helper (azt.com.tools).
package azt.com.tools;

import android.content.Context;
import android.widget.Toast;

public class ToastTool {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    public static void showToastLong(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
    }
}
