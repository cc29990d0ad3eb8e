package com.zalralor.android.network;

import com.android.volley.toolbox.HurlStack;

/**
 * Sends requests to the server named by the system property "app.server" (e.g.
 * http://127.0.0.1:8765): the scheme, host and port of a URL are replaced by it, the path and
 * query are kept. With the property unset, URLs pass unchanged.
 */
public final class ServerRewriter implements HurlStack.UrlRewriter {

    @Override
    public String rewriteUrl(String originalUrl) {
        return rewrite(originalUrl);
    }

    /**
     * A HurlStack whose requests go through this rewriter, for the request queue builders.
     */
    public static HurlStack newStack() {
        return new HurlStack(new ServerRewriter());
    }

    /**
     * The URL with its scheme://host[:port] replaced by the configured server, or unchanged when
     * no server is configured or the URL has no scheme (WebView URLs use this too).
     */
    public static String rewrite(String url) {
        String server = System.getProperty("app.server");
        if (server == null || server.isEmpty() || url == null) {
            return url;
        }
        int hostStart = url.indexOf("://");
        if (hostStart < 0) {
            return url;
        }
        int pathStart = url.length();
        for (int i = hostStart + 3; i < url.length(); i++) {
            char c = url.charAt(i);
            if (c == '/' || c == '?' || c == '#') {
                pathStart = i;
                break;
            }
        }
        if (server.endsWith("/")) {
            server = server.substring(0, server.length() - 1);
        }
        return server + url.substring(pathStart);
    }
}
