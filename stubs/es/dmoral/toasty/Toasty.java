// Stand-in for Toasty (com.github.GrenderG:Toasty): styled toasts, here ordinary Toasts.
package es.dmoral.toasty;

import android.content.Context;
import android.widget.Toast;

/**
 * Each method only builds the Toast; callers must still call show() on it.
 */
public final class Toasty {

    private Toasty() {
    }

    public static Toast success(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast success(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }

    public static Toast error(Context context, CharSequence message) {
        return Toast.makeText(context, message, Toast.LENGTH_SHORT);
    }

    public static Toast info(Context context, CharSequence message, int duration) {
        return Toast.makeText(context, message, duration);
    }
}
