package com.valrivo.coloredsoldiers;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.ScrollView;

import com.valrivo.coloredsoldiers.juego.objetos.Torre;
import com.valrivo.coloredsoldiers.vistas.Juego;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

/**
 * Runs Game under Robolectric as a player meets it: the clock follows real time, the window is
 * drawn when the game's layers ask for it, and input arrives through the window.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "land")
public abstract class Partida {

	protected ActivityController<Game> control;
	protected Game game;
	protected View decor;
	private Canvas lienzo;

	@Before
	public void arrancar() {
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(600000, 0));
		control = Robolectric.buildActivity(Game.class).setup();
		game = control.get();
		decor = game.getWindow().getDecorView();
		lienzo = new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888));
	}

	@After
	public void parar() {
		if (Juego.getMe() != null) {
			Juego.getMe().cerrar();
		}
		game.salir();
	}

	/** Lets ms of real time pass; the game's layers are drawn whenever they were invalidated. */
	protected void correr(long ms) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		long antes = System.nanoTime();
		do {
			Thread.sleep(5);
			long ahora = System.nanoTime();
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofNanos(ahora - antes));
			antes = ahora;
			Juego juego = Juego.getMe();
			boolean enJuego = juego != null && juego.isAttachedToWindow();
			if (enJuego ? juego.capa2_personajes.isDirty() || juego.capa4_botones.isDirty() : decor.isDirty()) {
				decor.draw(lienzo);
			}
		} while (System.currentTimeMillis() < fin);
	}

	/** Waits until the condition holds, at most ms. */
	protected boolean esperar(long ms, java.util.function.BooleanSupplier condicion) throws InterruptedException {
		long fin = System.currentTimeMillis() + ms;
		while (!condicion.getAsBoolean()) {
			if (System.currentTimeMillis() > fin) {
				return false;
			}
			correr(20);
		}
		return true;
	}

	protected void alMenu() throws InterruptedException {
		correr(3300);
		assertNotNull(game.menu);
	}

	protected void pulsar(int id) throws InterruptedException {
		decor.findViewById(id).performClick();
		correr(50);
	}

	protected PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** Clicks in the latest popup once it has opened, as a player would. */
	protected void pulsarEnPopup(int id) throws InterruptedException {
		correr(400);
		popup().getContentView().findViewById(id).performClick();
		correr(400);
	}

	protected void tecla(int codigo) throws InterruptedException {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, codigo));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, codigo));
		correr(50);
	}

	protected void tocar(int accion, float x, float y) {
		decor.dispatchTouchEvent(MotionEvent.obtain(0, 0, accion, x, y, 0));
	}

	/** Drags a colour button onto the sphere, at a finger's pace. */
	protected void arrastrar(Button boton) throws InterruptedException {
		Torre torre = Juego.getMe().torre;
		float x = (torre.esfera_l + torre.esfera_r) / 2;
		float y = (torre.esfera_t + torre.esfera_b) / 2;
		tocar(MotionEvent.ACTION_DOWN, (boton.getLeft() + boton.getRight()) / 2f, (boton.getTop() + boton.getBottom()) / 2f);
		correr(200);
		tocar(MotionEvent.ACTION_MOVE, x, y);
		correr(200);
		tocar(MotionEvent.ACTION_UP, x, y);
		correr(50);
	}

	/** Taps the fire strip on the right. */
	protected void disparar() throws InterruptedException {
		float x = decor.getWidth() - 10;
		tocar(MotionEvent.ACTION_DOWN, x, decor.getHeight() / 2f);
		tocar(MotionEvent.ACTION_UP, x, decor.getHeight() / 2f);
		correr(30);
	}

	/** From the menu to a classic level, with the demo seen and the colours help closed. */
	protected Juego jugar(int nivel) throws InterruptedException {
		game.configuracion.setViewDemo(1);
		game.configuracion.setClasicoNivelMax(nivel);
		pulsar(R.id.btn_play);
		pulsar(R.id.btn_clasico);
		niveles().getChildAt(nivel - 1).performClick();
		correr(100);
		if (enPopup(R.id.boton_cerrar)) {
			pulsarEnPopup(R.id.boton_cerrar);
		}
		return Juego.getMe();
	}

	/** The level buttons of the mode screen's grid, level 1 first. */
	protected ViewGroup niveles() {
		ViewGroup menuJuego = (ViewGroup) decor.findViewById(R.id.layout_menu_juego);
		return (ViewGroup) ((ScrollView) menuJuego.getChildAt(0)).getChildAt(0);
	}

	/** Whether the latest popup is showing and holds the view id. */
	protected boolean enPopup(int id) {
		PopupWindow p = popup();
		return p != null && p.isShowing() && p.getContentView().findViewById(id) != null;
	}

	/** The banner last added to the ads layout. */
	protected View banner() {
		ViewGroup admob = (ViewGroup) decor.findViewById(R.id.layoutAdmob);
		return admob.getChildAt(admob.getChildCount() - 1);
	}

	/** The music players MasterSound keeps, for the resource id given. */
	protected MediaPlayer musica(int id) throws Exception {
		Field f = MasterSound.class.getDeclaredField("recursos");
		f.setAccessible(true);
		for (Object o : (List<?>) f.get(game.master_sound)) {
			ListaSonidos s = (ListaSonidos) o;
			if (s.id == id) {
				return s.mp;
			}
		}
		return null;
	}

	protected boolean suena(int id) throws Exception {
		MediaPlayer m = musica(id);
		return m != null && m.isPlaying();
	}
}
