/*
 * Shows one piece of web content, passed in the launching intent's "webviewurl" extra, inside a
 * WebView, with a progress dialog until the first page finishes. onCreate starts loading before it
 * creates the dialog. The WebViewClient's onPageFinished then dismisses the dialog and clears it,
 * and onDestroy dismisses it if it is still set.
 */
package com.zalvalix.live.cricket.tv;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public class LiveCricketActivity extends Activity {

    private WebView mWebView;
    /**
     * Null once a page has finished loading; shared by onPageFinished and onDestroy.
     */
    ProgressDialog dialog;

    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.livetvactivity);
        mWebView = findViewById(R.id.tvactivity);
        Bundle extras = this.getIntent().getExtras();
        String url = extras.getString("webviewurl");
        htmlScreen(url);
        dialog = new ProgressDialog(this);
        dialog.setMessage("Please Wait...");
        dialog.show();
    }

    @Override
    protected void onDestroy() {
        if (dialog != null) {
            dialog.dismiss();
        }
        super.onDestroy();
    }

    private void htmlScreen(String url) {
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading each followed link in this same view and returning true keeps navigation
                // inside this activity instead of handing it to another app.
                view.loadUrl(url);

                // Then we return true
                return true;
            } // end of override method

            @Override
            public void onPageFinished(WebView view, String url) {
                try {
                   // onPageFinished can run again after dialog was set to null, and then dismiss
                   // throws; the try only prints that exception.
                   dialog.dismiss();
                    dialog = null;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        mWebView.getSettings().setJavaScriptEnabled(true);
        // The extra is loaded as a URL only when it contains the marker FULLWEBVIEW. Otherwise the
        // string itself is rendered as HTML markup, and a null extra also takes that branch.
        if (url != null && url.contains("FULLWEBVIEW")) {
            mWebView.loadUrl(url);
        } else {
            mWebView.loadData(url, "text/html; charset=utf-8", "UTF-8");
        }
    }
}
