/*
 * Plays the classic-mode level-one demo from start to end. After the demo popup is accepted, it
 * reads the demo's instruction text every 200 ms and answers each step with a tap, a colour drag
 * or a shot, until the demo view leaves the screen. It then checks that the last text was the
 * final step, that there were at least 30 distinct texts, that the real game had started and that
 * the banner, absent during the demo, is visible.
 */
package com.valrivo.coloredsoldiers.demos;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.Partida;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.juego.objetos.TipoJuegoBasico;
import com.valrivo.coloredsoldiers.vistas.Juego;

import org.junit.Test;

public class DemoTest extends Partida {

	@Test
	public void laDemoGuiaElNivelUnoPasoAPasoHastaSuFin() throws Exception {
		alMenu();
		pulsar(R.id.btn_play);
		pulsar(R.id.btn_clasico);
		pulsarEnPopup(R.id.btn_yes);
		DemoClasico demo = (DemoClasico) game.root.getChildAt(1);
		assertEquals(1, game.configuracion.getViewDemo());
		assertEquals(1, game.JUEGO_NIVEl);
		assertEquals(Game.JUEGO_TIPO_CLASICO, game.JUEGO_TIPO);
		assertNull(banner());
		assertEquals(getText(R.string.paso1) + getText(R.string.touch), demo.texto.getText().toString());

		TipoJuegoBasico t = Juego.getMe().tipo_juego;
		String tap = getText(R.string.touch);
		String anterior = "";
		int pasos = 0;
		long cambio = 0;
		// A three-minute limit, so a step that never advances fails the test instead of looping
		// forever.
		long fin = System.currentTimeMillis() + 180000;
		while (demo.getParent() != null && System.currentTimeMillis() < fin) {
			correr(200);
			String texto = demo.texto.getText().toString();
			// An unchanged text is acted on again only after 3 seconds, so a step that needs
			// another action gets it without an action every 200 ms.
			if (texto.equals(anterior) && System.currentTimeMillis() - cambio < 3000) {
				continue;
			}
			if (!texto.equals(anterior)) {
				pasos++;
			}
			anterior = texto;
			cambio = System.currentTimeMillis();
			// Texts ending in the touch prompt wait for a tap on the text; the listed steps ask
			// for a magenta, cyan or yellow drag or for a shot.
			if (texto.endsWith(tap)) {
				demo.layout_texto.performClick();
			} else if (texto.equals(getText(R.string.paso5)) || texto.equals(getText(R.string.paso23))) {
				arrastrar(t.btn_magenda);
			} else if (texto.equals(getText(R.string.paso8)) || texto.equals(getText(R.string.paso37))) {
				arrastrar(t.btn_cyan);
			} else if (texto.equals(getText(R.string.paso21)) || texto.equals(getText(R.string.paso39))) {
				arrastrar(t.btn_amarillo);
			} else if (texto.equals(getText(R.string.paso13)) || texto.equals(getText(R.string.paso15))
					|| texto.equals(getText(R.string.paso17)) || texto.equals(getText(R.string.paso28))
					|| texto.equals(getText(R.string.paso30))) {
				disparar();
			}
		}
		assertFalse(anterior, demo.getParent() != null);
		assertEquals(getText(R.string.paso43), anterior);
		assertTrue(pasos >= 30);
		assertTrue(Juego.getMe().juego_iniciado);
		assertEquals(View.VISIBLE, banner().getVisibility());
	}

	private String getText(int id) {
		return game.getString(id);
	}
}
