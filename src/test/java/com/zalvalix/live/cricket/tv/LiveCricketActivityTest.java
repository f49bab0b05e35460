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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

@RunWith(RobolectricTestRunner.class)
public class LiveCricketActivityTest {

    private static WebView open(String link) {
        Intent intent = new Intent().putExtra("webviewurl", link);
        LiveCricketActivity live = Robolectric.buildActivity(LiveCricketActivity.class, intent).setup().get();
        return live.findViewById(R.id.tvactivity);
    }

    @Test
    public void fullWebViewLinkLoadsAsAnAddressAndFollowedLinksStayInTheView() {
        WebView web = open("https://streams.example/FULLWEBVIEW/1");
        ShadowWebView shadow = shadowOf(web);
        assertEquals("https://streams.example/FULLWEBVIEW/1", shadow.getLastLoadedUrl());
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());

        web.getWebViewClient().onPageFinished(web, shadow.getLastLoadedUrl());
        assertFalse(wait.isShowing());

        assertTrue(web.getWebViewClient().shouldOverrideUrlLoading(web, "https://streams.example/next"));
        assertEquals("https://streams.example/next", shadow.getLastLoadedUrl());
    }

    @Test
    public void otherLinkLoadsAsHtml() {
        ShadowWebView shadow = shadowOf(open("<p>Live</p>"));
        assertNull(shadow.getLastLoadedUrl());
        assertEquals("<p>Live</p>", shadow.getLastLoadData().data);
    }
}
