package com.valrivo.coloredsoldiers.menuclose;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class Downloader {

	/**
	 * HTTP GET of the url, returning the response body. A failed request throws.
	 */
	public static InputStream fetch(String url) throws IOException {
		
		HttpURLConnection urlConnection = (HttpURLConnection) new URL(url).openConnection();
		urlConnection.setUseCaches(false);
		
		return urlConnection.getInputStream();
	}
	
}
