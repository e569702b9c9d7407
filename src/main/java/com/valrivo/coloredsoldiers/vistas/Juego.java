/*
 * Runs one match as a stacked view. The constructor builds the tower, the enemy preview and the
 * game-mode objects, picks a random world, and adds four layers in draw order: world, characters,
 * upper world, buttons. A Timer ticks every 20 ms and posts refreshCanvas to the Handler's thread.
 * Soldiers are kept in separate ally ("A") and enemy ("E") lists, with one active soldier per
 * side. A queue of enemy colors feeds generalEnemigo, and the match is won once that queue and the
 * enemy list are both empty.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.IA.ListaColores;
import com.valrivo.coloredsoldiers.juego.capas.CapaBotones;
import com.valrivo.coloredsoldiers.juego.capas.CapaMundo;
import com.valrivo.coloredsoldiers.juego.capas.CapaPersonajes;
import com.valrivo.coloredsoldiers.juego.objetos.CanvasObjectos;
import com.valrivo.coloredsoldiers.juego.objetos.Mundo;
import com.valrivo.coloredsoldiers.juego.objetos.PreviewEnemigos;
import com.valrivo.coloredsoldiers.juego.objetos.Soldado;
import com.valrivo.coloredsoldiers.juego.objetos.TipoJuegoBasico;
import com.valrivo.coloredsoldiers.juego.objetos.Torre;
import com.valrivo.coloredsoldiers.pivot.objetos.PivotListaAnimaciones;
import com.valrivo.coloredsoldiers.pivot.objetos.SoldadoPivot;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class Juego extends RelativeLayout implements View.OnTouchListener {

	/**
	 * Overwritten by every constructor call, so getMe returns the most recently built match, or
	 * null before the first one.
	 */
	private static Juego instance = null;

	/**
	 * Created on the constructing thread, so redraw work that loop posts here runs on that thread
	 * rather than on the Timer thread.
	 */
	Handler handlerRefresh = new Handler();
	/**
	 * Replaced when the game resumes from pause, because a cancelled Timer cannot schedule new
	 * tasks.
	 */
	Timer timer = new Timer();

	/**
	 * Goes up by one per refresh, which is about 50 times a second at the 20 ms period.
	 */
	public int canvas_count = 0;
	
	/**
	 * eliminarSoldado resets this to 0 every time an enemy dies.
	 */
	public int enemigo_disparo_tiempo = 0;

	public CapaMundo capa1_mundo;

	public CapaPersonajes capa2_personajes;

	public CapaMundo capa3_mundo_sup;
	
	public CapaBotones capa4_botones;

	public PivotListaAnimaciones animaciones;

	public boolean demo = false;

	public Torre torre = null;
	public PreviewEnemigos preview_enemigos = null;
	public TipoJuegoBasico tipo_juego = null;

	/**
	 * Also the lock object that crearSoldado synchronizes on.
	 */
	public ArrayList<CanvasObjectos> canvas_objectos = new ArrayList<CanvasObjectos>();
	public ArrayList<Soldado> canvas_objectos_soldados_a = new ArrayList<Soldado>();
	public ArrayList<Soldado> canvas_objectos_soldados_e = new ArrayList<Soldado>();
	public ArrayList<CanvasObjectos> canvas_objectos_superiores = new ArrayList<CanvasObjectos>();
	
	/**
	 * The first ally created becomes active. When it dies it is replaced by the second ally in the
	 * list, or by null.
	 */
	public Soldado soldado_activo = null;
	public Soldado soldado_activo_enemigo = null;

	/**
	 * Queue of upcoming enemy colors. generalEnemigo spawns the head, and agregarPreview keeps at
	 * most three entries.
	 */
	public ArrayList<ListaColores> enemigos_preview = new ArrayList<ListaColores>();
	
	public boolean juego_iniciado = false;
	
	public boolean hay_popup = false;
	
	
	public Juego(Context context) {
		super(context);
		// Set first so that getMe already returns this view while the rest of the constructor
		// runs.
		instance = this;

		setOnTouchListener(this);
		setLayoutParams(new RelativeLayout.LayoutParams(LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT));
		setBackgroundColor(Color.BLACK);

		// Starts the redraw ticks. They are delivered through handlerRefresh, so if this
		// constructor runs on that handler's thread, no tick runs before it returns.
		loop(handlerRefresh);

		torre = new Torre(context);
		
		preview_enemigos = new PreviewEnemigos(context);
		
		tipo_juego = new TipoJuegoBasico(context);
		
		animaciones = new PivotListaAnimaciones(Game.getMe(),Game.getMe().funciones.sizeBaseH1(32));
		
		// CALCULO DE CANTIDAD DE PREVIEW DE ENEMIGOS, SOLO PARA JUEGOS CLASICOS
		if(Game.getMe().JUEGO_TIPO == Game.JUEGO_TIPO_CLASICO){
			// Classic games show how many soldiers the AI will send. Random games show a fixed
			// symbol instead of a count.
			preview_enemigos.can_enemigos = tipo_juego.ia.cantidad_soldados;
		}else if(Game.getMe().JUEGO_TIPO == Game.JUEGO_TIPO_CLASICO_ALEATORIO){
			preview_enemigos.can_enemigos_txt = "\u221e";
		}
		
		
		// CALCULO Y CREACION DE MUNDO
		Mundo mundo = new Mundo();
		// Index 0 selects the base world layer. A non-zero index 1 selects an upper layer drawn
		// above the characters; with 0, that layer is added without ini.
		int[] mundo_id = mundo.generalMundoAleatorio();

		// SET DE OBJECTOS A CARGAR EN CANVAS
		canvas_objectos.add(torre);

		canvas_objectos_superiores.add(tipo_juego);
		canvas_objectos_superiores.add(preview_enemigos);

		capa1_mundo = new CapaMundo(context);
		capa1_mundo.ini(mundo_id[0]);
		capa2_personajes = new CapaPersonajes(context);
		capa2_personajes.ini(canvas_objectos,canvas_objectos_soldados_a,canvas_objectos_soldados_e);
		
		capa3_mundo_sup = new CapaMundo(context);
		if (mundo_id[1] != 0)
			capa3_mundo_sup.ini(mundo_id[1]);
		
		capa4_botones = new CapaBotones(context);
		capa4_botones.ini(canvas_objectos_superiores);

		// Add order is draw order in a RelativeLayout, so later layers paint over earlier ones and
		// the buttons layer ends up on top.
		addView(capa1_mundo);
		addView(capa2_personajes);
		addView(capa3_mundo_sup);
		addView(capa4_botones);
	}

	public static Juego getMe() {
		return instance;
	}

	/**
	 * Color 0 only drops the head of the queue, if there is one. Any other color is appended, and
	 * the head is dropped once more than three are queued; for example, [r,g,b] plus y becomes
	 * [g,b,y]. The preview is refreshed in both cases.
	 */
	public void agregarPreview(int color) {
		
		if (color == 0) {
			if (enemigos_preview.size() > 0)
				enemigos_preview.remove(0);
		}else{
			ListaColores c1 = new ListaColores();
			c1.color = color;
			enemigos_preview.add(c1);

			if (enemigos_preview.size() > 3)
				enemigos_preview.remove(0);
		}
		
		preview_enemigos.refrest();
	}

	/**
	 * Orders every soldier of side "A" or "E" to walk in its current facing direction. Any other
	 * tag does nothing.
	 */
	public void ordenarSoldados(String tipo) {
		if (tipo == "A") {
			for (int i = 0; i < canvas_objectos_soldados_a.size(); i++) {
				SoldadoPivot soldado = canvas_objectos_soldados_a.get(i).soldado_pivot;
				soldado.accionCaminar(soldado.orientacion);
			}
		}else if (tipo == "E") {
			for (int i = 0; i < canvas_objectos_soldados_e.size(); i++) {
				SoldadoPivot soldado = canvas_objectos_soldados_e.get(i).soldado_pivot;
				soldado.accionCaminar(soldado.orientacion);
			}			
		}
	}
	
	/**
	 * Spawns the enemy at the head of the queue, then passes color on. A value of 0 consumes the
	 * head, while any other value appends to the queue and drops the head only past three entries.
	 * Winning is checked only when the queue is already empty and the enemy list holds no soldier.
	 */
	public void generalEnemigo(int color) {

		// Crear soldado enemigo
		if (enemigos_preview.size() > 0) {
			crearSoldado(getMe().enemigos_preview.get(0).color,"E");
			agregarPreview(color);
			
			
			
		} else if (canvas_objectos_soldados_e.size() == 0) {
			ganarJuego();
		}
	}
	
	/**
	 * Allies face direction 1 and enemies face -1, and any tag other than "A" builds an enemy.
	 * Only allies play the creation animation, and only enemies re-issue the walk order for their
	 * whole side.
	 */
	public Soldado crearSoldado(int color,String tipo){
		// Serializes soldier creation against any other block synchronized on canvas_objectos.
		synchronized (canvas_objectos) {

			Soldado soldado = null;
			
			if(tipo=="A"){
				
				soldado = new Soldado(getContext(),color,1,6);
				canvas_objectos_soldados_a.add(soldado);
				soldado.animacionCrear();
				
				if(soldado_activo==null)
					soldado_activo = soldado;
				
			}else{
				
				soldado = new Soldado(getContext(),color,-1,6);
				canvas_objectos_soldados_e.add(soldado);
				
				if(soldado_activo_enemigo==null)
					soldado_activo_enemigo = soldado;
				
				ordenarSoldados(tipo);
				
			}
			
			return soldado;

		}
	}
	
	public void eliminarSoldado(Soldado soldado){
		soldado.morir();
		soldado.soldado_pivot.accionMorir();
		
		// ETIQUETA_BUENO is side A. The dying soldier stays in the list, so the next active ally
		// is read at index 1, or none when one or fewer remain.
		if(soldado.soldado_pivot.etiqueta==SoldadoPivot.ETIQUETA_BUENO){
			if(canvas_objectos_soldados_a.size() > 1){
				soldado_activo = canvas_objectos_soldados_a.get(1);
			}else{
				soldado_activo = null;
			}
		}else{
			// Runs after morir and accionMorir, so activarSoldado sees this soldier's updated
			// pivot state when it picks the next enemy.
			getMe().enemigo_disparo_tiempo = 0;
			activarSoldado();
		}		
	}
	
	/**
	 * Leaves soldado_activo_enemigo null when the list is empty or every enemy is dying.
	 */
	public void activarSoldado(){
		soldado_activo_enemigo = null;
		for(int i=0;i < canvas_objectos_soldados_e.size();i++){
			Soldado soldado = canvas_objectos_soldados_e.get(i);

			// el primer enemigo que no esta muerto pasa a ser el activo
			if(soldado.soldado_pivot.estado!=SoldadoPivot.ESTADO_MORIR){
				soldado_activo_enemigo = soldado;
				break;
			}
		}		
	}

	private void ganarJuego() {
		
		new PopupGanar(getContext());

		// In classic mode the next level is stored as unlocked when it exceeds the saved maximum.
		// For example, winning level 4 with a maximum of 4 stores 5.
		int nivel = Game.getMe().JUEGO_NIVEl + 1;
				
		
		if(Game.getMe().JUEGO_TIPO == Game.JUEGO_TIPO_CLASICO){
			if(nivel > Game.getMe().configuracion.getClasicoNivelMax())
				Game.getMe().configuracion.setClasicoNivelMax(nivel);			
		}
		
		
		
		Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_ganar);

	}
	
	/**
	 * Cancelling drops the scheduled tick task. Resuming needs a fresh Timer and a new loop call,
	 * because schedule throws on a cancelled Timer.
	 */
	public void pausa(boolean pausar){
		if(pausar){
			timer.cancel();
			Game.getMe().master_sound.pauseSonidos();
		}else{
			timer = new Timer();
			loop(handlerRefresh);
			Game.getMe().master_sound.resumeSonidos();
		}
	}
	
	/**
	 * Opens the pause popup if none is showing; otherwise it only resumes the sounds.
	 */
	public void pausaPopup(){
		
		if(!hay_popup){
			new PopupPausa(getContext());		
		}else{
			Game.getMe().master_sound.resumeSonidos();		
		}
		
	}
	
	public void reiniciar(){
		// Stops this instance's ticks before Game builds a new game view.
		timer.cancel();
		Game.getMe().cambiarVista(Game.VISTA_JUEGO);
	}
	
	public void cerrar(){
		timer.cancel();	
	}

	public void perderJuego() {
		
		new PopupPerder(getContext());

		Game.getMe().master_sound.stopAllSound();

		Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_perder);

	}


	/**
	 * The TimerTask runs on the Timer's background thread and only posts a Runnable, so
	 * refreshCanvas and its invalidate calls run on the Handler's thread. Both delay and period
	 * are in milliseconds.
	 */
	public void loop(final Handler mHandler) {

		int delay = 20;
		int period = 20;

		timer.schedule(new TimerTask() {
			public void run() {
				mHandler.post(new Runnable() {
					public void run() {
						refreshCanvas();
					}
				});

			}
		}, delay, period);
	}

	public void refreshCanvas() {
	
		// Each tick redraws only the characters and buttons layers; the two world layers are not
		// invalidated here.
		capa2_personajes.invalidate();
		capa4_botones.invalidate();
		
		canvas_count++;
	}

	/**
	 * Passes every event to each object, in this order: base objects, allies, enemies, top
	 * objects. Returning true makes this view consume the whole gesture.
	 */
	@Override
	public boolean onTouch(View v, MotionEvent e) {

		for (int i = 0; i < canvas_objectos.size(); i++) {

			CanvasObjectos objecto = canvas_objectos.get(i);
			objecto.touch(v, e);

		}

		for (int i = 0; i < canvas_objectos_soldados_a.size(); i++) {

			CanvasObjectos objecto = canvas_objectos_soldados_a.get(i);
			objecto.touch(v, e);

		}

		for (int i = 0; i < canvas_objectos_soldados_e.size(); i++) {

			CanvasObjectos objecto = canvas_objectos_soldados_e.get(i);
			objecto.touch(v, e);

		}

		for (int i = 0; i < canvas_objectos_superiores.size(); i++) {

			CanvasObjectos objecto = canvas_objectos_superiores.get(i);
			objecto.touch(v, e);

		}

		return true;

	}

}
