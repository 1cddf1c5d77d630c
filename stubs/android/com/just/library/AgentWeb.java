// Stand-in for AgentWeb (not served by any registry): only the builder steps and lifecycle calls the app makes, under the names it calls.
package com.just.library;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * A web page inside a given parent: a real WebView added with the given layout params, loading a url.
 */
public class AgentWeb {
    private final WebView webView;

    private AgentWeb(Builder builder) {
        webView = new WebView(builder.activity);
        webView.setWebViewClient(new WebViewClient());
        webView.getSettings().setJavaScriptEnabled(true);
        builder.parent.addView(webView, builder.layoutParams);
    }

    /** with(activity) */
    public static Builder a(Activity activity) {
        return new Builder(activity);
    }

    /** getWebLifeCycle() */
    public LifeCycle c() {
        return new LifeCycle();
    }

    public static class Builder {
        private final Activity activity;
        private ViewGroup parent;
        private ViewGroup.LayoutParams layoutParams;

        Builder(Activity activity) {
            this.activity = activity;
        }

        /** setAgentWebParent(parent, layoutParams) */
        public Builder a(ViewGroup parent, ViewGroup.LayoutParams layoutParams) {
            this.parent = parent;
            this.layoutParams = layoutParams;
            return this;
        }

        /** useDefaultIndicator() */
        public Builder a() {
            return this;
        }

        /** setIndicatorColor(color) */
        public Ready a(int color) {
            return new Ready(this);
        }
    }

    public static class Ready {
        private final Builder builder;
        private AgentWeb agentWeb;

        Ready(Builder builder) {
            this.builder = builder;
        }

        /** createAgentWeb(), then ready() */
        public Ready a() {
            if (agentWeb == null) {
                agentWeb = new AgentWeb(builder);
            }
            return this;
        }

        /** go(url) */
        public AgentWeb a(String url) {
            a();
            agentWeb.webView.loadUrl(url);
            return agentWeb;
        }
    }

    public class LifeCycle {
        /** onResume() */
        public void a() {
            webView.onResume();
        }

        /** onPause() */
        public void b() {
            webView.onPause();
        }

        /** onDestroy() */
        public void c() {
            webView.destroy();
        }
    }
}
