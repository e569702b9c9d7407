/*
 * Plays the game through its window the way Partida drives it, from the mode menu through whole
 * levels to the popups that end or pause them. Most tests enter a level with jugar, act with
 * drags, taps and keys, and then read Juego's public fields, the colour button labels, the latest
 * popup and the captured log. Whether the game is running is judged by avanza, which watches
 * Juego's canvas_count over real time. Sound is checked through MasterSound's private members,
 * read by reflection.
 */
package com.valrivo.coloredsoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.valrivo.coloredsoldiers.juego.objetos.Soldado;
import com.valrivo.coloredsoldiers.juego.objetos.TipoJuegoBasico;
import com.valrivo.coloredsoldiers.vistas.Juego;
import com.valrivo.coloredsoldiers.vistas.Menu;
import com.valrivo.coloredsoldiers.vistas.MenuJuego;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

public class JuegoTest extends Partida {

	/**
	 * True if any log line captured so far under the tag InterstitialAd starts with "interstitial
	 * shown".
	 */
	private boolean interstitial() {
		for (ShadowLog.LogItem l : ShadowLog.getLogsForTag("InterstitialAd")) {
			if (l.msg.startsWith("interstitial shown")) {
				return true;
			}
		}
		return false;
	}

	/** The counts on the six colour buttons: red, green, blue, magenta, cyan, yellow. */
	private String cuentas() {
		// The colour buttons are children 1 to 6 of btn_rojo's parent, so child 0 is skipped; for
		// example "000333" means red, green and blue at 0 and magenta, cyan and yellow at 3.
		ViewGroup botones = (ViewGroup) Juego.getMe().tipo_juego.btn_rojo.getParent();
		String cuentas = "";
		for (int i = 1; i <= 6; i++) {
			cuentas += ((Button) botones.getChildAt(i)).getText();
		}
		return cuentas;
	}

	/**
	 * canvas_count must grow within 300 ms of real time; when the game is paused or over the count
	 * stays put, which tests read as the game standing still.
	 */
	private boolean avanza() throws InterruptedException {
		int antes = Juego.getMe().canvas_count;
		correr(300);
		return Juego.getMe().canvas_count > antes;
	}

	@Test
	public void jugarAbreLosModosQueAntesOfrecenLaDemo() throws Exception {
		alMenu();
		pulsar(R.id.btn_play);
		// The tests take the view at index 1 of root to be the current screen.
		assertTrue(game.root.getChildAt(1) instanceof MenuJuego);
		pulsar(R.id.btn_clasico);
		// While viewDemo is still 0, a mode button first shows a popup offering the demo.
		assertTrue(popup().isShowing());
		assertEquals(game.getString(R.string.view_demo), ((TextView) popup().getContentView().findViewById(R.id.texto)).getText().toString());
		pulsarEnPopup(R.id.btn_no);
		assertNotNull(decor.findViewById(R.id.layout_menu_juego));
		assertTrue(((ViewGroup) decor.findViewById(R.id.layout_menu_juego)).getChildAt(0) instanceof ScrollView);
		pulsar(R.id.btn_back);
		pulsar(R.id.btn_clasico_aleatorio);
		assertTrue(popup().isShowing());
		pulsarEnPopup(R.id.btn_no);
		// For the random mode, declining the demo opens a Juego directly, without a level grid,
		// and viewDemo stays 0.
		assertEquals(Game.JUEGO_TIPO_CLASICO_ALEATORIO, game.JUEGO_TIPO);
		assertNotNull(Juego.getMe());
		assertEquals(0, game.configuracion.getViewDemo());

		game.cambiarVista(Game.VISTA_MENU_JUEGO);
		pulsar(R.id.btn_back);
		assertTrue(game.root.getChildAt(1) instanceof Menu);
	}

	@Test
	public void laRejillaTieneCincuentaNivelesYSoloLosAlcanzadosJuegan() throws Exception {
		alMenu();
		game.configuracion.setViewDemo(1);
		// With the maximum level at 3, index 3 (level 4) is grey and its performClick returns
		// false, meaning no click listener ran; index 2 (level 3) has the menu style.
		game.configuracion.setClasicoNivelMax(3);
		pulsar(R.id.btn_play);
		pulsar(R.id.btn_clasico);
		ViewGroup niveles = niveles();
		assertEquals(50, niveles.getChildCount());
		Button cuarto = (Button) niveles.getChildAt(3);
		assertEquals(R.drawable.dra_boton_gris, shadowOf(cuarto.getBackground()).getCreatedFromResId());
		assertFalse(cuarto.performClick());
		assertEquals(R.drawable.dra_boton_menu, shadowOf(niveles.getChildAt(2).getBackground()).getCreatedFromResId());

		pulsar(R.id.btn_back);
		assertNotNull(decor.findViewById(R.id.btn_clasico));
		pulsar(R.id.btn_clasico);
		// Index 2 of the grid is level 3, so JUEGO_NIVEl must become 3.
		niveles().getChildAt(2).performClick();
		correr(50);
		assertEquals(3, game.JUEGO_NIVEl);
		assertTrue(Juego.getMe().isAttachedToWindow());
	}

	@Test
	public void clasicoColaMezclaLimpiezaDisparoYFuegoEnemigo() throws Exception {
		alMenu();
		final Juego j = jugar(1);
		TipoJuegoBasico t = j.tipo_juego;
		// Level 1 starts with no red, green or blue and three each of magenta, cyan and yellow.
		assertEquals("000333", cuentas());
		assertTrue(esperar(5000, () -> j.canvas_objectos_soldados_e.size() == 3));
		// The first six enemies of level 1 in order: the three on the field, then the three in the
		// preview.
		int[] cola = {Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.MAGENTA, Color.CYAN};
		for (int i = 0; i < 3; i++) {
			assertEquals(cola[i], j.canvas_objectos_soldados_e.get(i).soldado_pivot.color_g);
			assertEquals(cola[i + 3], j.enemigos_preview.get(i).color);
		}
		// The preview counter reads 7 at this point of the level.
		assertEquals("7", j.preview_enemigos.can_enemigos_txt);

		arrastrar(t.btn_magenda);
		assertEquals(Color.MAGENTA, j.torre.esfera_circulo_paint.getColor());
		Button limpiar = j.torre.btn_limpiar;
		// Action 0 is ACTION_DOWN and 1 is ACTION_UP; tapping the clear button empties the sphere,
		// and the magenta count returns to 3.
		tocar(0, (limpiar.getLeft() + limpiar.getRight()) / 2f, (limpiar.getTop() + limpiar.getBottom()) / 2f);
		tocar(1, (limpiar.getLeft() + limpiar.getRight()) / 2f, (limpiar.getTop() + limpiar.getBottom()) / 2f);
		assertEquals(Color.TRANSPARENT, j.torre.esfera_circulo_paint.getColor());
		assertEquals(0, t.plastico1);
		assertEquals("000333", cuentas());

		arrastrar(t.btn_magenda);
		arrastrar(t.btn_cyan);
		// Magenta (red plus blue) and cyan (green plus blue) have only blue in common, the colour
		// expected on the new soldier, and each of the two counts drops by one.
		assertEquals("000223", cuentas());
		assertTrue(esperar(4000, () -> j.canvas_objectos_soldados_a.size() == 1));
		final Soldado propio = j.soldado_activo;
		assertEquals(Color.BLUE, propio.soldado_pivot.color_g);
		// The shot is sent only once the soldier's entrance animation has stopped.
		assertTrue(esperar(3000, () -> !propio.soldado_pivot.animacion_activa));
		disparar();
		// After the shot the soldier's estado is 4, the first enemy (magenta) reaches estado 6 and
		// the magenta count is back at 3.
		assertEquals(4, propio.soldado_pivot.estado);
		assertTrue(esperar(4000, () -> t.btn_magenda.getText().toString().equals("3")));
		assertEquals(6, j.canvas_objectos_soldados_e.get(0).soldado_pivot.estado);

		// Enemy fire eventually takes the soldier to estado 6, after which there is no active
		// soldier.
		assertTrue(esperar(15000, () -> propio.soldado_pivot.estado == 6));
		assertNull(j.soldado_activo);
	}

	@Test
	public void ganarMuestraElPopupDesbloqueaElNivelYLlevaAlMenu() throws Exception {
		alMenu();
		Juego j = jugar(1);
		long fin = System.currentTimeMillis() + 30000;
		while (!enPopup(R.id.btn_sig_nivel) && System.currentTimeMillis() < fin) {
			// Iterates over a copy, so the loop is not affected if eliminarSoldado changes the
			// live list; enemies already at estado 6 are skipped.
			for (Soldado e : new java.util.ArrayList<Soldado>(j.canvas_objectos_soldados_e)) {
				if (e.soldado_pivot.estado != 6) {
					j.eliminarSoldado(e);
				}
			}
			correr(100);
		}
		assertTrue(enPopup(R.id.btn_sig_nivel));
		assertEquals("0", j.preview_enemigos.can_enemigos_txt);
		// Winning level 1 raises the maximum to 2, shows an interstitial and stops the game.
		assertEquals(2, game.configuracion.getClasicoNivelMax());
		assertTrue(interstitial());
		assertFalse(avanza());
		pulsarEnPopup(R.id.btn_menu);
		assertTrue(game.root.getChildAt(1) instanceof Menu);
	}

	@Test
	public void perderDestruyeLaTorreYOfreceReiniciar() throws Exception {
		alMenu();
		Juego j = jugar(1);
		arrastrar(j.tipo_juego.btn_magenda);
		arrastrar(j.tipo_juego.btn_cyan);
		// With a single blue soldier and nothing else, the test waits up to 40 s for the loss
		// popup that offers a restart.
		assertTrue(esperar(40000, () -> enPopup(R.id.btn_reiniciar)));
		assertTrue(j.canvas_objectos_soldados_a.isEmpty());
		assertTrue(interstitial());
		assertNotNull(popup().getContentView().findViewById(R.id.btn_menu));
		pulsarEnPopup(R.id.btn_reiniciar);
		// Restarting builds a new Juego at the same level.
		assertTrue(Juego.getMe() != j);
		assertEquals(1, game.JUEGO_NIVEl);
		assertFalse(enPopup(R.id.btn_reiniciar));
	}

	@Test
	public void clasicoAleatorioEmpiezaConTresDeCadaColorYSinFin() throws Exception {
		alMenu();
		game.configuracion.setViewDemo(1);
		game.configuracion.setMostralColoresPopup(false);
		pulsar(R.id.btn_play);
		pulsar(R.id.btn_clasico_aleatorio);
		final Juego j = Juego.getMe();
		assertEquals("333333", cuentas());
		// The random mode shows an infinity sign in place of a remaining count.
		assertEquals("\u221e", j.preview_enemigos.can_enemigos_txt);
		// Two waves of three are cleared; the preview still holds three and no win popup appears,
		// so the mode carries on.
		for (int vez = 0; vez < 2; vez++) {
			assertTrue(esperar(6000, () -> j.canvas_objectos_soldados_e.size() == 3));
			for (Soldado e : new java.util.ArrayList<Soldado>(j.canvas_objectos_soldados_e)) {
				j.eliminarSoldado(e);
			}
			assertTrue(esperar(3000, () -> j.canvas_objectos_soldados_e.isEmpty()));
		}
		assertEquals(3, j.enemigos_preview.size());
		assertFalse(enPopup(R.id.btn_sig_nivel));
	}

	@Test
	public void pausaConAtrasMenuYContinuarReiniciarYMenu() throws Exception {
		alMenu();
		Juego j = jugar(1);
		assertTrue(avanza());
		tecla(KeyEvent.KEYCODE_BACK);
		// Back pauses with a continue popup, and the game stands still until Continue is pressed.
		assertTrue(enPopup(R.id.btn_continuar));
		assertFalse(avanza());
		pulsarEnPopup(R.id.btn_continuar);
		assertTrue(esperar(2000, () -> !popup().isShowing()));
		assertTrue(avanza());

		tecla(KeyEvent.KEYCODE_MENU);
		assertTrue(enPopup(R.id.btn_continuar));
		pulsarEnPopup(R.id.btn_reiniciar);
		assertTrue(Juego.getMe() != j);
		// After the restart the colours help shows again and is closed before checking that the
		// game runs.
		pulsarEnPopup(R.id.boton_cerrar);
		assertTrue(avanza());

		tecla(KeyEvent.KEYCODE_BACK);
		pulsarEnPopup(R.id.btn_menu);
		assertTrue(game.root.getChildAt(1) instanceof Menu);
	}

	@Test
	public void laAyudaDeColoresPausaHastaCerrarseYGuardaSuCasilla() throws Exception {
		alMenu();
		game.configuracion.setViewDemo(1);
		pulsar(R.id.btn_play);
		pulsar(R.id.btn_clasico);
		niveles().getChildAt(0).performClick();
		correr(100);
		// The colours help pauses level 1; its checkbox starts checked, and unchecking it stores
		// false, so the restart below shows no popup.
		assertTrue(enPopup(R.id.boton_cerrar));
		assertFalse(avanza());
		CheckBox casilla = (CheckBox) popup().getContentView().findViewById(R.id.check_box);
		assertTrue(casilla.isChecked());
		casilla.performClick();
		assertFalse(game.configuracion.getMostralColoresPopup());
		pulsarEnPopup(R.id.boton_cerrar);
		assertFalse(popup().isShowing());
		assertTrue(avanza());

		Juego.getMe().reiniciar();
		correr(100);
		assertFalse(popup().isShowing());
	}

	@Test
	public void laPistaDelNivelTresSaleUnaVezPorEjecucionYAbreSuEnlace() throws Exception {
		alMenu();
		jugar(3);
		assertTrue(enPopup(R.id.boton_download));
		assertFalse(avanza());
		pulsarEnPopup(R.id.boton_cancelar);
		assertTrue(avanza());
		Juego.getMe().reiniciar();
		correr(100);
		// After cancelling and restarting, the level 3 hint stays hidden for this run and only the
		// colours help appears; a fresh launch shows the hint again.
		assertFalse(enPopup(R.id.boton_download));
		assertTrue(enPopup(R.id.boton_cerrar));

		game.salir();
		arrancar();
		alMenu();
		jugar(3);
		pulsarEnPopup(R.id.boton_download);
		assertEquals(game.getString(R.string.app_web_market_pivot_animator), shadowOf(game).getNextStartedActivity().getDataString());
		assertTrue(avanza());
	}

	@Test
	public void cadaQuintoNivelSinCalificarPideCalificar() throws Exception {
		alMenu();
		jugar(5);
		assertTrue(enPopup(R.id.btn_yes));
		assertEquals(game.getString(R.string.rate), ((TextView) popup().getContentView().findViewById(R.id.texto)).getText().toString());
		pulsarEnPopup(R.id.btn_yes);
		assertEquals(1, game.configuracion.getRated());
		assertEquals("market://details?id=com.valrivo.coloredsoldiers", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void losEfectosSuenanSoloConSonidoYLaMusicaSoloConMusica() throws Exception {
		alMenu();
		// Reads MasterSound's private soundPool so Robolectric's record of the effects played can
		// be checked.
		java.lang.reflect.Field f = MasterSound.class.getDeclaredField("soundPool");
		f.setAccessible(true);
		org.robolectric.shadows.ShadowSoundPool pool = shadowOf((android.media.SoundPool) f.get(game.master_sound));
		pulsar(R.id.btn_play);
		assertTrue(pool.wasResourcePlayed(R.raw.cambio_vista));
		pool.clearPlayed();
		tecla(KeyEvent.KEYCODE_BACK);
		pulsar(R.id.btn_sonido);
		pool.clearPlayed();
		pulsar(R.id.btn_play);
		// With sound off, moving to the mode menu plays no cambio_vista effect.
		assertFalse(pool.wasResourcePlayed(R.raw.cambio_vista));

		tecla(KeyEvent.KEYCODE_BACK);
		pulsar(R.id.btn_musica);
		jugar(1);
		// With music off no player for fondo1 exists; turning music on and restarting the level
		// starts it.
		assertNull(musica(R.raw.fondo1));
		game.configuracion.setMusica(1);
		Juego.getMe().reiniciar();
		correr(100);
		assertTrue(suena(R.raw.fondo1));
	}

	@Test
	public void salirYVolverRehaceElBannerPausaLaMusicaYElJuego() throws Exception {
		alMenu();
		View banner = banner();
		// Pausing hides the banner and stops the menu music.
		control.pause();
		assertEquals(View.GONE, banner.getVisibility());
		assertFalse(suena(R.raw.principal));
		// After a second pause and a resume, a new banner replaces the old one, layoutAdmob holds
		// only it, and the music plays again.
		control.pause();
		control.resume();
		View nuevo = banner();
		assertTrue(nuevo != banner);
		assertEquals(1, ((ViewGroup) decor.findViewById(R.id.layoutAdmob)).getChildCount());
		assertEquals(View.VISIBLE, nuevo.getVisibility());
		assertTrue(suena(R.raw.principal));

		jugar(1);
		control.pause();
		correr(50);
		assertFalse(suena(R.raw.fondo1));
		assertFalse(avanza());
		control.resume();
		// Resuming during a level brings up the pause popup and restarts the level music, while
		// the game itself stays paused.
		assertTrue(enPopup(R.id.btn_continuar));
		assertTrue(suena(R.raw.fondo1));
	}

	@Test
	public void elBannerVaAbajoEnElMenuYArribaALaDerechaEnElJuego() throws Exception {
		alMenu();
		View admob = decor.findViewById(R.id.layoutAdmob);
		// In the menu the banner sits at the bottom; in a level it moves to the top right, with
		// the bottom rule cleared, its right edge at the window's width and its top at 0.
		assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) admob.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		jugar(1);
		int[] reglas = ((RelativeLayout.LayoutParams) admob.getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, reglas[RelativeLayout.ALIGN_PARENT_TOP]);
		assertEquals(RelativeLayout.TRUE, reglas[RelativeLayout.ALIGN_PARENT_RIGHT]);
		assertEquals(0, reglas[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(admob.getRight(), decor.getWidth());
		assertEquals(0, admob.getTop());
	}
}
