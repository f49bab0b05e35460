/*
 * Lists streams from a JSON guide and opens the chosen one, with interstitial ads around each
 * choice. onCreate compares the current time with a fixed timestamp and reads the guide from a
 * bundled asset before it, or fetches it with Volley from then on. Either way createListAdapter
 * turns the "livecric" array into row names. A click shows a loaded AdMob interstitial, whose
 * close opens the entry, or opens the entry at once. The guide also supplies the ad ids.
 */
package com.zalvalix.live.cricket.tv;

import android.app.ListActivity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends ListActivity implements InterstitialAdListener
{
	/**
	 * -1 means no item has been chosen, and secondaryActivity does nothing until a click sets a
	 * position.
	 */
	private int clickedItemPos = -1;
	/**
	 * Null until the asset is read or the fetch responds; while it is null the ad loaders skip
	 * their id lookup.
	 */
	private JSONObject guide;
	/**
	 * Set by a click and cleared in onResume, so a Facebook interstitial is requested only on the
	 * first resume after a selection.
	 */
	private boolean itemClicked = false;
	private ProgressDialog prgDialg;
	private InterstitialAd admobIntersitialAd;
	private com.facebook.ads.InterstitialAd fanIntersitialAd;
	/**
	 * When true, entry links are joined to a fixed base address instead of being used as given.
	 */
	private boolean localRead = false;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		try
		{
			SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
			String inputString1 = "15-10-2017 10:25:53";
			Date date1 = sdf.parse(inputString1);
			// compareTo below zero means now is earlier than the parsed time. A parse failure is
			// caught and printed, and no list is built.
			if (new Date().compareTo(date1)<0)
			{
				localRead = true;
				createSimpleDS();
			}
			else
			{
				localRead = false;
				fetchRemoteList();
			}
		}
		catch (Exception e){e.printStackTrace();}
	}

	private void createSimpleDS()
	{
		try
		{
			InputStream is = getAssets().open("cricketv.txt");
			// available() is taken as the whole file length, and one read is expected to fill a
			// buffer of that size.
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			is.close();
			String json = new String(buffer, "UTF-8");
			guide = new JSONObject(json);
			createListAdapter();
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}
	
	private void createListAdapter()
	{
		try
		{
			// Each entry must be an object with a "name". A missing key throws and no adapter is
			// set, but the dialog below is still dismissed.
			String[] namesArray = new String[guide.getJSONArray("livecric").length()];
			for (int i = 0 ; i < guide.getJSONArray("livecric").length() ; i++)
			{
				// Every occurrence of the literal "vik" is removed from the shown name.
				namesArray[i] = ((JSONObject)guide.getJSONArray("livecric").get(i)).getString("name").replaceAll("vik", "");
			}
			setListAdapter(new CustomListAdapter(this, namesArray));
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
		// Dismisses the loading dialog from fetchRemoteList; on the asset path prgDialg is null
		// and this is skipped.
		if(prgDialg != null && prgDialg.isShowing())
			 prgDialg.dismiss();
	}
	
	protected void onListItemClick(ListView l, View v, int position, long id)
	{
		clickedItemPos = position;
		itemClicked = true;
		
		// When an ad is shown, the entry opens later from onAdClosed. Both branches request a
		// fresh interstitial right away, so the next click may find one ready.
		if (admobIntersitialAd != null && admobIntersitialAd.isLoaded())
		{
			admobIntersitialAd.show();
			loadAdmobInterstitial();
		}
		else
		{
			secondaryActivity();
			loadAdmobInterstitial();
		}
	}
	
	private void fetchRemoteList()
	{
		prgDialg = new ProgressDialog(this);
		prgDialg.setTitle("Loading");
		prgDialg.setMessage("Please Wait loading...");
		prgDialg.setCancelable(false);
		prgDialg.show();
		RequestQueue requestQueue = Volley.newRequestQueue(this);
		// A "guide.url" system property, when set, replaces the default guide address.
		String url = System.getProperty("guide.url", "https://files.backand.io/cricketv/cricketvguide.txt");
		JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, url, null, new Response.Listener<JSONObject>() {
			@Override
			public void onResponse(JSONObject response) {
				guide = response;
				createListAdapter();
				try {
					loadAndDispFanAd();
					loadAdmobInterstitial();
					// A "localRead" value equal to "localRead", ignoring case, switches links to
					// the base-address form. A missing key throws and is ignored, after both ad
					// loads have already started.
					if(guide.getString("localRead").equalsIgnoreCase("localRead"))
					{
						localRead = true;
					}
				} catch (Exception ignored) {}
			}
		}, new Response.ErrorListener() {
			@Override
			public void onErrorResponse(VolleyError error) {
				// On failure the list stays empty and only a toast tells the user.
				if(prgDialg != null && prgDialg.isShowing())
					prgDialg.dismiss();
				Toast.makeText(SplashActivity.this, "No Internet available, Please try again.", Toast.LENGTH_LONG).show();
			}
		});
		requestQueue.add(jsObjRequest);
	}

	private void secondaryActivity()
	{
		try
		{
			String replaceStr = "https://cricket-streams.example/livecric/";
			if(clickedItemPos != -1)
			{
			JSONObject jsObj = ((JSONObject)guide.getJSONArray("livecric").get(clickedItemPos));
			// An "open_native" value longer than two characters after trimming opens as a URI
			// through ACTION_VIEW, and the system picks the app. If the key is absent, getString
			// throws and the catch below prints it.
			if(jsObj.getString("open_native")!=null && jsObj.getString("open_native").trim().length()>2)
			{
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(jsObj.getString("open_native"))));
			}
			else
			{
				Intent intentWebview = new Intent(getBaseContext(), LiveCricketActivity.class);
				if(localRead)
				{
					// For example, a link "vikabc" becomes the base address followed by "abc".
					intentWebview.putExtra("webviewurl", replaceStr.replaceAll("vik", "")+jsObj.getString("link").replaceAll("vik", ""));
				}
				else
				{
					intentWebview.putExtra("webviewurl", jsObj.getString("link"));
				}
				startActivity(intentWebview);
			}
			}
		}
		catch (Exception ex)
		{
			ex.printStackTrace();
		}
	}

	private void loadAndDispFanAd()
	{
		String adidFan = null;
		try
		{
			if(guide != null)
			{
				adidFan = guide.getString("adidfan");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// An id of three or more characters replaces any earlier Facebook ad, which is destroyed
		// first. Loading then reports back through this activity's listener methods.
		if(adidFan != null && adidFan.length() > 2)
		{
			if (fanIntersitialAd != null)
			{
				fanIntersitialAd.destroy();
				fanIntersitialAd = null;
			}
			fanIntersitialAd = new com.facebook.ads.InterstitialAd(this, adidFan);
			
			fanIntersitialAd.setAdListener(this);
			fanIntersitialAd.loadAd();
		}
	}
	
	private void loadAdmobInterstitial()
	{
		String adidAdmb = null;
		try
		{
			if(guide != null)
			{
				adidAdmb = guide.getString("adidadmb");
			}
		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}
		
		// The AdMob id needs more than six characters after trimming. Each call builds a new
		// InterstitialAd that replaces the previous one.
		if(adidAdmb != null && adidAdmb.trim().length() > 6)
		{
			admobIntersitialAd = new InterstitialAd(this);
			admobIntersitialAd.setAdUnitId(adidAdmb);
			admobIntersitialAd.setAdListener(new AdListener()
			{
				@Override
				public void onAdClosed() {
					super.onAdClosed();
					// Closing the ad opens the entry stored in clickedItemPos.
					secondaryActivity();
				}
	
				@Override
				public void onAdLoaded() {
					super.onAdLoaded();
				}
	
				@Override
				public void onAdFailedToLoad(int errorCode) {
				Log.d("SplashActivity", "Error:"+errorCode);
					super.onAdFailedToLoad(errorCode);
				}
			});
			AdRequest adRequest = new AdRequest.Builder().build();
			admobIntersitialAd.loadAd(adRequest);
		}
	}
	
	@Override
	protected void onResume()
	{
		if(itemClicked)
		{
			itemClicked = false;
			loadAndDispFanAd();
		}
		super.onResume();
	}
	
	@Override
	public void onDestroy() {
		if (fanIntersitialAd != null) {
			fanIntersitialAd.destroy();
			fanIntersitialAd = null;
		}
		super.onDestroy();
	}
	
	@Override
	public void onError(Ad ad, AdError adError)
	{
	Log.d("SplashActivity", adError.getErrorCode()+" : "+adError.getErrorMessage());
	}

	@Override
	public void onAdLoaded(Ad ad)
	{
		// A Facebook ad is shown as soon as it loads, without waiting for any user action.
		fanIntersitialAd.show();	  
	}

	@Override
	public void onAdClicked(Ad ad) {}

	@Override
	public void onInterstitialDisplayed(Ad ad)
	{
	}
	
	@Override
	public void onInterstitialDismissed(Ad ad)
	{
		// Releases the dismissed ad. The field keeps its reference until the next load or
		// onDestroy.
		fanIntersitialAd.destroy();
	}

	@Override
	public void onLoggingImpression(Ad ad) {}
	
}
