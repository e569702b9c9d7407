/*
 * Pairs a MediaPlayer with the resource id it plays, for MasterSound's list.
 */
package com.valrivo.coloredsoldiers;

import android.media.MediaPlayer;

class ListaSonidos
{
	MediaPlayer mp = null;
	int id = 0;
}
