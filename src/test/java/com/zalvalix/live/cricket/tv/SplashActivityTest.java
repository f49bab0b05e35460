/*
 * Drives SplashActivity through Start.launch, which serves a given guide text, and checks how that
 * guide becomes the list and what a tap starts. Entries in the livecric array each give one list
 * row. Text that does not parse ends in the no-internet toast, and the loading dialog is closed in
 * both cases. Start.tap then returns the Intent a tap starts: a non-blank open_native opens
 * outside the app with ACTION_VIEW, and otherwise the link goes to LiveCricketActivity.
 */
package com.zalvalix.live.cricket.tv;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    @Test
    public void listsOneRowPerEntryWithItsIcon() throws Exception {
        SplashActivity splash = Start.launch("{'livecric':[{'name':'India vs Australia'},{'name':'England vs Pakistan'}]}");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ListView list = splash.getListView();
        assertEquals(2, list.getCount());
        String[] names = {"India vs Australia", "England vs Pakistan"};
        for (int row = 0; row < names.length; row++) {
            // getView with a null convertView inflates a fresh row, so each row's text and icon
            // can be checked without laying out the list.
            View view = list.getAdapter().getView(row, null, list);
            assertEquals(names[row], ((TextView) view.findViewById(R.id.textDesc)).getText().toString());
            ImageView icon = view.findViewById(R.id.iconImg);
            // The check compares the resource the drawable was created from, not its pixels, so
            // each row must use the launcher mipmap.
            assertEquals(R.mipmap.ic_launcher, shadowOf(icon.getDrawable()).getCreatedFromResId());
        }
    }

    @Test
    public void guideThatIsNotJsonShowsTheToast() throws Exception {
        Start.launch("not json");
        assertEquals("No Internet available, Please try again.", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void tapOpensTheNativeAddressOutsideTheApp() throws Exception {
        SplashActivity splash = Start.launch("{'livecric':[{'name':'a','link':'x','open_native':'https://streams.example/watch/1'}]}");
        Intent opened = Start.tap(splash, 0);
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("https://streams.example/watch/1", opened.getDataString());
    }

    @Test
    public void tapOpensTheLinkInLiveCricketActivity() throws Exception {
        // Both open_native values are blank, one empty and one a single space, so both entries
        // fall through to the in-app path.
        String entries = "'livecric':[{'name':'a','link':'one','open_native':''},{'name':'b','link':'two','open_native':' '}]";
        SplashActivity splash = Start.launch("{" + entries + "}");
        Intent opened = Start.tap(splash, 1);
        assertEquals(LiveCricketActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("two", opened.getStringExtra("webviewurl"));

        splash = Start.launch("{'localRead':'localRead'," + entries + "}");
        assertEquals("https://cricket-streams.example/livecric/one", Start.tap(splash, 0).getStringExtra("webviewurl"));
    }

    @Test
    public void tapWithAnAdmobIdOpensTheStreamWhenTheAdCloses() throws Exception {
        SplashActivity splash = Start.launch("{'adidadmb':'admob-unit','livecric':[{'name':'a','link':'one','open_native':''}]}");
        // The stub ad loads at once and closes as soon as it is shown, so the stream starts within
        // the tap.
        Intent opened = Start.tap(splash, 0);
        assertEquals("one", opened.getStringExtra("webviewurl"));
        // getNextStartedActivity removes what it returns, so null here shows the stream was
        // started only once.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
