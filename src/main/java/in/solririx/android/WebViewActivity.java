/*
 * Shows one web page full screen: the intent's url extra is loaded into a WebView, and its title
 * extra becomes the activity title.
 */
package in.solririx.android;

import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class WebViewActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The WebView is created in code rather than inflated, so it becomes the content view's
        // only child.
        final WebView webView = new WebView(this);
        setContentView(webView);
        setTitle(getIntent().getStringExtra("title"));
        // keeps the page's redirects and links in this WebView
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
