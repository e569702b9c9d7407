/*
 * Draws the tower with a sphere above it, where a colored circle behind the sphere image shows the
 * current color. mezclarColores starts a mixing animation that each draw call advances; it ends by
 * creating a soldier through Juego and firing eventMezclar. setDestruirTorre switches draw to a
 * destruction sequence: an explosion sprite plus a taller tower image scrolled frame by frame,
 * ending in perderJuego. Both sequences share canvas_count, and each resets it when it starts.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.widget.Button;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.utilidades.AnimatedSprite;
import com.valrivo.coloredsoldiers.vistas.Juego;

import java.util.ArrayList;

public class Torre extends CanvasObjectos {
	/** **************************************
	 *  Objeto para crear soldados
	 * *************************************** */

	public interface IeventMezclar { void event(); }

	/**
	 * Set only by mezclarColores; setColor and crearSoldado clear it, and while it is true every
	 * draw advances the mix animation.
	 */
	public	boolean				mezclando			= false;
	private int 				mezclar_c1			= 0;
	private int 				mezclar_c2			= 0;
	private int 				mezclar_cr			= 0;
	/**
	 * Frame counter shared by the mix and the destruction sequences; draw increments it before
	 * running either step.
	 */
	private int 				canvas_count		= 0;

	private Bitmap 				torre,
								torre2,
								esfera;

	public	float				torre_l, torre_t, torre_r, torre_b;
	public	float				esfera_l, esfera_t, esfera_r, esfera_b;
	/**
	 * Center and radius of the colored circle drawn under the sphere bitmap; destruirTorre moves
	 * the center down together with esfera_t.
	 */
	private float				esfera_circulo_radio, esfera_circulo_l, esfera_circulo_t;
	public	Paint				esfera_circulo_paint;
	public	Button				btn_limpiar;

	/**
	 * Screen box of the intact tower, into which destruirTorre scrolls part of torre2.
	 */
	private Rect				display_rect;
	private Rect				scroll_rect;
	private boolean				destruir			= false;
	private boolean				mostral_torre		= true;

	AnimatedSprite				animated_sprite		= new AnimatedSprite();
	ArrayList<AnimatedSprite>	mSprites			= new ArrayList<AnimatedSprite>();
	ArrayList<AnimatedSprite>	mSpritestoRemove	= new ArrayList<AnimatedSprite>();
	long						mLastTime			= 0L;

	public	IeventMezclar		eventMezclar		= null;

	public Torre(Context context) {

		//TORRE======================================
		torre = BitmapFactory.decodeResource(context.getResources(), R.drawable.torre);
		// Scaled to 122x184 base units and anchored on the left edge, with its bottom one base
		// unit above the screen bottom.
		torre = Game.getMe().funciones.img_redimencional(torre,
				Game.getMe().funciones.sizeBaseW(122f),
				Game.getMe().funciones.sizeBaseH(184f));
		torre_l = 0f;
		torre_t = Game.getMe().funciones.pantalla_height - torre.getHeight() - Game.getMe().funciones.sizeBaseH(1f);
		torre_r = torre_l + torre.getWidth();
		torre_b = torre_t + torre.getHeight();

		//ESFERA=====================================
		esfera = BitmapFactory.decodeResource(context.getResources(), R.drawable.esfera);
		esfera = Game.getMe().funciones.imgRedimenciaonalEscalada(esfera, Game.getMe().funciones.sizeBaseW(102f));
		// Centers the sphere horizontally over the tower and raises it 20 base units above the
		// tower top.
		esfera_l = torre_l + (int)(torre.getWidth() * 0.5 - esfera.getWidth() * 0.5);
		esfera_t = torre_t - Game.getMe().funciones.sizeBaseH(20f);
		esfera_r = esfera_l + esfera.getWidth();
		esfera_b = esfera_t + esfera.getHeight();

		// el centro usa la mitad exacta; el radio dibujado es algo menor
		esfera_circulo_radio = esfera.getWidth() / 2;
		esfera_circulo_l = esfera_l + esfera_circulo_radio;
		esfera_circulo_t = esfera_t + esfera_circulo_radio;
		// A radius slightly under half the width (102 px gives about 49.8 instead of 51) keeps the
		// colored disc inside the sphere outline.
		esfera_circulo_radio = (float)(esfera.getWidth() / 2.05);

		esfera_circulo_paint = new Paint();
		esfera_circulo_paint.setAntiAlias(true);
		// Transparent until a color is set, so at first only the sphere image shows.
		esfera_circulo_paint.setColor(Color.TRANSPARENT);

		//BOTON LIMPIAR==============================
		btn_limpiar = new Button(context);
		btn_limpiar.setBackgroundResource(R.drawable.dra_boton_gris2);
		Drawable icon = Juego.getMe().getResources().getDrawable(R.drawable.x);
		btn_limpiar.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
		btn_limpiar.setPadding(0, (int)Game.getMe().funciones.sizeBaseH(4f), 0, 0);
	}

	public void setColor(int color){
		mezclando = false;
		esfera_circulo_paint.setColor(color);
	}

	public void mostralBtnLimpiar(){
		// Places a 35x35 square 8 units right of the sphere, top-aligned with it; sizeBaseH is
		// used for both sides, so it stays square.
		int btn_limpiar_l = (int)(esfera_r + Game.getMe().funciones.sizeBaseH(8f));
		int btn_limpiar_t = (int)esfera_t;
		int btn_limpiar_r = btn_limpiar_l + (int)Game.getMe().funciones.sizeBaseH(35f);
		int btn_limpiar_b = btn_limpiar_t + (int)Game.getMe().funciones.sizeBaseH(35f);
		btn_limpiar.layout(btn_limpiar_l, btn_limpiar_t, btn_limpiar_r, btn_limpiar_b);
	}

	public void ocultarBtnLimpiar(){
		// A zero-size layout hides the button without removing it.
		btn_limpiar.layout(0, 0, 0, 0);
	}

	public void mezclarColores(int color1, int color2, int color_result){
		canvas_count = 0;
		mezclar_c1 = color1;
		mezclar_c2 = color2;
		mezclar_cr = color_result;
		mezclando = true;
		Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_mezclar);
	}

	private void crearSoldado(){
		// Resets every mix field and clears the circle, so the next mezclarColores starts from a
		// clean state.
		Juego.getMe().crearSoldado(mezclar_cr, "A");
		canvas_count = 0;
		mezclar_c1 = 0;
		mezclar_c2 = 0;
		mezclar_cr = 0;
		esfera_circulo_paint.setColor(Color.TRANSPARENT);
		mezclando = false;
	}

	// animacion de mezcla: gira la esfera, alterna los dos colores y al final crea el soldado
	private void animarMezcla(){
		int count = 10;
		// Phase within a 10-frame cycle; draw increments the counter first, so the first call sees
		// 1.
		int intervalo = canvas_count % count;

		if(canvas_count % 3 == 0){
			// Every third frame the sphere bitmap is replaced by a copy rotated a further 90
			// degrees.
			esfera = Game.getMe().funciones.img_rotar(esfera, 90f);
		}

		// Frames 1-70 flicker: color1 on multiples of 10, color2 on phases 6-9, the previous color
		// on phases 1-5. Frames 71-95 show the result color. Frame 96 creates the soldier.
		if(canvas_count > 70){
			if(canvas_count > 95){
				crearSoldado();
				// eventMezclar must be set before a mix reaches frame 96; crearSoldado has already
				// cleared mezclando, so this runs once.
				eventMezclar.event();
			}else{
				esfera_circulo_paint.setColor(mezclar_cr);
			}
		}else if(intervalo == 0){
			esfera_circulo_paint.setColor(mezclar_c1);
		}else if(intervalo > 5){
			esfera_circulo_paint.setColor(mezclar_c2);
		}
	}

	public void setDestruirTorre(){
		mostral_torre = false;

		torre2 = BitmapFactory.decodeResource(Juego.getMe().getResources(), R.drawable.torre2);
		// Taller image (369 against 184 base units), scrolled through the tower's screen box.
		torre2 = Game.getMe().funciones.img_redimencional(torre2,
				Game.getMe().funciones.sizeBaseW(122f),
				Game.getMe().funciones.sizeBaseH(369f));

		destruir = true;
		canvas_count = 0;

		// The source window starts at the tower's height inside torre2, and destruirTorre moves it
		// up toward the top.
		scroll_rect = new Rect(0, torre.getHeight(), torre2.getWidth(), torre2.getHeight());
		display_rect = new Rect((int)torre_l, (int)torre_t,
				(int)(torre_l + torre.getWidth()),
				(int)(torre_t + torre.getHeight()));

		//EXPLOSION==================================
		Bitmap explocion = BitmapFactory.decodeResource(Juego.getMe().getResources(), R.drawable.explocion);
		explocion = Game.getMe().funciones.img_redimencional(explocion,
				Game.getMe().funciones.sizeBaseW(589f),
				Game.getMe().funciones.sizeBaseH(812f));

		AnimatedSprite explocion_sprite = new AnimatedSprite();
		// The sheet is cut into frames a quarter of its width and height.
		explocion_sprite.Initialize(explocion, explocion.getWidth() / 4, explocion.getHeight() / 4, 4, 4, 10, false);
		// Centers one frame over the tower, 10 base units above its top.
		explocion_sprite.setXPos((int)(torre_l + (torre.getWidth() * 0.5 - explocion.getWidth() / 4 * 0.5)));
		explocion_sprite.setYPos((int)(torre_t - Game.getMe().funciones.sizeBaseH(10f)));

		synchronized (mSprites) {
			mSprites.add(explocion_sprite);
		}

		Game.getMe().master_sound.playSoundSP(Game.getMe().master_sound.s_torre_boom);
		ocultarBtnLimpiar();
		esfera_circulo_paint.setColor(Color.TRANSPARENT);
	}

	// desplaza la torre destruida hacia abajo hasta terminar y perder el juego
	private void destruirTorre(){
		// Each frame shifts the window 10 px up and the sphere 10 px down. If the tower is 184 px
		// tall, the top goes 184, 174, ..., 4; the next step would reach -6, so it clamps, drops
		// the sphere to the screen bottom and ends the game.
		int t = scroll_rect.top - 10;
		if(t < 0){
			scroll_rect.top = 0;
			scroll_rect.bottom = torre.getHeight();
			esfera_circulo_t = Game.getMe().funciones.pantalla_height;
			esfera_t = Game.getMe().funciones.pantalla_height;
			destruir = false;
			Juego.getMe().perderJuego();
		}else{
			scroll_rect.top -= 10;
			scroll_rect.bottom -= 10;
			esfera_circulo_t += 10f;
			esfera_t += 10f;
		}
	}

	@Override
	public void draw(Canvas canvas) {
		// The circle is drawn before the sphere so the sphere image lies over the color.
		canvas.drawCircle(esfera_circulo_l, esfera_circulo_t, esfera_circulo_radio, esfera_circulo_paint);
		canvas.drawBitmap(esfera, esfera_l, esfera_t, null);

		if(mezclando){
			canvas_count++;
			animarMezcla();
		}

		if(destruir){
			canvas_count++;
			destruirTorre();
			canvas.drawBitmap(torre2, scroll_rect, display_rect, null);

			if(mSprites != null){
				for (AnimatedSprite sprite : mSprites) {
					sprite.draw(canvas);
				}
			}
			// The sprite lists are handed to updatePhysics on every destruction frame.
			animated_sprite.updatePhysics(mSprites, mSpritestoRemove);
		}

		if(mostral_torre){
			// Drawn last, so the intact tower covers anything drawn under it.
			canvas.drawBitmap(torre, torre_l, torre_t, null);
		}
	}

}
