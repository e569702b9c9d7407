/*
 * Runs the player's controls and the enemy pacing for the basic game mode, drawn on a canvas. The
 * constructor picks an AI, sets the six color counts, queues three preview soldiers, places a
 * level label, six color buttons, the tower's clear button, an invisible fire zone and a floating
 * drag button by hand, and binds touch-down handlers through a CanvasButton. touch() turns a press
 * on a color into a drag that ends on the tower sphere, where setPlastico() first takes one color
 * and then mixes a second one, spending both counts and locking the palette until the tower's mix
 * callback clears the state. draw() renders the views, spawns enemies and times enemy shots
 * through counters shared on Juego.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.IA.IA;
import com.valrivo.coloredsoldiers.IA.IAAleatorio;
import com.valrivo.coloredsoldiers.IA.IAClasico;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.juego.objetos.Torre.IeventMezclar;
import com.valrivo.coloredsoldiers.utilidades.CanvasButton;
import com.valrivo.coloredsoldiers.utilidades.CanvasButton.OnTouchDown;
import com.valrivo.coloredsoldiers.vistas.Juego;

public class TipoJuegoBasico extends CanvasObjectos {
	CanvasButton canvas_button = new CanvasButton();
	/**
	 * Last touch coordinates, updated on every event and set back to 0 on ACTION_UP;
	 * setPlasticoFlotanteCord() places the floating button from them.
	 */
	float touch_posx = 0f;
	float touch_posy = 0f;
	/**
	 * True while a color is being dragged; it routes ACTION_MOVE and ACTION_UP to the floating
	 * button.
	 */
	public boolean btn_flotante_activo = false;
	/**
	 * When true, touch() skips the six color buttons and the clear button, but the fire zone still
	 * gets presses.
	 */
	boolean bloquear_colores = false;
	/**
	 * 0 means no color picked yet. None of the six colors used here has the int value 0, so 0
	 * can't be confused with a real pick.
	 */
	public int plastico1 = 0; // plastico 1 raiz
	public int plastico2 = 0; // plastico 2 raiz
	/**
	 * Set only by setPlastico(), from the family of the first color. "P" blocks cyan, magenta and
	 * yellow from being dragged, "S" blocks red, green and blue, and "" blocks neither, so both
	 * colors of a mix come from the same family.
	 */
	String plastico_tipo = ""; // P = plastico principal, S = plastico secundario
	/**
	 * Remaining uses of each color. Each count is shown as its button's text and refreshed by
	 * refrescarCantidadColores().
	 */
	int rojo_cantidad = 0;
	int verde_cantidad = 0;
	int azul_cantidad = 0;
	int magenda_cantidad = 0;
	int cyan_cantidad = 0;
	int amarillo_cantidad = 0;
	/**
	 * Read from Juego once, when the object is built, so the tower must already exist on Juego by
	 * then.
	 */
	Torre torre = Juego.getMe().torre;
	public IA ia;
	
	LinearLayout contenedor_btn;
	int btn_color_size;
	public Button btn_rojo;
	Button btn_verde;
	public Button btn_azul;
	public Button btn_magenda;
	public Button btn_cyan;
	public Button btn_amarillo;
	public Button btn_disparar;
	Button btn_flotante;
	int btn_flotante_color;
	
	public TipoJuegoBasico(Context c) {
		// IA
		if (Game.getMe().JUEGO_TIPO == Game.JUEGO_TIPO_CLASICO) {
			// Classic mode takes its starting counts from the level's AI; every other mode gets a
			// random AI over the six colors and 3 of each.
			ia = new IAClasico(Game.getMe().JUEGO_NIVEl);
			rojo_cantidad = ia.rojo_cantidad;
			verde_cantidad = ia.verde_cantidad;
			azul_cantidad = ia.azul_cantidad;
			magenda_cantidad = ia.magenda_cantidad;
			cyan_cantidad = ia.cyan_cantidad;
			amarillo_cantidad = ia.amarillo_cantidad;
		} else { // demas juegos
			ia = new IAAleatorio(Color.RED, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.YELLOW);
			rojo_cantidad = 3;
			verde_cantidad = 3;
			azul_cantidad = 3;
			magenda_cantidad = 3;
			cyan_cantidad = 3;
			amarillo_cantidad = 3;
		}
		// Three soldiers from the AI are queued as previews before any input.
		Juego.getMe().agregarPreview(ia.generarSoldado());
		Juego.getMe().agregarPreview(ia.generarSoldado());
		Juego.getMe().agregarPreview(ia.generarSoldado());
		
		// Botones
		contenedor_btn = new LinearLayout(c);
		
		// texto nivel
		int txt1_l = (int) Game.getMe().funciones.sizeBaseH(2);
		// The label sits at the top edge with a height of sizeBaseH(20); its bottom edge txt1_b is
		// the base that the first row of buttons is measured from.
		int txt1_t = 0;
		int txt1_r = txt1_l + (int) Game.getMe().funciones.sizeBaseH(100);
		int txt1_b = txt1_t + (int) Game.getMe().funciones.sizeBaseH(20);
		TextView txt_nivel = new TextView(c);
		txt_nivel.setText(c.getResources().getString(R.string.level)+": "+Game.getMe().JUEGO_NIVEl);
		txt_nivel.setPadding(0, 0, 0, 0);
		txt_nivel.layout(txt1_l, txt1_t, txt1_r, txt1_b);
		txt_nivel.setTextColor(Color.parseColor("#333333"));
		txt_nivel.setShadowLayer(1, 1, 1, Color.WHITE);
		txt_nivel.setTypeface(null, Typeface.BOLD);
        txt_nivel.setTextSize(TypedValue.COMPLEX_UNIT_PX, Game.getMe().funciones.sizeBaseH1(5f));
        // Each child is positioned by hand with layout(). The container is later drawn straight
        // onto the canvas, so these bounds are also the areas the touch tests compare against.
        contenedor_btn.addView(txt_nivel);
		
		btn_color_size = (int) Game.getMe().funciones.sizeBaseH(35);
		// The size is truncated to an int before it is stored as a float, so any fraction is
		// dropped.
		float btn_text_size = (int) Game.getMe().funciones.sizeBaseH1(7);
		// rojo
		int btn_rojo_l = (int) Game.getMe().funciones.sizeBaseH(2);
		// Top row: red, green and blue, side by side with a gap of sizeBaseH(1), each
		// btn_color_size square.
		int btn_rojo_t = (int) Game.getMe().funciones.sizeBaseH(2) + txt1_b;
		int btn_rojo_r = btn_rojo_l + btn_color_size;
		int btn_rojo_b = btn_rojo_t + btn_color_size;
		btn_rojo = new Button(c);
		btn_rojo.setBackgroundResource(R.drawable.dra_boton_rojo);
		btn_rojo.setText(""+rojo_cantidad);
		btn_rojo.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_text_size);
		btn_rojo.setGravity(Gravity.CENTER);
		btn_rojo.setPadding(0, 0, 0, 0);
		btn_rojo.layout(btn_rojo_l, btn_rojo_t, btn_rojo_r, btn_rojo_b);
		contenedor_btn.addView(btn_rojo);
		// verde
		int btn_verde_l = btn_rojo_r + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_verde_t = btn_rojo_t;
		int btn_verde_r = btn_verde_l + btn_color_size;
		int btn_verde_b = btn_verde_t + btn_color_size;
		btn_verde = new Button(c);
		btn_verde.setBackgroundResource(R.drawable.dra_boton_verde);
		btn_verde.setText(""+verde_cantidad);
		btn_verde.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_text_size);
		btn_verde.setGravity(Gravity.CENTER);
		btn_verde.setPadding(0, 0, 0, 0);
		btn_verde.layout(btn_verde_l, btn_verde_t, btn_verde_r, btn_verde_b);
		contenedor_btn.addView(btn_verde);
		// azul
		int btn_azul_l = btn_verde_r + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_azul_t = btn_verde_t;
		int btn_azul_r = btn_azul_l + btn_color_size;
		int btn_azul_b = btn_azul_t + btn_color_size;
		btn_azul = new Button(c);
		btn_azul.setBackgroundResource(R.drawable.dra_boton_azul);
		btn_azul.setText(""+azul_cantidad);
		btn_azul.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_text_size);
		btn_azul.setGravity(Gravity.CENTER);
		btn_azul.setPadding(0, 0, 0, 0);
		btn_azul.layout(btn_azul_l, btn_azul_t, btn_azul_r, btn_azul_b);
		contenedor_btn.addView(btn_azul);
		// magenda
		int btn_magenda_l = (int) Game.getMe().funciones.sizeBaseH(2);
		// Bottom row: magenta, cyan and yellow, starting back at the left margin, one gap below
		// the bottom of the blue button.
		int btn_magenda_t = btn_azul_b + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_magenda_r = btn_magenda_l + btn_color_size;
		int btn_magenda_b = btn_magenda_t + btn_color_size;
		btn_magenda = new Button(c);
		btn_magenda.setBackgroundResource(R.drawable.dra_boton_magenda);
		btn_magenda.setText(""+magenda_cantidad);
		btn_magenda.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_text_size);
		btn_magenda.setGravity(Gravity.CENTER);
		btn_magenda.setPadding(0, 0, 0, 0);
		btn_magenda.layout(btn_magenda_l, btn_magenda_t, btn_magenda_r, btn_magenda_b);
		contenedor_btn.addView(btn_magenda);
		// cyan
		int btn_cyan_l = btn_magenda_r + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_cyan_t = btn_azul_b + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_cyan_r = btn_cyan_l + btn_color_size;
		int btn_cyan_b = btn_cyan_t + btn_color_size;
		btn_cyan = new Button(c);
		btn_cyan.setBackgroundResource(R.drawable.dra_boton_cyan);
		btn_cyan.setText(""+cyan_cantidad);
		btn_cyan.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_text_size);
		btn_cyan.setGravity(Gravity.CENTER);
		btn_cyan.setPadding(0, 0, 0, 0);
		btn_cyan.layout(btn_cyan_l, btn_cyan_t, btn_cyan_r, btn_cyan_b);
		contenedor_btn.addView(btn_cyan);
		// amarillo
		int btn_amarillo_l = btn_cyan_r + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_amarillo_t = btn_azul_b + (int) Game.getMe().funciones.sizeBaseH(1);
		int btn_amarillo_r = btn_amarillo_l + btn_color_size;
		int btn_amarillo_b = btn_amarillo_t + btn_color_size;
		btn_amarillo = new Button(c);
		btn_amarillo.setBackgroundResource(R.drawable.dra_boton_amarillo);
		btn_amarillo.setText(""+amarillo_cantidad);
		btn_amarillo.setTextSize(TypedValue.COMPLEX_UNIT_PX, btn_text_size);
		btn_amarillo.setGravity(Gravity.CENTER);
		btn_amarillo.setPadding(0, 0, 0, 0);
		btn_amarillo.layout(btn_amarillo_l, btn_amarillo_t, btn_amarillo_r, btn_amarillo_b);
		contenedor_btn.addView(btn_amarillo);
		// limpiar
		contenedor_btn.addView(torre.btn_limpiar);
		// disparar
		btn_disparar = new Button(c);
		btn_disparar.setBackgroundColor(Color.TRANSPARENT);
		btn_disparar.setPadding(0, 0, 0, 0);
		// An invisible button covering the rightmost sizeBaseW(150) strip across the full screen
		// height; a press there fires the player's active soldier.
		btn_disparar.layout((int)(Game.getMe().funciones.pantalla_width - Game.getMe().funciones.sizeBaseW(150)), 0, Game.getMe().funciones.pantalla_width, Game.getMe().funciones.pantalla_height);
		contenedor_btn.addView(btn_disparar);
		// btn flotante camino
		btn_flotante = new Button(c);
		// Added without bounds, so it takes no space until setPlasticoFlotanteCord() lays it out
		// under a drag.
		contenedor_btn.addView(btn_flotante);
		
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				// A drag starts only if the color has uses left, belongs to the same family as any
				// color already picked, and differs from the first pick. Secondary colors use the
				// "P" check instead of "S".
				if (rojo_cantidad > 0 && plastico_tipo != "S" && plastico1 != Color.RED) {
					btn_flotante_activo = true;
					setPlasticoFlotanteCord();
					btn_flotante.setBackgroundResource(R.drawable.dra_boton_rojo);
					btn_flotante_color = Color.RED;
				}
			}
		}, btn_rojo);
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				if (verde_cantidad > 0 && plastico_tipo != "S" && plastico1 != Color.GREEN) {
					btn_flotante_activo = true;
					setPlasticoFlotanteCord();
					btn_flotante.setBackgroundResource(R.drawable.dra_boton_verde);
					btn_flotante_color = Color.GREEN;
				}
			}
		}, btn_verde);
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				if (azul_cantidad > 0 && plastico_tipo != "S" && plastico1 != Color.BLUE) {
					btn_flotante_activo = true;
					setPlasticoFlotanteCord();
					btn_flotante.setBackgroundResource(R.drawable.dra_boton_azul);
					btn_flotante_color = Color.BLUE;
				}
			}
		}, btn_azul);
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				if (magenda_cantidad > 0 && plastico_tipo != "P" && plastico1 != Color.MAGENTA) {
					btn_flotante_activo = true;
					setPlasticoFlotanteCord();
					btn_flotante.setBackgroundResource(R.drawable.dra_boton_magenda);
					btn_flotante_color = Color.MAGENTA;
				}
			}
		}, btn_magenda);
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				if (cyan_cantidad > 0 && plastico_tipo != "P" && plastico1 != Color.CYAN) {
					btn_flotante_activo = true;
					setPlasticoFlotanteCord();
					btn_flotante.setBackgroundResource(R.drawable.dra_boton_cyan);
					btn_flotante_color = Color.CYAN;
				}
			}
		}, btn_cyan);
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				if (amarillo_cantidad > 0 && plastico_tipo != "P" && plastico1 != Color.YELLOW) {
					btn_flotante_activo = true;
					setPlasticoFlotanteCord();
					btn_flotante.setBackgroundResource(R.drawable.dra_boton_amarillo);
					btn_flotante_color = Color.YELLOW;
				}
			}
		}, btn_amarillo);
		// limpiar
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				// The palette is re-enabled before the state is cleared, because resetValores()
				// does not restore the button backgrounds.
				desbloquearColores();
				resetValores();
			}
		}, torre.btn_limpiar);
		// disparar
		canvas_button.addOnTouchDown(new OnTouchDown() {
			@Override
			public void touchDown() {
				Soldado soldado = Juego.getMe().soldado_activo;
				if (soldado != null) {
					// The handler runs when the soldier fires. It reads soldado_activo and
					// soldado_activo_enemigo from Juego at that moment, not the soldier captured
					// here.
					soldado.addEventDisparar(new Soldado.eventDisparar() {
						@Override
						public void disparar() {
							if (enemigoDestruirCondicion(Juego.getMe().soldado_activo, Juego.getMe().soldado_activo_enemigo)) {
								// destruir && devolver potencia
								sumarCantidadColores(Juego.getMe().soldado_activo_enemigo.soldado_pivot.color_g);
								Juego.getMe().eliminarSoldado(Juego.getMe().soldado_activo_enemigo);
							}
						}
					});
				}
			}
		}, btn_disparar);
	}
	
	/**
	 * The first call stores the color and greys out the other family and the chosen color. A
	 * second call with a different color mixes the two, and a repeat of the first color does
	 * nothing. Example: RED then BLUE gives type "P", a mix result of MAGENTA, and both counts
	 * going from 3 to 2.
	 */
	public void setPlastico(int color) {
		if (plastico1 == 0) {
			plastico1 = color;
			torre.setColor(color);
			
			// asignando tipo de color al preview 
			if (color != Color.RED &&
			color != Color.GREEN &&
			color != Color.BLUE) {
				// Any color other than red, green or blue counts as secondary here.
				plastico_tipo = "S";
				btn_rojo.setBackgroundResource(R.drawable.dra_boton_gris);
				btn_verde.setBackgroundResource(R.drawable.dra_boton_gris);
				btn_azul.setBackgroundResource(R.drawable.dra_boton_gris);
					
			} else {
				plastico_tipo = "P";
				btn_cyan.setBackgroundResource(R.drawable.dra_boton_gris);
				btn_magenda.setBackgroundResource(R.drawable.dra_boton_gris);
				btn_amarillo.setBackgroundResource(R.drawable.dra_boton_gris);
			}
			
			// preview 1, retirando color usado
			if (color == Color.RED) {
				btn_rojo.setBackgroundResource(R.drawable.dra_boton_gris);
			} else if (color == Color.GREEN) {
				btn_verde.setBackgroundResource(R.drawable.dra_boton_gris);
			} else if (color == Color.BLUE) {
				btn_azul.setBackgroundResource(R.drawable.dra_boton_gris);
			} else if (color == Color.CYAN) {
				btn_cyan.setBackgroundResource(R.drawable.dra_boton_gris);
			} else if (color == Color.MAGENTA) {
				btn_magenda.setBackgroundResource(R.drawable.dra_boton_gris);
			} else if (color == Color.YELLOW) {
				btn_amarillo.setBackgroundResource(R.drawable.dra_boton_gris);
			}
			torre.mostralBtnLimpiar();
		} else {
			// no mezclar con lo mismo
			if (plastico1 != color) {
				plastico2 = color;
				int color_result = getSumaColor(plastico1, plastico2);
				torre.mezclarColores(plastico1, plastico2, color_result);
				// Runs when the tower reports the mix is done. Colors come back only while the
				// player has fewer than 3 soldiers; otherwise the palette stays locked until a
				// clear, or until an enemy shot frees a place.
				torre.eventMezclar = new IeventMezclar() {
					@Override
					public void event() {
						//reutilizar colores que se salieron
						if (Juego.getMe().canvas_objectos_soldados_a.size() < 3) {
							desbloquearColores();
						}
						resetValores();
					}
				};
				// Both counts are spent only after a real mix has started; a first pick alone
				// costs nothing.
				restarCantidadColores(plastico1);
				restarCantidadColores(plastico2);
				bloquearColores();
				torre.ocultarBtnLimpiar();

				// iniciar juego
				Juego.getMe().juego_iniciado = true;
			}
		}
	}
	
	/**
	 * Adds one use to the matching color and refreshes the button texts; any other color value
	 * changes no count.
	 */
	private void sumarCantidadColores(int color) {
		if (color == Color.RED) {
			rojo_cantidad++;
		} else if (color == Color.GREEN) {
			verde_cantidad++;
		} else if (color == Color.BLUE) {
			azul_cantidad++;
		} else if (color == Color.MAGENTA) {
			magenda_cantidad++;
		} else if (color == Color.CYAN) {
			cyan_cantidad++;
		} else if (color == Color.YELLOW) {
			amarillo_cantidad++;
		}
		refrescarCantidadColores();
	}
	
	/**
	 * Takes one use away from the matching color, with no lower bound here; the drag handlers only
	 * let a color start when its count is above 0.
	 */
	private void restarCantidadColores(int color) {
		if (color == Color.RED) {
			rojo_cantidad--;
		} else if (color == Color.GREEN) {
			verde_cantidad--;
		} else if (color == Color.BLUE) {
			azul_cantidad--;
		} else if (color == Color.MAGENTA) {
			magenda_cantidad--;
		} else if (color == Color.CYAN) {
			cyan_cantidad--;
		} else if (color == Color.YELLOW) {
			amarillo_cantidad--;
		}
		refrescarCantidadColores();
	}
	
	private void refrescarCantidadColores() {
		btn_rojo.setText(""+rojo_cantidad);
		btn_verde.setText(""+verde_cantidad);
		btn_azul.setText(""+azul_cantidad);
		btn_magenda.setText(""+magenda_cantidad);
		btn_cyan.setText(""+cyan_cantidad);
		btn_amarillo.setText(""+amarillo_cantidad);
	}
	
	/**
	 * Greys out all six buttons and sets the flag that makes touch() ignore them and the clear
	 * button.
	 */
	private void bloquearColores() {
		bloquear_colores = true;
		btn_cyan.setBackgroundResource(R.drawable.dra_boton_gris);
		btn_magenda.setBackgroundResource(R.drawable.dra_boton_gris);
		btn_amarillo.setBackgroundResource(R.drawable.dra_boton_gris);
		btn_rojo.setBackgroundResource(R.drawable.dra_boton_gris);
		btn_verde.setBackgroundResource(R.drawable.dra_boton_gris);
		btn_azul.setBackgroundResource(R.drawable.dra_boton_gris);
	}
	
	private void desbloquearColores() {
		bloquear_colores = false;
		btn_cyan.setBackgroundResource(R.drawable.dra_boton_cyan);
		btn_magenda.setBackgroundResource(R.drawable.dra_boton_magenda);
		btn_amarillo.setBackgroundResource(R.drawable.dra_boton_amarillo);
		btn_rojo.setBackgroundResource(R.drawable.dra_boton_rojo);
		btn_verde.setBackgroundResource(R.drawable.dra_boton_verde);
		btn_azul.setBackgroundResource(R.drawable.dra_boton_azul);
	}
	
	/**
	 * Clears both picks and the family and hides the tower's sphere color and clear button,
	 * without changing the button backgrounds.
	 */
	private void resetValores() {
		plastico1 = 0;
		plastico2 = 0;
		plastico_tipo = "";
		torre.esfera_circulo_paint.setColor(Color.TRANSPARENT);
		torre.ocultarBtnLimpiar();
	}
	
	/**
	 * Mixes two colors: two secondaries give a primary, and two primaries give a secondary. Equal
	 * inputs return the same color, and a primary with a secondary matches no branch and returns
	 * 0.
	 */
	private int getSumaColor(int c1, int c2) {
		int color = 0;
		
		if (c1 == c2) { // igual mantiene el color
			color = c1;
		} else if ((c1 == Color.YELLOW && c2 == Color.MAGENTA) || (c1 == Color.MAGENTA && c2 == Color.YELLOW) ) { // amarillo + magenda = rojo
			color = Color.RED;
		} else if ((c1 == Color.CYAN && c2 == Color.YELLOW) || (c1 == Color.YELLOW && c2 == Color.CYAN) ) { // cyan + amarillo = verde
			color = Color.GREEN;
		} else if ((c1 == Color.CYAN && c2 == Color.MAGENTA) || (c1 == Color.MAGENTA && c2 == Color.CYAN) ) { // cyan + magenda = azul
			color = Color.BLUE;
		} else if ((c1 == Color.RED && c2 == Color.BLUE) || (c1 == Color.BLUE && c2 == Color.RED) ) { // rojo + azul = magenda
			color = Color.MAGENTA;
		} else if ((c1 == Color.BLUE && c2 == Color.GREEN) || (c1 == Color.GREEN && c2 == Color.BLUE) ) { // azul + verde = cyan
			color = Color.CYAN;
		} else if ((c1 == Color.RED && c2 == Color.GREEN) || (c1 == Color.GREEN && c2 == Color.RED) ) { // verde + rojo = amarillo
			color = Color.YELLOW;
		}
		
		return color;
	}
	
	private void setPlasticoFlotanteCord() {
		// Centers the button on the finger horizontally and lifts it one button height above the
		// finger. Example: size 70 at touch (200, 400) gives left 165, right 235, top 295, bottom
		// 365.
		int btn_flotante_l = (int) (touch_posx - btn_color_size*0.5);
		int btn_flotante_r = btn_flotante_l + btn_color_size;
		int btn_flotante_t = (int) (touch_posy - btn_color_size*1.5);
		int btn_flotante_b = (int) (touch_posy - btn_color_size*0.5);
		btn_flotante.layout(btn_flotante_l, btn_flotante_t, btn_flotante_r, btn_flotante_b);
	}
	
	/**
	 * Registers a handler on the enemy's active soldier. When it fires, the player's active
	 * soldier is removed, and the palette is unlocked only if the tower is not mixing, no first
	 * color is held and the player has fewer than 4 soldiers.
	 */
	private void enemigoDisparar() {
		Soldado soldado = Juego.getMe().soldado_activo_enemigo;
		if (soldado != null) {
			soldado.addEventDisparar(new Soldado.eventDisparar() {
				@Override
				public void disparar() {
					Juego.getMe().eliminarSoldado(Juego.getMe().soldado_activo);
					if (!torre.mezclando && plastico1 == 0 && Juego.getMe().canvas_objectos_soldados_a.size() < 4) {
						desbloquearColores();
					}
				}
			});
		}
	}
	
	/**
	 * Returns true on the same color, when a primary meets a secondary that contains it (red beats
	 * magenta and yellow), or when a secondary meets one of its two primaries (cyan beats blue and
	 * green). It returns false if either soldier is null, so cyan against red is false.
	 */
	private boolean enemigoDestruirCondicion(Soldado soldado, Soldado soldado_e) {
		boolean retornar = false;
		if (soldado != null && soldado_e != null) {
			if (soldado.soldado_pivot.color_g == soldado_e.soldado_pivot.color_g) { // igual color
				retornar = true;
			} else {
				if (soldado.soldado_pivot.color_g == Color.RED && (soldado_e.soldado_pivot.color_g == Color.MAGENTA || soldado_e.soldado_pivot.color_g == Color.YELLOW) ) {
					retornar = true;
				} else if (soldado.soldado_pivot.color_g == Color.GREEN && (soldado_e.soldado_pivot.color_g == Color.CYAN || soldado_e.soldado_pivot.color_g == Color.YELLOW) ) {
					retornar = true;
				} else if (soldado.soldado_pivot.color_g == Color.BLUE && (soldado_e.soldado_pivot.color_g == Color.CYAN || soldado_e.soldado_pivot.color_g == Color.MAGENTA) ) {
					retornar = true;
				} else if (soldado.soldado_pivot.color_g == Color.MAGENTA && (soldado_e.soldado_pivot.color_g == Color.BLUE || soldado_e.soldado_pivot.color_g == Color.RED) ) {
					retornar = true;
				} else if (soldado.soldado_pivot.color_g == Color.CYAN && (soldado_e.soldado_pivot.color_g == Color.BLUE || soldado_e.soldado_pivot.color_g == Color.GREEN) ) {
					retornar = true;
				} else if (soldado.soldado_pivot.color_g == Color.YELLOW && (soldado_e.soldado_pivot.color_g == Color.RED || soldado_e.soldado_pivot.color_g == Color.GREEN) ) {
					retornar = true;
				}
			}
		}
		return retornar;
	}
	
	@Override
	public void touch(View v, MotionEvent e) {
		touch_posx = e.getX();
		touch_posy = e.getY();
		// Presses go to the palette and the clear button only while unlocked; the fire zone is
		// always checked.
		if (e.getAction() == MotionEvent.ACTION_DOWN) {
			if (!bloquear_colores) {
				canvas_button.getEvent(e.getX(), e.getY(), btn_rojo, "touchDown");
				canvas_button.getEvent(e.getX(), e.getY(), btn_verde, "touchDown");
				canvas_button.getEvent(e.getX(), e.getY(), btn_azul, "touchDown");
				canvas_button.getEvent(e.getX(), e.getY(), btn_magenda, "touchDown");
				canvas_button.getEvent(e.getX(), e.getY(), btn_cyan, "touchDown");
				canvas_button.getEvent(e.getX(), e.getY(), btn_amarillo, "touchDown");
				canvas_button.getEvent(e.getX(), e.getY(), torre.btn_limpiar, "touchDown");
			}
			canvas_button.getEvent(e.getX(), e.getY(), btn_disparar, "touchDown");
		} else if (e.getAction() == MotionEvent.ACTION_MOVE) {
			if (btn_flotante_activo) {
				setPlasticoFlotanteCord();
			}
		} else if (e.getAction() == MotionEvent.ACTION_UP) {
			if (btn_flotante_activo) {
				// A drop counts only strictly inside the tower sphere's bounds. In every case the
				// floating button is collapsed to empty bounds and the drag ends.
				if (touch_posx > torre.esfera_l && touch_posx < torre.esfera_r && touch_posy > torre.esfera_t && touch_posy < torre.esfera_b) {
					setPlastico(btn_flotante_color);
				}
				btn_flotante.layout(0, 0, 0, 0);
				btn_flotante_activo = false;
			}
			// Zeroing the coordinates means a later drag starts from the next event's position,
			// not from a stale one.
			touch_posx = 0f;
			touch_posy = 0f;
		}
	}
	
	@Override
	public void draw(Canvas canvas) {
		contenedor_btn.draw(canvas);
		
		// aparecer enemigos
		if (Juego.getMe().canvas_count % 50 == 0 && Juego.getMe().canvas_objectos_soldados_e.size() < 3) {
			Juego.getMe().generalEnemigo(ia.generarSoldado());
		}
		
		// enemigo dispara
		if (Juego.getMe().juego_iniciado) {
			// Because this is an equality test, the enemy fires exactly when the counter reads
			// 300. After the reset to 0 and the increment that follows, it reads 1, so shots come
			// 300 draws apart.
			if (Juego.getMe().enemigo_disparo_tiempo == 300) {
				enemigoDisparar();
				Juego.getMe().enemigo_disparo_tiempo = 0;
			}
			Juego.getMe().enemigo_disparo_tiempo ++;
		}
	}
}
