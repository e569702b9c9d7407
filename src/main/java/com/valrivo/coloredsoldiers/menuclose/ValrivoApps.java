/*
 * Keeps app entries as three config strings per id, keyed by a prefix plus the id, and reads them
 * back.
 */
package com.valrivo.coloredsoldiers.menuclose;

import com.valrivo.coloredsoldiers.Game;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ValrivoApps {

	public static final String URL_APPS = "http://apps.example/android/appsInfo/appsInfo.php?ver=";
	public static final String CONF_VER = "Yver";
	
	private static final String YAPP_NAME = "Yapp_name_";
	private static final String YAPP_IMG  = "Yapp_img_";
	private static final String YAPP_LINK = "Yapp_link_";
	
	/**
	 * Overwrites any earlier entry with the same id.
	 */
	public static void setApp(final int id, final String name, final String img, final String link){
		Game.getMe().configuracion.setString(YAPP_NAME+id, name);
		Game.getMe().configuracion.setString(YAPP_IMG+id, img);
		Game.getMe().configuracion.setString(YAPP_LINK+id, link);
	}
	
	public static List<DataListVO> getApps(){
		
		List<DataListVO> apps_lista = new ArrayList<DataListVO>();
		DataListVO app = null;
		
		// Reads ids 1 to 99 in order and stops at the first missing one, so ids must run without
		// gaps from 1.
		for(int i=1; i<100; i++){

			app = ValrivoApps.getApp( i );

			if(app==null) break;
			apps_lista.add( app );
		}
		
		Collections.shuffle(apps_lista);
		
		return apps_lista;
	}
	
	private static DataListVO getApp(final int id){
		
		DataListVO result = new DataListVO();
		result.setId(id);

		result.setTitle( Game.getMe().configuracion.getConfigString(YAPP_NAME+id, "") );
		// A blank or missing title marks the end; the image and link are not checked.
		if(result.getTitle()==null || result.getTitle().trim().length()==0){
			return null;
		}
		result.setImage( Game.getMe().configuracion.getConfigString(YAPP_IMG+id, "") );
		result.setLink( Game.getMe().configuracion.getConfigString(YAPP_LINK+id, "") );
		
		return result;
		
	}
	
}
