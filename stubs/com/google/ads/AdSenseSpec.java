package com.google.ads;

/**
 * Stand-in for the ad service's ad request spec: it only keeps what the app sets, so the app's ad
 * code runs. No ad is requested or shown.
 */
public class AdSenseSpec
{
	public enum AdFormat
	{
		FORMAT_320x50(320, 50);

		private final int width, height;

		AdFormat(int width, int height)
		{
			this.width = width;
			this.height = height;
		}

		public int getHeight()
		{
			return height;
		}
	}

	private final String clientId;
	private String companyName, appName, channel, keywords;
	private AdFormat adFormat;
	private boolean adTestEnabled;
	private String colorBorder, colorBackground, colorLink, colorText, colorUrl;

	public AdSenseSpec(String clientId)
	{
		this.clientId = clientId;
	}

	public AdSenseSpec setCompanyName(String s) { companyName = s; return this; }
	public AdSenseSpec setAppName(String s) { appName = s; return this; }
	public AdSenseSpec setAdFormat(AdFormat f) { adFormat = f; return this; }
	public AdSenseSpec setChannel(String s) { channel = s; return this; }
	public AdSenseSpec setKeywords(String s) { keywords = s; return this; }
	public AdSenseSpec setAdTestEnabled(boolean b) { adTestEnabled = b; return this; }
	public AdSenseSpec setColorBorder(String rrggbb) { colorBorder = rrggbb; return this; }
	public AdSenseSpec setColorBackground(String rrggbb) { colorBackground = rrggbb; return this; }
	public AdSenseSpec setColorLink(String rrggbb) { colorLink = rrggbb; return this; }
	public AdSenseSpec setColorText(String rrggbb) { colorText = rrggbb; return this; }
	public AdSenseSpec setColorUrl(String rrggbb) { colorUrl = rrggbb; return this; }

	public AdFormat getAdFormat()
	{
		return adFormat;
	}
}
