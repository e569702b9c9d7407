/*
 * A soldier that wraps a SoldadoPivot figure and adds a fade-in on creation, a reload bar that
 * fires a shot when full, and moving shots that hit the opposing active soldier or the tower. Each
 * draw advances the shots, updates and draws the pivot, steps the fade and steps the bar.
 * addEventDisparar starts a cycle: it stores the hit callback and shows the bar, and when the bar
 * fills, disminuirBarra spawns a Disparo whose hits run that callback. morir hides the bar and
 * drops all shots.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.pivot.objetos.SoldadoPivot;
import com.valrivo.coloredsoldiers.vistas.Juego;

import java.util.ArrayList;

public class Soldado extends CanvasObjectos {
	
	/**
	 * Holds the callback run when one of this soldier's shots reaches its target.
	 */
	private Eventos eventos = new Eventos();	
	public ArrayList<Disparo> disparos = new ArrayList<Disparo>();
	private Paint paint_disparo = new Paint();
	private Paint paint_border_disparo = new Paint();
	public SoldadoPivot soldado_pivot;

	
	
	
    /**
     * True while fading in; alpha_general climbs from 0 to 255 during that time.
     */
    private boolean animacion_crear = false;
    private int alpha_general = 255;
	
    
    
    /**
     * barrar_mostral shows and advances the bar; barrar_creada makes barraDisparar compute sizes
     * and paints only once.
     */
    private boolean barrar_mostral = false;
    private boolean barrar_creada = false;
					
					
	private Paint paint_barra;
	private Paint paint_b_barra;
	private Paint paint_c_barra;
	
	private float barra_w = 0;
	private float barra_h = 0;
	
	private float barra_l = 0;
	private float barra_t = 0;
	private float barra_r = 0;
	private float barra_b = 0;
	
	/**
	 * barra_s is the left edge of the red part and moves from barra_l to barra_r; barra_velocidad
	 * starts as a factor and becomes a per-frame step when the bar is first built.
	 */
	private float barra_s = 0;
	private float barra_velocidad = 0.5f;
	
    
    
    
    
    //Recogemos los valores bases del objeto
	public Soldado(Context context, int soldado_color, int soldado_orientacion, int soldado_pasos) {
		
			
		// Both sides start at the same height; the friendly one appears near the tower and the
		// enemy just past the right screen edge.
		float y = Game.getMe().funciones.sizeBaseH1(99);
		float x = 0;
	
				
		//Amigo
		if(soldado_orientacion == 1){		
			
			
			x = Juego.getMe().torre.esfera_l + Game.getMe().funciones.sizeBaseH(45);
			// Friendly soldiers reload faster, with a factor of 1.3 against 0.5 before scaling.
			this.barra_velocidad = 1.3f;
		//Enemigo	
		}else{
			
			
			x = Game.getMe().funciones.pantalla_width + Game.getMe().funciones.sizeBaseH1(5);
			
			
			
		}
		
		
        this.soldado_pivot = new SoldadoPivot(x, y, soldado_orientacion, Game.getMe().funciones.sizeBaseH1(32), soldado_color, null, Game.getMe());
        this.soldado_pivot.soldado = this;
        this.soldado_pivot.pocisionNormal();
        
        if(soldado_orientacion == 1){		
        	this.soldado_pivot.etiqueta = SoldadoPivot.ETIQUETA_BUENO;
		}else{			
			this.soldado_pivot.etiqueta = SoldadoPivot.ETIQUETA_MALO;	
		}
		
		
		
		// Shots take the soldier's color, with a grey outline circle drawn behind them.
		this.paint_disparo.setColor(soldado_color);
		this.paint_disparo.setAntiAlias(true);
		
		
		this.paint_border_disparo.setColor(Color.parseColor("#AAAAAA"));
		this.paint_border_disparo.setAntiAlias(true);
		
		

	}
	
	
	public void addEventDisparar(eventDisparar disparar){

		
		// Ignored while the pivot animates or a bar is already running, so repeated calls neither
		// stack reloads nor replace the callback mid-cycle.
		if(this.soldado_pivot.animacion_activa == false && this.barrar_mostral == false){
		
			this.eventos.eventDisparar = disparar;
			this.soldado_pivot.estado = SoldadoPivot.ESTADO_PRE_ATACAR;
			Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_arma_cargar);
			
			
			this.barraDisparar();
			
		}
		
		
	}
	

	
	
	
	
	
	
	
	  
	//Todo lo relacionado a la animacion de cuando salen
	public void animacionCrear(){
		
		
		// Starts fully transparent; draw then raises alpha by 10 each frame.
		this.alpha_general = 0;
		this.soldado_pivot.setAlpha(0);
		this.animacion_crear = true;
		this.soldado_pivot.estado = SoldadoPivot.ESTADO_CREAR;
		
		
		
	}
	private void animacionCrearActualizar(){
		
		
		// From 0 in steps of 10, alpha passes 255 on the 26th frame (260), is clamped to 255, and
		// the fade ends.
		this.alpha_general +=10;
		
		if(this.alpha_general > 255){
			
			this.animacion_crear = false;
			this.alpha_general = 255;
			
			//Lanzamos el orden de avance despues de la animacion
            Juego.getMe().ordenarSoldados("A");
						
			
		}
		
		// Runs after the clamp, so the last frame sets exactly 255.
		this.soldado_pivot.setAlpha(this.alpha_general);
		
		
		
	}
	
	
	
	
	
	
	
	  
	//Todo lo relacionado a la animacion del disparo
	private void disparoAccion(Disparo disparo, Canvas canvas){
		
		// The fill is drawn second so it sits on top of the outline circle.
		canvas.drawCircle(disparo.distancia, disparo.altura, disparo.radio_border, this.paint_border_disparo);
		canvas.drawCircle(disparo.distancia, disparo.altura, disparo.radio, this.paint_disparo);
		Soldado soldado_enemigo_activo = null;
		
		
		// Enemy shots move left toward soldado_activo; the others move right toward
		// soldado_activo_enemigo.
		if(this.soldado_pivot.etiqueta == SoldadoPivot.ETIQUETA_MALO){
			
			soldado_enemigo_activo = Juego.getMe().soldado_activo;
		    // A hit means the shot has crossed the target's x: with the target at 300, a shot at
		    // 305 moving by 10 reaches 295 and counts on the next frame.
		    if(soldado_enemigo_activo != null && disparo.distancia < soldado_enemigo_activo.soldado_pivot.x){
		    		
		    	this.eventos.eventDisparar.disparar();
		    	// draw's loop reads the size on each pass and steps back after a removal.
		    	this.disparos.remove(disparo);
						        
		  	}else if(soldado_enemigo_activo == null && disparo.distancia <  (Juego.getMe().torre.torre_r -  Game.getMe().funciones.sizeBaseW(10))){
		  		
		  		
		  		// With no friendly soldier left, a shot that passes a little inside torre_r
		  		// triggers the tower's destruction.
		  		Juego.getMe().torre.setDestruirTorre();
		  		
		  		this.disparos.remove(disparo);
		  		
		  		
		  	}else{
				disparo.distancia -= disparo.velocidad;
			}
			
			
		}else{
			

			soldado_enemigo_activo = Juego.getMe().soldado_activo_enemigo;

		  
			// With no enemy to hit, friendly shots are dropped once they pass the right screen
			// edge.
			if(soldado_enemigo_activo == null && disparo.distancia > Game.getMe().funciones.pantalla_width){
				this.disparos.remove(disparo);

			}else if(soldado_enemigo_activo != null && disparo.distancia >  soldado_enemigo_activo.soldado_pivot.x){

			    	this.eventos.eventDisparar.disparar();
			    	this.disparos.remove(disparo);
							        

			  	}else{
					disparo.distancia += disparo.velocidad;
				}
						

			
			
		}
		
		
		
	}
	
	
	
	
	
	
	  
	//Todo lo relacionado a la barra de recargar  
	private void barraDisparar(){
		
		// Set on every call; the sizes below are computed only on the first call.
		this.barrar_mostral = true;
		
		
		if(this.barrar_creada == false){
			
			this.barrar_creada = true;
			this.barra_w = (Game.getMe().funciones.sizeBaseW(45));
			this.barra_h = Game.getMe().funciones.sizeBaseW(6);

			// Offsets are relative to the soldier's x and centered on it: a width of 90 gives l
			// -45 and r 45.
			this.barra_l = -(this.barra_w/2);
			// The top is taken from the head once, so later head movement does not move the bar.
			this.barra_t = this.soldado_pivot.cabeza.y2 - Game.getMe().funciones.sizeBaseH(14);
			this.barra_r = this.barra_l + this.barra_w;
			this.barra_b = this.barra_t + this.barra_h;
			
			// The red part starts at full width and shrinks as barra_s moves right.
			this.barra_s = this.barra_l;
			
			
			
			
			
			
			
			this.paint_barra = new Paint();
			this.paint_barra.setAntiAlias(true);	
			this.paint_barra.setColor(Color.RED);
			
			this.paint_b_barra = new Paint();
			this.paint_b_barra.setAntiAlias(true);	
			this.paint_b_barra.setStyle(Paint.Style.STROKE);
			this.paint_b_barra.setColor(Color.BLACK);
			this.paint_b_barra.setStrokeWidth( Game.getMe().funciones.sizeBaseH(2));
			
			this.paint_c_barra = new Paint();
			this.paint_c_barra.setAntiAlias(true);	
			this.paint_c_barra.setStyle(Paint.Style.FILL_AND_STROKE);
			this.paint_c_barra.setColor(Color.WHITE);
			this.paint_c_barra.setStrokeWidth( Game.getMe().funciones.sizeBaseH(4));		
		
			
			
			// Turns the factor into a step once; barrar_creada keeps later calls from scaling it
			// again.
			this.barra_velocidad = Game.getMe().funciones.sizeBaseH(this.barra_velocidad);
			
		}
		
		
	}
	
	
	
	
	//Cuando muere, para los disparos y elimina la barra
	public void morir(){
		
		// Hiding the bar stops further shots, and the fade flag and alpha end without calling
		// ordenarSoldados.
		this.barrar_mostral = false;
		
		this.disparos.clear();
		
		if(this.animacion_crear){
			
			this.animacion_crear = false;
			this.alpha_general = 255;
			
			
		}
		
	}
	
	
	//Barra que se utiliza para disparar
	private void disminuirBarra(){
		
		// With l -45, r 45 and a step of 3, barra_s passes r on the 31st frame (48 > 45).
		this.barra_s += this.barra_velocidad;
		
		if(this.barra_s > this.barra_r){
			
			// Resetting and hiding the bar ends the cycle; only a new addEventDisparar starts the
			// next one.
			this.barra_s = this.barra_l;
			this.barrar_mostral = false;
			this.soldado_pivot.accionDisparar();
				
			
			
			  
			Disparo disparo = new Disparo();
			// Shots start at the end point of the gun barrel.
			disparo.distancia = this.soldado_pivot.vector_arma_canon.x2;
			disparo.altura = this.soldado_pivot.vector_arma_canon.y2;
			disparo.radio = Game.getMe().funciones.sizeBaseH(2);
			// Scales the default speed of 10 to screen units for each new shot.
			disparo.velocidad = Game.getMe().funciones.sizeBaseW(disparo.velocidad) ;
			disparo.radio_border =  disparo.radio + this.soldado_pivot.borde_grosor / 2f;
			
			this.disparos.add(disparo);
			
			
			Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_arma_disparo);
			
			
		}
		
		
	}
				
	
	
	
	
	
	
	
	  
	@Override
	public void draw(Canvas canvas) {
		
		
		//Actualizamos todos los Disparos
		if(this.disparos.size() > 0){
			
			for (int i = 0; i < this.disparos.size(); i++){
						
				Disparo disparo = this.disparos.get(i);			
				this.disparoAccion(disparo, canvas);
				// A shot removed by disparoAccion leaves the next one at index i.
				if(!this.disparos.contains(disparo)){
					i--;
				}
				
				
			}
			
			
		}
				

	
		//Actualizamos y dibujamos el pivot		
		this.soldado_pivot.actualizarAnimacion();
		// Shots are drawn before the pivot, so the figure covers them where they overlap.
		this.soldado_pivot.draw(canvas);


		
		
		
		//Si es creacion y esta apareciendo
		if(this.animacion_crear){
			
			// Runs after the pivot is drawn, so the new alpha shows on the next frame.
			this.animacionCrearActualizar();
			
			
		}
		
		
		
		
		
		// Draws a white fill, a black outline, then the red remaining part from barra_s to
		// barra_r.
		if(this.barrar_mostral){
			
									
			canvas.drawRect(this.soldado_pivot.x + this.barra_l, this.barra_t, this.soldado_pivot.x + this.barra_r, this.barra_b, this.paint_c_barra);												
			canvas.drawRect(this.soldado_pivot.x + this.barra_l, this.barra_t, this.soldado_pivot.x + this.barra_r, this.barra_b, this.paint_b_barra);			
			canvas.drawRect(this.soldado_pivot.x + this.barra_s, this.barra_t, this.soldado_pivot.x + this.barra_r, this.barra_b, this.paint_barra);	
												
			
			// Stepping after drawing means the frame that fires still shows the last bar position.
			this.disminuirBarra();
																
		}
																	
		
		
		
		
		
		
	}
	
	
	
	//EVENTOS
	public interface eventDisparar {
	    /**
	     * Called on each hit by a shot from the soldier that stored it.
	     */
	    public void disparar();
	}
	/**
	 * Holds one callback at a time; a later accepted addEventDisparar replaces it.
	 */
	private class Eventos {	    
	    eventDisparar eventDisparar = null;	    
	}



}
