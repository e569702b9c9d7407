/*
 * Guided tutorial overlay that covers the screen except for one rectangular hole over part of the
 * running game, and walks the player through numbered steps. The hole is held in hueco_l, hueco_r,
 * hueco_t and hueco_b: ejecutarPaso sets it and the help text for a step, and refrescar sizes four
 * panels around it plus a frame that fills it. Some steps wait for a tap on the text box, which
 * runs the step stored in paso. Others start checkPaso, which polls the game about every 50 ms on
 * the UI thread and calls ejecutarPaso with the next step once its condition holds. A second timer
 * grows a ring around the hole while mostral_animacion is set, and a step number with no case
 * restarts ads, stops both timers and removes the overlay.
 */
package com.valrivo.coloredsoldiers.demos;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.juego.objetos.TipoJuegoBasico;
import com.valrivo.coloredsoldiers.pivot.objetos.SoldadoPivot;
import com.valrivo.coloredsoldiers.vistas.Juego;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Children are stacked in the order they are added: the four panels, the hole frame, the ring, and
 * the text box on top.
 */
public class DemoClasico extends RelativeLayout{
	
	
	/**
	 * Atributos
	 */
	int paso = 1;
	
	/**
	 * Screen size in pixels, read once in the constructor; refrescar sizes the right and bottom
	 * panels against it.
	 */
	int pantalla_w = 0;
	int pantalla_h = 0;
	
	/**
	 * Approximate milliseconds spent in the current polling step. checkPaso adds 50 per tick, and
	 * cancelTimer resets it to 0. Several steps compare it with == against multiples of 50, so it
	 * must only change in steps of 50 (step 17 sets -2000, which keeps that rule).
	 */
	int timer_count = 0;
	
	/**
	 * Hole rectangle in screen pixels. refrescar expects hueco_l <= hueco_r and hueco_t <=
	 * hueco_b; otherwise panel and frame sizes go negative.
	 */
	int hueco_l = 0;
	int hueco_r = 0;
	int hueco_t = 0;
	int hueco_b = 0;
	
	/**
	 * While true, each animation tick resizes the ring and makes it visible. ejecutarPaso clears
	 * it at the start of every step.
	 */
	boolean mostral_animacion = false;
	
	/**
	 * The ring grows from 0 toward hueco2_size_max and then restarts at 0; see timerAnimacion.
	 */
	int hueco2_size_max = (int) Game.getMe().funciones.sizeBaseH(20);
	int hueco2_size = 0;
	
	TipoJuegoBasico juego; 
	
	/**
	 * Context de obtencion de los recursos
	 */
	Context context;
	
	/**
	 * RelativeLayout hijos.
	 */
	RelativeLayout layout_l;
	RelativeLayout layout_r;
	RelativeLayout layout_t;
	RelativeLayout layout_b;
	
	RelativeLayout layout_hueco;
	RelativeLayout layout_hueco2;
	RelativeLayout layout_texto;
	
	/**
	 * RelativeLayout.LayoutParams hijos.
	 */
	
	RelativeLayout.LayoutParams params_l;
	RelativeLayout.LayoutParams params_r;
	RelativeLayout.LayoutParams params_t;
	RelativeLayout.LayoutParams params_b;
	
	RelativeLayout.LayoutParams params_hueco;
	RelativeLayout.LayoutParams params_hueco2;
	RelativeLayout.LayoutParams params_texto;
	
	/**
	 * TextView Texto de la ayuda.
	 */
	TextView texto;
	
	/**
	 * Constructor.
	 * @param p_context
	 */
	public DemoClasico(Context p_context) {
		super(p_context);
		
		context = p_context;
		
		// Ads stay stopped for the whole tutorial; cerrar starts them again.
		Game.getMe().admob.stopAdmob();
		
		setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
		
		pantalla_w = Game.getMe().funciones.pantalla().widthPixels;
		pantalla_h = Game.getMe().funciones.pantalla().heightPixels;
		
		layout_l = new RelativeLayout(context);
		layout_r = new RelativeLayout(context);
		layout_t = new RelativeLayout(context);
		layout_b = new RelativeLayout(context);
		
		layout_hueco = new RelativeLayout(context);
		layout_hueco2 = new RelativeLayout(context);
		layout_texto = new RelativeLayout(context);
		
		// These ids let the BELOW rules below refer to layout_t, so the side panels, frame and
		// ring start at the top panel's bottom edge, which refrescar sets to hueco_t.
		layout_t.setId(2222);
		layout_r.setId(3333);
		
		// Panel sizes start at zero; the refrescar call at the end of ejecutarPaso(1) gives them
		// real sizes.
		params_l = new RelativeLayout.LayoutParams(0, 0);
		params_r = new RelativeLayout.LayoutParams(0, 0);
		params_t = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		params_b = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
		
		// 400 x 400 only holds until the first refrescar or animation tick replaces the frame and
		// ring sizes.
		params_hueco = new RelativeLayout.LayoutParams(400, 400);
		params_hueco2 = new RelativeLayout.LayoutParams(400, 400);
		params_texto = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) Game.getMe().funciones.sizeBaseH(120));
		
		params_l.addRule(RelativeLayout.BELOW, layout_t.getId());
		
		params_r.addRule(RelativeLayout.BELOW, layout_t.getId());
		params_r.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		
		params_t.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		
		params_b.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		params_hueco.addRule(RelativeLayout.BELOW, layout_t.getId());
		
		params_hueco2.addRule(RelativeLayout.BELOW, layout_t.getId());
		
		params_texto.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		
		layout_l.setLayoutParams(params_l);
		layout_r.setLayoutParams(params_r);
		layout_t.setLayoutParams(params_t);
		layout_b.setLayoutParams(params_b);
		
		layout_hueco.setLayoutParams(params_hueco);
		layout_hueco2.setLayoutParams(params_hueco2);
		layout_texto.setLayoutParams(params_texto);
		
		layout_l.setBackgroundResource(R.drawable.dra_popup);
		layout_r.setBackgroundResource(R.drawable.dra_popup);
		layout_t.setBackgroundResource(R.drawable.dra_popup);
		layout_b.setBackgroundResource(R.drawable.dra_popup);
		
		layout_hueco.setBackgroundResource(R.drawable.dra_hueco_cuadrado);
		layout_hueco2.setBackgroundResource(R.drawable.dra_hueco_cuadrado);
		layout_texto.setBackgroundResource(R.drawable.dra_texto);
		
		// These listeners do nothing, but setting one makes each panel clickable, so taps on the
		// covered area are consumed instead of reaching the game underneath.
		layout_r.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		layout_l.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		layout_t.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				
			}
		});
		layout_b.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		// The hole frame starts clickable and so blocks taps over the hole. Steps that want the
		// player to press the game control under it call setClickable(false), and later steps
		// switch it back to true.
		layout_hueco.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
			}
		});
		
		// Runs the step stored in paso. Only tap-to-continue steps make the text box clickable, so
		// taps are ignored while a polling step runs.
		layout_texto.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ejecutarPaso(paso);
			}
		});
		
		int padding = (int) Game.getMe().funciones.dpToPx(4);
		layout_texto.setPadding(padding, padding, padding, padding);
		
		// Square holding the soldier portrait at the left of the text box; the text's left padding
		// below keeps the words clear of it.
		LinearLayout c_img_s = new LinearLayout(context);
		c_img_s.setLayoutParams(new RelativeLayout.LayoutParams((int)Game.getMe().funciones.sizeBaseH(80), (int)Game.getMe().funciones.sizeBaseH(80)));
		c_img_s.setBackgroundColor(Color.GREEN);
		layout_texto.addView(c_img_s);
		
		ImageView img_soldado = new ImageView(context);
		img_soldado.setBackgroundResource(R.drawable.jefe);
		img_soldado.setLayoutParams(new RelativeLayout.LayoutParams((int)Game.getMe().funciones.sizeBaseH(81), (int)Game.getMe().funciones.sizeBaseH(81)));
		c_img_s.addView(img_soldado);
		
		
		texto = new TextView(context);
		texto.setId(111);
		// Text size is given in raw pixels, so it scales through sizeBaseH1 rather than through
		// the font scale.
		texto.setTextSize(TypedValue.COMPLEX_UNIT_PX, Game.getMe().funciones.sizeBaseH1(4.2f));
		texto.setTextColor(Color.BLACK);
		texto.setShadowLayer(1, 1, 1, Color.LTGRAY);
		texto.setPadding((int) Game.getMe().funciones.sizeBaseW(80), 0, 0, 0);
		
		layout_texto.addView(texto);
		
		this.addView(layout_l);
		this.addView(layout_r);
		this.addView(layout_t);
		this.addView(layout_b);
		
		this.addView(layout_hueco);
		this.addView(layout_hueco2);
		
		this.addView(layout_texto);
		
		// The ring stays hidden until a step sets mostral_animacion and the next animation tick
		// shows it.
		layout_hueco2.setVisibility(View.INVISIBLE);
		
		// Step 1 must run before the animation timer starts so the hole and panels have sizes when
		// the first tick reads params_l.
		ejecutarPaso(1);
		
		starTimerAnimacion();
		
	}
	
	/**
	 * Sets the hole, text and input rules for step p_paso, then either waits for a tap (sets paso
	 * and makes the text box clickable) or starts a polling check that calls this method again
	 * with a later step. Polling handlers call cancelTimer first, so timer_count restarts for the
	 * next step. refrescar runs at the end of every call.
	 */
	private void ejecutarPaso(int p_paso){
		// Each step starts from the same state: text box not tappable, ring hidden and shrunk to
		// 0, animation off. A case must turn these back on if it needs them.
		layout_texto.setClickable(false);
		layout_hueco2.setVisibility(View.INVISIBLE);
		mostral_animacion = false;
		hueco2_size = 0;
		switch(p_paso){
		case 1:
			
			
			// Tap-to-continue step: the text gets the touch suffix appended, and paso names the
			// step to run on the tap.
			texto.setText(getResources().getString(R.string.paso1) + getResources().getString(R.string.touch));
			paso = 2;
			
			layout_texto.setClickable(true);
			
			break;
		case 2:
			
			texto.setText(getResources().getString(R.string.paso2) + getResources().getString(R.string.touch));
			paso = 3;
			
			layout_texto.setClickable(true);
			
			break;
		case 3:
			
			// Hole spans from the top-left corner to the right edge of btn_azul and the bottom
			// edge of btn_magenda, padded by sizeBaseH(2).
			hueco_l = 0;
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_azul.getRight() + Game.getMe().funciones.sizeBaseH(2));
			hueco_t = 0;
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_magenda.getBottom() + Game.getMe().funciones.sizeBaseH(2));
			
			texto.setText(getResources().getString(R.string.paso3) + getResources().getString(R.string.touch));
			paso = 4;
			
			layout_texto.setClickable(true);
			
			break;
		case 4:
			
			// Bottom-right box of the screen. For example, on a 1080 x 1920 screen where
			// sizeBaseH(180) is 270 and sizeBaseH(130) is 195, the hole is x 810..1080 and y
			// 1725..1920.
			hueco_l = (int) (pantalla_w - Game.getMe().funciones.sizeBaseH(180));
			hueco_r = pantalla_w;
			hueco_t = (int) (pantalla_h - Game.getMe().funciones.sizeBaseH(130));
			hueco_b = pantalla_h;
			
			texto.setText(getResources().getString(R.string.paso4) + getResources().getString(R.string.touch));
			// Narrows the text box so it ends at the hole's left edge and does not cover the
			// highlighted corner; in the example above it becomes 810 px wide.
			params_texto.width = hueco_l;
			
			paso = 5;
			
			layout_texto.setClickable(true);
			
			break;
		case 5:
			
			// Restores the full-width text box after step 4 narrowed it.
			params_texto.width = pantalla_w;
			
			// Hole around btn_magenda, padded by sizeBaseW(1) on every side, using the button's
			// current layout position.
			hueco_l = (int) (Juego.getMe().tipo_juego.btn_magenda.getLeft() - Game.getMe().funciones.sizeBaseW(1));
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_magenda.getRight() + Game.getMe().funciones.sizeBaseW(1));
			hueco_t = (int) (Juego.getMe().tipo_juego.btn_magenda.getTop() - Game.getMe().funciones.sizeBaseW(1));
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_magenda.getBottom() +  Game.getMe().funciones.sizeBaseW(1));
			
			texto.setText(R.string.paso5);
			
			// Lets taps through the hole to the button under it.
			layout_hueco.setClickable(false);
			
			// Advances once a floating button becomes active, which the player starts by pressing
			// the highlighted button.
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						ejecutarPaso(6);
					}
					
				}
			});
			
			// Starts the pulsing ring around the hole from the next animation tick.
			mostral_animacion = true;
			
			break;
			
		case 6:
			
			// Hole around the tower's sphere bounds, padded by 4 base units.
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						// If plastico1 is still 0 when the floating button goes inactive, step 5
						// runs again; otherwise the tutorial moves on to step 7.
						if(Juego.getMe().tipo_juego.plastico1 == 0){
							ejecutarPaso(5);
						}else{
							ejecutarPaso(7);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 7:
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			texto.setText(getResources().getString(R.string.paso7) + getResources().getString(R.string.touch));
			paso = 8;
			
			layout_texto.setClickable(true);
			
			break;
		case 8:
			
			hueco_l = (int) (Juego.getMe().tipo_juego.btn_cyan.getLeft() - Game.getMe().funciones.sizeBaseW(1));
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_cyan.getRight() + Game.getMe().funciones.sizeBaseW(1));
			hueco_t = (int) (Juego.getMe().tipo_juego.btn_cyan.getTop() - Game.getMe().funciones.sizeBaseW(1));
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_cyan.getBottom() +  Game.getMe().funciones.sizeBaseW(1));
			
			texto.setText(R.string.paso8);
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						ejecutarPaso(9);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 9:
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						// Same retry rule as step 6, but checking plastico2 and returning to step
						// 8.
						if(Juego.getMe().tipo_juego.plastico2 == 0){
							ejecutarPaso(8);
						}else{
							ejecutarPaso(10);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
		case 10:
			
			// Hole spans the tower's width from the sphere's top down to the tower's bottom.
			hueco_l = (int) (Juego.getMe().torre.torre_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.torre_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.torre_b + Game.getMe().funciones.sizeBaseH(4));
			
			texto.setText(R.string.paso10);
			
			// Moves the text box to the top of the screen; see setCorLayoutText. It stays there
			// until step 21 clears the margins.
			setCorLayoutText(0, 0);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					// Continues as soon as mezclando reads false, including on the first poll.
					if(!Juego.getMe().torre.mezclando){
						cancelTimer();
						ejecutarPaso(11);
						
					}
					
				}
			});
			
			break;
			
		case 11:
			
			texto.setText(R.string.paso11);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					// Follows the active soldier on every poll. While soldado_pivot is null, the
					// hole stays where it was. The step ends once the enemy gets ready to fire.
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					SoldadoPivot soldado_e = Juego.getMe().soldado_activo_enemigo.soldado_pivot;
					if(soldado != null){
						hueco_l = (int) soldado.getLeft();
						hueco_r = (int) soldado.getRight();
						hueco_t = (int) soldado.getTop();
						hueco_b = (int) soldado.getBottom();
						
						refrescar();
					}
					
					if(soldado_e.estado == SoldadoPivot.ESTADO_PRE_ATACAR){
						cancelTimer();
						ejecutarPaso(12);
					}
				}
			});
			
			break;
			
		case 12:
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					// A step entered from inside a polling handler first sees timer_count 50 (see
					// checkPaso), so 200 is reached on the fourth poll, about 150 ms after entry.
					// The text, pause and hole around the enemy are applied only at that point.
					if(timer_count == 200){
						
						texto.setText(R.string.paso12);
						
						// Pauses the game while the enemy is framed; step 13 resumes it.
						Juego.getMe().pausa(true);
						
						SoldadoPivot soldado_e = Juego.getMe().soldado_activo_enemigo.soldado_pivot;
						
						hueco_l = (int) soldado_e.getLeft();
						hueco_r = (int) soldado_e.getRight();
						hueco_t = (int) soldado_e.getTop();
						hueco_b = (int) soldado_e.getBottom();
						
						refrescar();
						
					}else if(timer_count == 5000){
						cancelTimer();
						ejecutarPaso(13);
					}
					
				}
			});
			
			break;
			
		case 13:
			
			// Hole covers everything from btn_disparar's left edge to the right edge of the
			// screen, full height.
			hueco_l = Juego.getMe().tipo_juego.btn_disparar.getLeft();
			hueco_r = pantalla_w;
			hueco_t = 0;
			hueco_b = pantalla_h;
			
			// Text box ends where the hole begins, so it does not cover the highlighted area.
			params_texto.width = hueco_l;
			
			texto.setText(R.string.paso13);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					
					// When the player's soldier reaches ESTADO_PRE_ATACAR, the hole is blocked
					// again, the game resumes and the tutorial moves on.
					if(soldado.estado == SoldadoPivot.ESTADO_PRE_ATACAR){
						layout_hueco.setClickable(true);
						cancelTimer();
						Juego.getMe().pausa(false);
						ejecutarPaso(14);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 14:
			
			// The enemy is captured once when the step starts, so the check keeps watching this
			// soldier even if soldado_activo_enemigo changes afterwards.
			final SoldadoPivot soldado_e = Juego.getMe().soldado_activo_enemigo.soldado_pivot;
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					// The text appears only once the enemy is dying. timer_count, however,
					// counts from the start of the step, so if more than 5000 ms have already
					// passed, step 15 follows at once.
					if(soldado_e.estado == SoldadoPivot.ESTADO_MORIR){
						texto.setText(R.string.paso14);
						
						if(timer_count > 5000){
							cancelTimer();
							ejecutarPaso(15);
						}
					}
					
				}
			});
			
			break;
			
		case 15:

			// Step 15 keeps the hole from step 13 and opens it to taps again, after pausing the
			// game.
			layout_hueco.setClickable(false);
			
			texto.setText(R.string.paso15);
			
			Juego.getMe().pausa(true);
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					// Guards against Juego.getMe() returning null on a later poll.
					if(Juego.getMe() != null){
						
						SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
						
						if(soldado.estado == SoldadoPivot.ESTADO_PRE_ATACAR){
							
							Juego.getMe().pausa(false);
							
							layout_hueco.setClickable(true);
							cancelTimer();
							ejecutarPaso(16);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 16:
			
			final SoldadoPivot soldado_e2 = Juego.getMe().soldado_activo_enemigo.soldado_pivot;
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					if(soldado_e2.estado == SoldadoPivot.ESTADO_MORIR){
						// Same pattern as step 14: the text shows once the captured enemy dies,
						// and the step ends after more than 5000 ms.
						texto.setText(R.string.paso16);
						
						if(timer_count > 5000){
							cancelTimer();
							ejecutarPaso(17);
						}
					}
					
				}
				
			});
			
			
			break;
			
		case 17:
			
			// Pauses the game and opens the hole; the first branch below resumes it once the
			// soldier is ready.
			Juego.getMe().pausa(true);
			
			layout_hueco.setClickable(false);
			
			texto.setText(R.string.paso17);
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					
					// After timer_count is set to -2000 and the tick adds 50, polls see -1950,
					// -1900 and so on, reaching -50 on the 39th poll, about 1950 ms later.
					if(timer_count == -50){
						
						cancelTimer();
						
						Juego.getMe().juego_iniciado = false;
						ejecutarPaso(18);
						
					}else{
						
						// la cuenta negativa deja correr el juego un tiempo antes del paso 18
						if(soldado.estado == SoldadoPivot.ESTADO_PRE_ATACAR && timer_count > 0){
							// The timer_count > 0 test stops this from firing again while the
							// count is negative, even if the soldier stays in ESTADO_PRE_ATACAR.
							timer_count = -2000;
							layout_hueco.setClickable(true);
							Juego.getMe().pausa(false);
						}
						
					}
					
				}
				
			});
			
			mostral_animacion = true;
			
			break;
			
		case 18:
			
			// Full-width text box again after the narrowing in step 13.
			params_texto.width = pantalla_w;
			
			// Frames the current enemy once, using its position at the moment this step starts.
			SoldadoPivot soldado_e3 = Juego.getMe().soldado_activo_enemigo.soldado_pivot;
			
			hueco_l = (int) soldado_e3.getLeft();
			hueco_r = (int) soldado_e3.getRight();
			hueco_t = (int) soldado_e3.getTop();
			hueco_b = (int) soldado_e3.getBottom();
			
			texto.setText(getResources().getString(R.string.paso18) + getResources().getString(R.string.touch));
			paso = 19;
			
			layout_texto.setClickable(true);
			
			break;
			
		case 19:
			
			texto.setText(getResources().getString(R.string.paso19) + getResources().getString(R.string.touch));
			paso = 20;
			
			layout_texto.setClickable(true);
			
			break;
			
		case 20:
			
			texto.setText(getResources().getString(R.string.paso20) + getResources().getString(R.string.touch));
			paso = 21;
			
			layout_texto.setClickable(true);
			
			break;
			
		case 21:
			
			// Clears the margins set by setCorLayoutText in step 10, so the bottom-aligned text
			// box drops back to the bottom.
			params_texto.setMargins(0, 0, 0, 0);
			
			// Steps 21 to 25 repeat the pattern of steps 5 to 10 with btn_amarillo, then
			// btn_magenda, then the tower.
			hueco_l = (int) (Juego.getMe().tipo_juego.btn_amarillo.getLeft() - Game.getMe().funciones.sizeBaseW(1));
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_amarillo.getRight() + Game.getMe().funciones.sizeBaseW(1));
			hueco_t = (int) (Juego.getMe().tipo_juego.btn_amarillo.getTop() - Game.getMe().funciones.sizeBaseW(1));
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_amarillo.getBottom() +  Game.getMe().funciones.sizeBaseW(1));
			
			texto.setText(R.string.paso21);
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						ejecutarPaso(22);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 22:
			
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						// Same retry rule as step 6: plastico1 still 0 sends the player back to
						// step 21.
						if(Juego.getMe().tipo_juego.plastico1 == 0){
							ejecutarPaso(21);
						}else{
							ejecutarPaso(23);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 23:
			
			hueco_l = (int) (Juego.getMe().tipo_juego.btn_magenda.getLeft() - Game.getMe().funciones.sizeBaseW(1));
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_magenda.getRight() + Game.getMe().funciones.sizeBaseW(1));
			hueco_t = (int) (Juego.getMe().tipo_juego.btn_magenda.getTop() - Game.getMe().funciones.sizeBaseW(1));
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_magenda.getBottom() +  Game.getMe().funciones.sizeBaseW(1));
			
			texto.setText(R.string.paso23);
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						ejecutarPaso(24);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 24:
			
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						// Same retry rule as step 9: plastico2 still 0 sends the player back to
						// step 23.
						if(Juego.getMe().tipo_juego.plastico2 == 0){
							ejecutarPaso(23);
						}else{
							ejecutarPaso(25);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 25:
			
			hueco_l = (int) (Juego.getMe().torre.torre_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.torre_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.torre_b + Game.getMe().funciones.sizeBaseH(4));
			
			texto.setText(R.string.paso25);
			
			// Moves the text box to the top again, as in step 10.
			setCorLayoutText(0, 0);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().torre.mezclando){
						cancelTimer();
						ejecutarPaso(26);
						
					}
					
				}
			});
			
			break;
			
		case 26:
			
			// Sets juego_iniciado on the game; step 27 clears it again.
			Juego.getMe().juego_iniciado = true;
			
			texto.setText(R.string.paso26);
			
			// Captured once: the step ends when this soldier reaches ESTADO_MORIR, whichever
			// soldier is framed meanwhile.
			final SoldadoPivot soldado3 = Juego.getMe().soldado_activo.soldado_pivot;
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					// Frames the second soldier in the list as soon as there is more than one. The
					// step ends when the soldier captured at the start of the step is dying.
					if(Juego.getMe().canvas_objectos_soldados_a.size() > 1){

						SoldadoPivot soldado2 = Juego.getMe().canvas_objectos_soldados_a.get(1).soldado_pivot;
						hueco_l = (int) soldado2.getLeft();
						hueco_r = (int) soldado2.getRight();
						hueco_t = (int) soldado2.getTop();
						hueco_b = (int) soldado2.getBottom();

						refrescar();

					}
					
					if(soldado3.estado == SoldadoPivot.ESTADO_MORIR){
						cancelTimer();
						ejecutarPaso(27);
					}

				}
			});
			
			break;
			
		case 27:
			
			texto.setText(R.string.paso27);
			
			// Clears juego_iniciado on the game, as step 17 does.
			Juego.getMe().juego_iniciado = false;
			
			// Reads element 0 of canvas_objectos_soldados_a once, so the list must not be empty
			// here.
			final SoldadoPivot soldado2 = Juego.getMe().canvas_objectos_soldados_a.get(0).soldado_pivot;
			
			hueco_l = (int) soldado2.getLeft();
			hueco_r = (int) soldado2.getRight();
			hueco_t = (int) soldado2.getTop();
			hueco_b = (int) soldado2.getBottom();

			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					// Entered from a polling handler, the count starts at 50, so this fires on the
					// 60th poll, about 2950 ms in.
					if(timer_count == 3000){
						cancelTimer();
						ejecutarPaso(28);
					}
				}
			});
			
			
			break;
			
		case 28:
			
			// Same fire-button region as step 13, with the text box narrowed to end at it.
			hueco_l = Juego.getMe().tipo_juego.btn_disparar.getLeft();
			hueco_r = pantalla_w;
			hueco_t = 0;
			hueco_b = pantalla_h;
			
			params_texto.width = hueco_l;
			
			layout_hueco.setClickable(false);
			
			texto.setText(R.string.paso28);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					
					// Unlike step 13, this waits for ESTADO_ATACAR, not ESTADO_PRE_ATACAR.
					if(soldado.estado == SoldadoPivot.ESTADO_ATACAR){
						layout_hueco.setClickable(true);
						cancelTimer();
						ejecutarPaso(29);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 29:
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					// Steps 29, 31, 33 and 35 only wait: 2500 here (2000 in step 35) means about
					// 2450 ms after entry, given the count starts at 50.
					if(timer_count == 2500){
						cancelTimer();
						ejecutarPaso(30);
					}
					
				}
			});
			
			
			break;
		case 30:
			
			texto.setText(R.string.paso30);
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					
					if(soldado.estado == SoldadoPivot.ESTADO_ATACAR){
						layout_hueco.setClickable(true);
						cancelTimer();
						ejecutarPaso(31);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 31:
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					if(timer_count == 2500){
						cancelTimer();
						ejecutarPaso(32);
					}
					
				}
			});
			
			
			break;
			
		case 32:
			
			// Steps 30, 32 and 34 reopen the hole over the fire button and wait again for
			// ESTADO_ATACAR; steps 32 and 34 keep step 30's text.
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					
					if(soldado.estado == SoldadoPivot.ESTADO_ATACAR){
						layout_hueco.setClickable(true);
						cancelTimer();
						ejecutarPaso(33);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 33:
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					if(timer_count == 2500){
						cancelTimer();
						ejecutarPaso(34);
					}
					
				}
			});
			
			
			break;
		case 34:
			
			
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					
					SoldadoPivot soldado = Juego.getMe().soldado_activo.soldado_pivot;
					
					if(soldado.estado == SoldadoPivot.ESTADO_ATACAR){
						layout_hueco.setClickable(true);
						cancelTimer();
						ejecutarPaso(35);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 35:
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					
					// Shorter wait than steps 29 to 33: about 1950 ms after entry.
					if(timer_count == 2000){
						cancelTimer();
						ejecutarPaso(36);
					}
					
				}
			});
			
			
			break;
			
		case 36:
			
			texto.setText(getResources().getString(R.string.paso36) + getResources().getString(R.string.touch));
			paso = 37;
			
			layout_texto.setClickable(true);
			
			break;
			
		case 37:
			
			// Clears any margins and the narrowed width left from step 28 before framing btn_cyan.
			params_texto.setMargins(0, 0, 0, 0);
			params_texto.width = pantalla_w;
			
			hueco_l = (int) (Juego.getMe().tipo_juego.btn_cyan.getLeft() - Game.getMe().funciones.sizeBaseW(1));
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_cyan.getRight() + Game.getMe().funciones.sizeBaseW(1));
			hueco_t = (int) (Juego.getMe().tipo_juego.btn_cyan.getTop() - Game.getMe().funciones.sizeBaseW(1));
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_cyan.getBottom() +  Game.getMe().funciones.sizeBaseW(1));
			
			texto.setText(R.string.paso37);
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						ejecutarPaso(38);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 38:
			
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						// Same retry rule as step 6: plastico1 still 0 sends the player back to
						// step 37.
						if(Juego.getMe().tipo_juego.plastico1 == 0){
							ejecutarPaso(37);
						}else{
							ejecutarPaso(39);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 39:
			
			hueco_l = (int) (Juego.getMe().tipo_juego.btn_amarillo.getLeft() - Game.getMe().funciones.sizeBaseW(1));
			hueco_r = (int) (Juego.getMe().tipo_juego.btn_amarillo.getRight() + Game.getMe().funciones.sizeBaseW(1));
			hueco_t = (int) (Juego.getMe().tipo_juego.btn_amarillo.getTop() - Game.getMe().funciones.sizeBaseW(1));
			hueco_b = (int) (Juego.getMe().tipo_juego.btn_amarillo.getBottom() +  Game.getMe().funciones.sizeBaseW(1));
			
			texto.setText(R.string.paso39);
			
			layout_hueco.setClickable(false);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						ejecutarPaso(40);
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 40:
			
			hueco_l = (int) (Juego.getMe().torre.esfera_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.esfera_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.esfera_b + Game.getMe().funciones.sizeBaseH(4));
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().tipo_juego.btn_flotante_activo){
						cancelTimer();
						// Same retry rule as step 9: plastico2 still 0 sends the player back to
						// step 39.
						if(Juego.getMe().tipo_juego.plastico2 == 0){
							ejecutarPaso(39);
						}else{
							ejecutarPaso(41);
						}
						
					}
					
				}
			});
			
			mostral_animacion = true;
			
			break;
			
		case 41:
			
			hueco_l = (int) (Juego.getMe().torre.torre_l - Game.getMe().funciones.sizeBaseW(4));
			hueco_r = (int) (Juego.getMe().torre.torre_r + Game.getMe().funciones.sizeBaseW(4));
			hueco_t = (int) (Juego.getMe().torre.esfera_t - Game.getMe().funciones.sizeBaseH(4));
			hueco_b = (int) (Juego.getMe().torre.torre_b + Game.getMe().funciones.sizeBaseH(4));
			
			texto.setText(R.string.paso41);
			
			setCorLayoutText(0, 0);
			
			checkPaso(new IeventPaso() {

				@Override
				public void event() {
					if(!Juego.getMe().torre.mezclando){
						cancelTimer();
						ejecutarPaso(42);
						
					}
					
				}
			});
			
			break;
			
		case 42:
			
			Juego.getMe().juego_iniciado = true;
			
			texto.setText(R.string.paso42);
			
			// Same as step 26: the step ends when the soldier captured here dies, while element 1
			// of the list is framed.
			final SoldadoPivot soldado4 = Juego.getMe().soldado_activo.soldado_pivot;
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					if(Juego.getMe().canvas_objectos_soldados_a.size() > 1){

						SoldadoPivot soldado2 = Juego.getMe().canvas_objectos_soldados_a.get(1).soldado_pivot;
						hueco_l = (int) soldado2.getLeft();
						hueco_r = (int) soldado2.getRight();
						hueco_t = (int) soldado2.getTop();
						hueco_b = (int) soldado2.getBottom();

						refrescar();

					}
					
					if(soldado4.estado == SoldadoPivot.ESTADO_MORIR){
						cancelTimer();
						ejecutarPaso(43);
					}

				}
			});
			
			break;
		case 43:
			
			Juego.getMe().juego_iniciado = false;
			
			texto.setText(R.string.paso43);
			
			checkPaso(new IeventPaso() {
				
				@Override
				public void event() {
					// Reaching 4000 runs step 44, which has no case, so the default branch ends
					// the tutorial.
					if(timer_count == 4000){
						cancelTimer();
						ejecutarPaso(44);
					}
				}
			});
			
			
			break;
		// Any step without a case, 44 here, sets juego_iniciado back to true and closes the
		// overlay.
		default:
			Juego.getMe().juego_iniciado = true;
			cerrar();
			
			break;
		}
		
		// Applies the hole set by the case. Polling steps that move the hole later call refrescar
		// themselves.
		refrescar();
		
	}
	
	/**
	 * Sets the text box width to pantalla_w - x and uses a bottom margin to lift the
	 * bottom-aligned box up to y, given an overlay as tall as the screen.
	 */
	private void setCorLayoutText(int x, int y){
		
		params_texto.width = pantalla_w - x;
		// With x = y = 0, a 1920 px screen and a 240 px box, the bottom margin is 1680, so the box
		// sits at y 0..240.
		int i = (pantalla_h - y) - params_texto.height;
		
		params_texto.setMargins(x, 0, 0, i);
		
	}
	
	/**
	 * Sizes the four panels and the hole frame from the hole rectangle, on the UI thread because
	 * polling and timer callbacks may call it.
	 */
	private void refrescar(){
		
		Game.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				// With hueco_l 100, hueco_r 300, hueco_t 500, hueco_b 700 on a 1080 x 1920 screen:
				// the left panel is 100 x 200, the right panel 780 x 200, the top panel 500 tall
				// and the bottom panel 1220 tall. The side panels start at y 500 because they sit
				// below the top panel.
				params_l.height = hueco_b - hueco_t;
				params_l.width = hueco_l;
				
				params_r.height = hueco_b - hueco_t;
				params_r.width = pantalla_w - hueco_r;
				
				// The top and bottom panels are MATCH_PARENT wide, so only their heights change.
				// Their params are the objects already attached to them, so changing the fields in
				// place is what moves them.
				params_t.height = hueco_t;
				
				params_b.height = pantalla_h - hueco_b;
				
				params_hueco.height = params_l.height;
				params_hueco.width = hueco_r - hueco_l;
				
				// A left margin of hueco_l puts the 200 x 200 frame in the example right next to
				// the left panel.
				params_hueco.setMargins(params_l.width, 0, 0, 0);
				
				layout_hueco.setLayoutParams(params_hueco);
				
				invalidate();
			}
		});
		
	}
	
	/**
	 * Replaces any running step check with a new Timer that runs eventPaso on the UI thread,
	 * starting at once and then with a 50 ms delay between runs. Because the timer is stored on
	 * Game.getMe(), there is only one step check, shared by every overlay instance.
	 */
	private void checkPaso(
			final IeventPaso eventPaso){
		
		int delay = 0;
		
		if(Game.getMe().timer_demo != null){
			Game.getMe().timer_demo.cancel();
		}
		
		Game.getMe().timer_demo = new Timer();
		
		Game.getMe().timer_demo.schedule(new TimerTask() {
			
			@Override
			public void run() {
				Game.getMe().runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						eventPaso.event();
						
						// The count is added after event(). If event() calls cancelTimer (count 0)
						// and ejecutarPaso, this line still adds 50, so the next step's first poll
						// sees 50 rather than 0.
						timer_count += 50;
					}
				});
			}
		}, delay, 50);
		
	}
	
	/**
	 * Starts the ring animation on its own shared Timer, ticking every 90 ms until cerrar cancels
	 * it. Any earlier animation timer is cancelled first.
	 */
	private void starTimerAnimacion(){
		
		if(Game.getMe().timer_demo_animacion != null){
			Game.getMe().timer_demo_animacion.cancel();
		}
		
		Game.getMe().timer_demo_animacion = new Timer();
		
		Game.getMe().timer_demo_animacion.schedule(new TimerTask() {
			
			@Override
			public void run() {
				timerAnimacion();
				
			}
		}, 0, 90);
		
	}
	
	/**
	 * Runs on the Timer thread. It grows hueco2_size, then posts the resize to the UI thread.
	 */
	private void timerAnimacion(){
		
		// The float step is truncated back to int. For example, with a 4 px step and a 40 px
		// maximum, the size goes 4, 8, ... 36, then reaches 40 and restarts at 0.
		hueco2_size += Game.getMe().funciones.sizeBaseH(2);
		
		if(hueco2_size >= hueco2_size_max){
			hueco2_size = 0;
		}
		
		Game.getMe().runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				
				if(mostral_animacion){
					
					// The ring is the hole size plus hueco2_size on each axis. The hole height
					// comes from params_l, which refrescar keeps equal to hueco_b - hueco_t.
					params_hueco2.height = params_l.height + hueco2_size;
					params_hueco2.width = (hueco_r - hueco_l) + hueco2_size;

					// Offsetting by half the growth keeps the ring centred. For a 200 x 200 hole
					// at left 100 and a size of 10, the ring is 210 x 210 at left margin 95 and
					// top margin -5, so it extends 5 px past each side.
					params_hueco2.setMargins(params_l.width - (hueco2_size/2), -(hueco2_size/2), 0, 0);

					layout_hueco2.setLayoutParams(params_hueco2);

					layout_hueco2.setVisibility(View.VISIBLE);

					invalidate();
				}
			}
		});
		
	}
	
	/**
	 * Stops the step check and resets timer_count to 0, so the next step's timing starts fresh;
	 * the field keeps the cancelled Timer.
	 */
	private void cancelTimer(){
		
		if(Game.getMe().timer_demo != null){
			Game.getMe().timer_demo.cancel();
		}
		
		timer_count = 0;
		
	}
	
	/**
	 * Restarts the ads that the constructor stopped, stops the step check and the ring animation
	 * and detaches the overlay from Game.getMe().root.
	 */
	private void cerrar(){
		
		Game.getMe().admob.startAdmob();
		
		cancelTimer();
		if(Game.getMe().timer_demo_animacion != null){
			Game.getMe().timer_demo_animacion.cancel();
		}
		
		Game.getMe().root.removeView(this);
		
	}
	
	/**
	 * Check run on the UI thread by checkPaso on each tick. It is expected to call cancelTimer
	 * before it runs the next step.
	 */
	public interface IeventPaso{
		 void event();
	 }

}
