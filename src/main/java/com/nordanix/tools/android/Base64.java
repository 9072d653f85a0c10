package com.nordanix.tools.android;

/**
 * Base64 text for byte records kept in SharedPreferences: the standard alphabet with padding and
 * no line breaks; decoding skips white space and never returns null.
 */
public class Base64
{
	public static String encode(byte[] data)
	{
		return java.util.Base64.getEncoder().encodeToString(data);
	}

	public static byte[] decode(String s)
	{
		return java.util.Base64.getMimeDecoder().decode(s);
	}
}
