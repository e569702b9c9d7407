/*
 * A full-size view that paints three caller-owned lists each frame: general canvas objects first,
 * then one soldier list, then the other. ini replaces all three references at once, and until it
 * runs the empty defaults make onDraw draw nothing. Draw order sets stacking, so the third list
 * paints over the first two.
 */
package com.valrivo.coloredsoldiers.juego.capas;

import android.content.Context;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;

import com.valrivo.coloredsoldiers.juego.objetos.CanvasObjectos;
import com.valrivo.coloredsoldiers.juego.objetos.Soldado;

import java.util.ArrayList;

public class CapaPersonajes extends View{


	private ArrayList<CanvasObjectos> canvas_objectos = new ArrayList<CanvasObjectos>();
	private ArrayList<Soldado> canvas_objectos_soldados_a = new ArrayList<Soldado>();
	private ArrayList<Soldado> canvas_objectos_soldados_e = new ArrayList<Soldado>();
	
	
	public CapaPersonajes(Context context) {
		super(context);
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.FILL_PARENT, 
				ViewGroup.LayoutParams.FILL_PARENT);      
		this.setLayoutParams(params); 
	}
	
	
	public void ini(ArrayList<CanvasObjectos> c_o, ArrayList<Soldado> c_o_a, ArrayList<Soldado> c_o_e){
		
		// The lists are kept by reference, so soldiers the caller adds or removes show up on the
		// next onDraw.
		this.canvas_objectos = c_o;
		this.canvas_objectos_soldados_a = c_o_a;
		this.canvas_objectos_soldados_e = c_o_e;
		
	}
	
	
	
		
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		for (int i = 0; i < canvas_objectos.size(); i++){
			
			CanvasObjectos objecto = canvas_objectos.get(i);			
			objecto.draw(canvas);			
			
		}
		
		for (int i = 0; i < canvas_objectos_soldados_a.size(); i++){
			
			// Soldado overrides draw, so this call also moves and checks that soldier's shots.
			CanvasObjectos objecto = canvas_objectos_soldados_a.get(i);			
			objecto.draw(canvas);					
			
		}
		
		
		for (int i = 0; i < canvas_objectos_soldados_e.size(); i++){
			
			
			
			CanvasObjectos objecto = canvas_objectos_soldados_e.get(i);			
			objecto.draw(canvas);					
			
		}
		
		
		

	}
	
	
	

}
