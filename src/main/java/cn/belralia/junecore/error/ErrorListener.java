/*
 * Callback receiving a reported throwable together with a context.
 */
package cn.belralia.junecore.error;

import android.content.Context;

public interface ErrorListener {
    void onError(Context context, Throwable t);
}
