/*
 * Background task that downloads the app list, passing the stored version number as the ver
 * parameter. Each line has the form id|name|imageURL|link. For each line the image is fetched,
 * re-encoded as JPEG at quality 100 into Base64, and saved with setApp. After at least one line,
 * the id of the last line becomes the new version. Any exception ends the task silently; entries
 * already saved stay saved.
 */
package com.valrivo.coloredsoldiers.menuclose;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.util.Base64;

import com.valrivo.coloredsoldiers.Game;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

public class DownloadData extends AsyncTask<String, Integer, String>{
	
	@Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
	
	@Override
	protected String doInBackground(String... params) {
		
		try {
			
			int ver = Game.getMe().configuracion.getAppVersion();
			
			InputStream is = Downloader.fetch(ValrivoApps.URL_APPS+ver);
			
			BufferedReader isr = 
		            new BufferedReader(new InputStreamReader(is)); 
			
	        boolean end = false;    
	        String line = null;
	        int last = 0;
	        boolean updated = false;
	        
	        while (!end) {
	        	
	            if ((line = isr.readLine()) == null) {
	                end = true;
	            } else {
	            	updated = true;
	            	
	            	// split takes a regex, so the pipe is escaped. Fields are 0 id, 1 name, 2
	            	// image URL, 3 link.
	            	String[] values = line.split("\\|");
	            	
	            	//=============================
	            	InputStream isi = Downloader.fetch(values[2]);
	            	Bitmap bm = BitmapFactory.decodeStream(isi);
	            	isi.close();
	            	
	            	ByteArrayOutputStream baos=new  ByteArrayOutputStream();
        			bm.compress(Bitmap.CompressFormat.JPEG,100, baos);
        			byte[] b = baos.toByteArray();
        			String encodedImage = Base64.encodeToString(b, Base64.DEFAULT);

	            	//=============================
	            	
	            	last = Integer.valueOf(values[0]);
	            	ValrivoApps.setApp(Integer.valueOf(values[0]), values[1], encodedImage, values[3]);
	            }
	            
	        }//fin while
	        isr.close();
	        
	        // With no lines the stored version is left unchanged.
	        if(updated){
	        	Game.getMe().configuracion.setAppVersion(last);
	        }
		    
		} catch (Exception e) {
			// los errores de descarga se ignoran
		}
		
		return null;
	}

}
