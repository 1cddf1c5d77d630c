/*
 * Pairs a context with an error listener and forwards each reported throwable to that listener
 * along with the stored context.
 */
package cn.belralia.junecore.error;

import android.content.Context;

public class ErrorHandler {
    public final String className = getClass().getSimpleName();
    private ErrorListener listener;
    private Context context;

    public ErrorHandler(Context context, ErrorListener listener) {
        this.listener = listener;
        this.context = context;
    }

    public void handleError(Throwable t) {
        listener.onError(context, t);
    }

}
