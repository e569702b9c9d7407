/*
 * A full-size view that draws nothing of its own; ini sets its background from a drawable resource
 * id, which fills the whole layer.
 */
package com.valrivo.coloredsoldiers.juego.capas;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class CapaMundo extends View{


	
	
	public CapaMundo(Context context) {
		super(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT);      
		this.setLayoutParams(params); 
	}
	
	
	public void ini(int fondo){
		
		this.setBackgroundResource(fondo);
		
	}
	
	
	

}
