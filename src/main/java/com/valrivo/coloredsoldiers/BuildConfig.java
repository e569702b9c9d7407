package com.valrivo.coloredsoldiers;

public final class BuildConfig {
	public final static boolean DEBUG = false;
}
