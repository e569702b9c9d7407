/*
 * A full-size view that paints a caller-supplied list of canvas objects. The constructor sets
 * fill-parent layout, ini swaps in the list, and each onDraw draws the elements in list order, so
 * later entries paint over earlier ones.
 */
package com.valrivo.coloredsoldiers.juego.capas;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.valrivo.coloredsoldiers.juego.objetos.CanvasObjectos;

import java.util.ArrayList;

public class CapaBotones extends View{


	private ArrayList<CanvasObjectos> canvas_objectos_superiores = new ArrayList<CanvasObjectos>();
	
	
	public CapaBotones(Context context) {
		super(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT);      
		this.setLayoutParams(params); 
	}
	
	
	public void ini(ArrayList<CanvasObjectos> c_o_s){
		
		// Keeps the caller's list itself, so items later added to that list are drawn without
		// calling ini again.
		this.canvas_objectos_superiores = c_o_s;
		
	}
	
		
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		for (int i = 0; i < canvas_objectos_superiores.size(); i++){
			
			CanvasObjectos objecto = canvas_objectos_superiores.get(i);			
			objecto.draw(canvas);
			
			
		}
		
		   

	}
	
	
	

}
