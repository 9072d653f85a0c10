package com.google.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for the ad service's banner view: an empty view that keeps the spec it is given. It
 * fetches and shows no ads and never takes focus.
 */
public class GoogleAdView extends View
{
	private AdSenseSpec spec;

	public GoogleAdView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setFocusable(false);
	}

	public void showAds(AdSenseSpec spec)
	{
		this.spec = spec;
	}
}
