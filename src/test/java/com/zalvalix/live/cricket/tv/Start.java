/*
 * Holds the helpers the Splash tests share, plus a runnable test that plays the app from a guide
 * file. launch starts a GuideServer, puts its address in the guide.url system property, builds
 * SplashActivity and pumps the main looper until the loading dialog closes. tap clicks a row and
 * returns the Intent it started. start chains the two: it prints the toast or the rows, then, if a
 * row is given, follows the tap into LiveCricketActivity and reports what its WebView loads.
 */
package com.zalvalix.live.cricket.tv;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.ListView;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/** Starts the app as Android would: mvn -q test -Dtest=Start [-Dguide=PATH] [-Dtap=N] */
@RunWith(RobolectricTestRunner.class)
public class Start {

    /** Launches SplashActivity with the guide served by the stand-in server, and waits until it has loaded or failed. */
    static SplashActivity launch(String guide) throws Exception {
        // try-with-resources stops the server as soon as launch returns, so the loop below must
        // see loading finish first.
        try (GuideServer server = new GuideServer(guide)) {
            System.setProperty("guide.url", server.url());
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Dialog loading = ShadowDialog.getLatestDialog();
            // The loop runs at most 1000 passes of 10 ms, about 10 seconds. Sleeping gives the
            // real HTTP fetch time, and idling runs whatever was posted to the main looper. After
            // a timeout, splash is returned with the dialog still showing.
            for (int i = 0; i < 1000 && loading.isShowing(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            return splash;
        }
    }

    /** Taps a row of the list and gives what the app starts. */
    static Intent tap(SplashActivity splash, int row) {
        ListView list = splash.getListView();
        // performItemClick needs a row view, so a fresh one comes from the adapter, and the row
        // number serves as both position and id.
        list.performItemClick(list.getAdapter().getView(row, null, list), row, row);
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void start() throws Exception {
        // The path comes from -Dguide, or defaults to stubs/feed/cricketvguide.txt relative to the
        // working directory, and the file is read as UTF-8.
        String guide = new String(Files.readAllBytes(Paths.get(System.getProperty("guide", "stubs/feed/cricketvguide.txt"))), "UTF-8");
        SplashActivity splash = launch(guide);
        // A toast means the guide did not load, so there are no rows to print.
        if (ShadowToast.getTextOfLatestToast() != null) {
            System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
            return;
        }
        ListView list = splash.getListView();
        for (int row = 0; row < list.getCount(); row++) {
            System.out.println(row + ": " + list.getItemAtPosition(row));
        }
        // Integer.getInteger gives null when the tap property is unset or not a number, and then
        // the run ends after the listing.
        Integer row = Integer.getInteger("tap");
        if (row == null) {
            return;
        }
        Intent opened = tap(splash, row);
        if (Intent.ACTION_VIEW.equals(opened.getAction())) {
            System.out.println("Opens outside the app: " + opened.getData());
            return;
        }
        // The Intent the tap started, with its webviewurl extra, builds LiveCricketActivity just
        // as Android would deliver it.
        LiveCricketActivity live = Robolectric.buildActivity(LiveCricketActivity.class, opened).setup().get();
        ShadowWebView web = shadowOf((WebView) live.findViewById(R.id.tvactivity));
        System.out.println("Opens " + opened.getComponent().getShortClassName() + ", its WebView loads "
                + (web.getLastLoadedUrl() != null ? "the address " + web.getLastLoadedUrl() : "the HTML " + web.getLastLoadData().data));
    }
}
