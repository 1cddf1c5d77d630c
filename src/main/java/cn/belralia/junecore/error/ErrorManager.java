/*
 * Builds an ErrorHandler from a required context and listener and exposes it to callers. The
 * builder collects both values, and build rejects a missing one. It then creates the handler and
 * passes itself to the private constructor, which copies the handler out.
 */
package cn.belralia.junecore.error;

import android.content.Context;

public class ErrorManager {
    public final String className = getClass().getSimpleName();
    private ErrorHandler errorHandler;

    private ErrorManager(Builder builder) {
        this.errorHandler = builder.errorHandler;
    }

    public static Builder builder() {
        return new Builder();
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public static final class Builder {
        private Context context;
        private ErrorListener listener;
        private ErrorHandler errorHandler;


        /**
         * Private, so builders come only from ErrorManager.builder().
         */
        private Builder() {

        }

        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        public Builder setListener(ErrorListener listener) {
            this.listener = listener;
            return this;
        }

        /**
         * Each build call makes a new handler, so managers built from one builder never share a
         * handler.
         */
        public ErrorManager build() {
            if (context == null) {
                throw new IllegalStateException("Context is required");
            }
            if (listener == null) {
                throw new IllegalStateException("ResponseErrorListener is required");
            }
            this.errorHandler = new ErrorHandler(context, listener);
            return new ErrorManager(this);
        }
    }
}
