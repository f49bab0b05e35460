/*
 * Checks, under Robolectric, how LiveCricketActivity shows the text it gets in the "webviewurl"
 * extra. Each test builds the activity through open, then inspects the WebView with id tvactivity
 * through its shadow. The FULLWEBVIEW address is loaded as a URL, while the HTML snippet goes in
 * as data. The wait dialog shown at start must close, either when the page finishes or when the
 * activity is destroyed first.
 */
package com.zalvalix.live.cricket.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LiveCricketActivityTest {

    /**
     * setup() takes the activity through create, start, resume and visible, so the WebView already
     * has its content when a test looks.
     */
    private static ActivityController<LiveCricketActivity> open(String link) {
        return Robolectric.buildActivity(LiveCricketActivity.class, new Intent().putExtra("webviewurl", link)).setup();
    }

    @Test
    public void fullWebViewLinkLoadsAsAnAddressAndFollowedLinksStayInTheView() {
        WebView web = open("https://streams.example/FULLWEBVIEW/1").get().findViewById(R.id.tvactivity);
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://streams.example/FULLWEBVIEW/1", shadow.getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        // The page is reported as finished by calling the activity's own WebViewClient directly,
        // because the shadow WebView never loads anything itself.
        web.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertFalse(wait.isShowing());

        // Returning true means the client handled the link itself, and the next check shows it did
        // so by loading the link into the same WebView.
        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://streams.example/next"));
        assertEquals("https://streams.example/next", shadow.getLastLoadedUrl());
    }

    @Test
    public void otherLinkLoadsAsHtml() {
        ShadowWebView shadow = shadowOf((WebView) open("<p>Live</p>").get().findViewById(R.id.tvactivity));
        // A null last URL shows loadUrl was never called, so the text went in only through
        // loadData.
        assertNull(shadow.getLastLoadedUrl());
        assertEquals("<p>Live</p>", shadow.getLastLoadData().data);
    }

    @Test
    public void leavingBeforeThePageFinishesClosesTheWaitDialog() {
        // destroy() ends the activity without onPageFinished ever running, so the dialog can only
        // have been closed by the activity's teardown.
        open("<p>Live</p>").destroy();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
