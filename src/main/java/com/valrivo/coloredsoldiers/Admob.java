/*
 * Shows ads for one activity: a banner placed inside a given RelativeLayout, and one interstitial
 * ad. createAdInterstitial loads the interstitial early so that startAdmobInterstial can show it
 * later. startAdmob and stopAdmob build and tear down the banner, and AdmobAling moves the
 * banner's container. Every load uses the request built by createAdRequest, which registers the
 * same fixed set of test devices.
 */
package com.valrivo.coloredsoldiers;

import android.app.Activity;
import android.util.Log;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class Admob
{
	/**
	 * Device IDs passed to addTestDevice on every request that createAdRequest builds.
	 */
	private final static String DEVICE_TEST_1 = "3EB67DEA46138165370BE14384AAE4F1";
	private final static String DEVICE_TEST_2 = "B72F6FD6F8D190195A297D1C1844EFCE";
	private final static String DEVICE_TEST_3 = "7B47B28508C4134B795B96C37E8B3D68";
	private final static String DEVICE_TEST_4 = "F944099C4074C344B9E81467F1ECFE4D";
	private final static String DEVICE_TEST_5 = "C397CEE359F291A2AEF85891C6BEAB4D";


    /**
     * admobKey is the ad unit of the banner and admobKey2 the ad unit of the interstitial.
     */
    private String admobKey = "ca-app-pub-0000000000000000/0000000000";
    private String admobKey2 = "ca-app-pub-0000000000000000/1111111111";
	private Activity activity;
	private RelativeLayout layout_admob;
	private AdView adView;
	private InterstitialAd interstitial;


	/**
	 * The layout may be null. startAdmob and AdmobAling then do nothing.
	 */
	public Admob(Activity p_actividad, RelativeLayout p_layout_admob)
	{
		activity = p_actividad;
		layout_admob = p_layout_admob;
	}

	/**
	 * Loading starts here, and any exception is logged and not rethrown.
	 */
	public void createAdInterstitial()
	{
		try
		{
			interstitial = new InterstitialAd(activity);
			interstitial.setAdUnitId(admobKey2);

			interstitial.loadAd(this.createAdRequest());
		}
		catch (Exception e)
		{
			Log.e("Error: (Admob)", "[createAdInterstitialRequest]");
		}
	}
	/**
	 * A previous banner is destroyed and removed first, so repeated calls (Game calls this on each
	 * onResume) leave a single AdView in the layout.
	 */
	public void startAdmob()
	{
		if (layout_admob != null)
		{
			if (adView != null)
			{
				stopAdmob();
			}

				adView = new AdView(activity);
				adView.setAdUnitId(admobKey);
				adView.setAdSize(AdSize.BANNER);
				adView.loadAd(createAdRequest());

			layout_admob.setVisibility(RelativeLayout.VISIBLE);

			layout_admob.addView(adView);
		}
	}

	/**
	 * adView keeps pointing at the destroyed view until the next startAdmob replaces it.
	 */
	public void stopAdmob()
	{
		try
		{
			if (this.adView != null)
			{
				adView.destroy();
				layout_admob.removeView(adView);

			}

		}
		catch (Exception e)
		{
			Log.e("Error: (Admob)", "[finishAdmobBanner]");
		}
	}
	
	/**
	 * Builds fresh params with the old width and height plus each given rule, so rules from an
	 * earlier call are dropped. For example, Game passes ALIGN_PARENT_BOTTOM, CENTER_HORIZONTAL
	 * for the menu. The container's params must be RelativeLayout.LayoutParams for the cast.
	 */
	public void AdmobAling(int... alings)
	{
		if (layout_admob != null)
		{
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) layout_admob.getLayoutParams();
			RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(params.width, params.height);
			for (int i = 0; i < alings.length; i++)
			{
				int aling = alings[i];
				params2.addRule(aling);
			}
			layout_admob.setLayoutParams(params2);
			layout_admob.invalidate();
		}
	}

	/**
	 * Shows the interstitial created by createAdInterstitial, so that method must run first.
	 */
	public void startAdmobInterstial()
	{

        interstitial.show();

	}

	/**
	 * Any exception from the builder is swallowed, and null is returned instead.
	 */
	private AdRequest createAdRequest()
	{
		AdRequest request=null;
		try {
			request = new AdRequest.Builder()
					.addTestDevice(DEVICE_TEST_1)
					.addTestDevice(DEVICE_TEST_2)
					.addTestDevice(DEVICE_TEST_3)
					.addTestDevice(DEVICE_TEST_4)
					.addTestDevice(DEVICE_TEST_5)
					.build();
		}
		catch(Exception e)
		{}
		return request;
	}
}
