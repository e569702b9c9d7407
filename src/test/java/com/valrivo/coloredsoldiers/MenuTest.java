/*
 * Checks the title flow and the main menu through Partida: the presentation, the menu with its
 * music and banner, the music and sound toggles, the floating menu, the share, social and rate
 * buttons, and the About screen. Icon state is read from the resource id each view's background
 * was created from, settings from configuracion, and links from the next activity Robolectric
 * records as started. Every test but the first reaches the menu with alMenu before acting.
 */
package com.valrivo.coloredsoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;
import com.valrivo.coloredsoldiers.vistas.About;
import com.valrivo.coloredsoldiers.vistas.Menu;
import com.valrivo.coloredsoldiers.vistas.MenuPortada;
import com.valrivo.coloredsoldiers.vistas.Presentacion;

import org.junit.Test;
import org.robolectric.annotation.Config;

public class MenuTest extends Partida {

	/**
	 * Returns the drawable resource id behind a view's background, so an icon's state can be
	 * checked without drawing it.
	 */
	private int fondo(int id) {
		return shadowOf(decor.findViewById(id).getBackground()).getCreatedFromResId();
	}

	@Test
	@Config(qualifiers = "es-rCO-land")
	public void arrancaEnLaPresentacionYPasaAlMenuConMusicaYBanner() throws Exception {
		// Before the menu, root index 0 holds the presentation, the ads layout is empty and inicio
		// is 0.
		assertTrue(game.root.getChildAt(0) instanceof Presentacion);
		assertEquals(0, ((ViewGroup) decor.findViewById(R.id.layoutAdmob)).getChildCount());
		assertEquals(0, game.configuracion.getInicio());
		assertEquals("es", game.configuracion.getLenguaje());

		alMenu();
		// After alMenu's 3.3 s the menu sits at index 1 over MenuPortada at index 0, the menu
		// music plays and the banner is visible, bottom-centred.
		assertTrue(game.root.getChildAt(0) instanceof MenuPortada);
		assertTrue(game.root.getChildAt(1) instanceof Menu);
		assertTrue(suena(R.raw.principal));
		assertTrue(banner() instanceof AdView);
		assertEquals(View.VISIBLE, banner().getVisibility());
		int[] reglas = ((RelativeLayout.LayoutParams) decor.findViewById(R.id.layoutAdmob).getLayoutParams()).getRules();
		assertEquals(RelativeLayout.TRUE, reglas[RelativeLayout.ALIGN_PARENT_BOTTOM]);
		assertEquals(RelativeLayout.TRUE, reglas[RelativeLayout.CENTER_HORIZONTAL]);
	}

	@Test
	public void musicaYSonidoDelMenuCambianAjusteIconoYMusica() throws Exception {
		alMenu();
		// Each press flips the setting between 0 and 1, swaps the icon and starts or stops the
		// music.
		pulsar(R.id.btn_musica);
		assertEquals(0, game.configuracion.getMusica());
		assertEquals(R.drawable.btn_musica2, fondo(R.id.btn_musica));
		assertFalse(suena(R.raw.principal));
		pulsar(R.id.btn_musica);
		assertEquals(1, game.configuracion.getMusica());
		assertEquals(R.drawable.btn_musica, fondo(R.id.btn_musica));
		assertTrue(suena(R.raw.principal));

		pulsar(R.id.btn_sonido);
		assertEquals(0, game.configuracion.getSonido());
		assertEquals(R.drawable.btn_sonido2, fondo(R.id.btn_sonido));
		pulsar(R.id.btn_sonido);
		assertEquals(1, game.configuracion.getSonido());
		assertEquals(R.drawable.btn_sonido, fondo(R.id.btn_sonido));

		// The pause popup of a level carries its own music and sound buttons, which change the
		// same settings and the level's music.
		jugar(1);
		tecla(KeyEvent.KEYCODE_BACK);
		View pausa = popup().getContentView();
		pausa.findViewById(R.id.btn_musica).performClick();
		assertEquals(0, game.configuracion.getMusica());
		assertEquals(R.drawable.btn_musica2, shadowOf(pausa.findViewById(R.id.btn_musica).getBackground()).getCreatedFromResId());
		assertFalse(suena(R.raw.fondo1));
		pausa.findViewById(R.id.btn_musica).performClick();
		assertEquals(R.drawable.btn_musica, shadowOf(pausa.findViewById(R.id.btn_musica).getBackground()).getCreatedFromResId());
		assertTrue(suena(R.raw.fondo1));
		pausa.findViewById(R.id.btn_sonido).performClick();
		assertEquals(0, game.configuracion.getSonido());
		assertEquals(R.drawable.btn_sonido2, shadowOf(pausa.findViewById(R.id.btn_sonido).getBackground()).getCreatedFromResId());
	}

	@Test
	public void elMenuFlotanteSeAbreConSuBotonYSeCierraConLaTeclaMenu() throws Exception {
		alMenu();
		View flotante = decor.findViewById(R.id.menu_flotante);
		// Closed, the floating menu has height 0; after its button and 600 ms it stands 238 dp
		// tall, converted by dpToPx, and the menu key closes it again.
		assertEquals(0, flotante.getLayoutParams().height);
		pulsar(R.id.btn_menu);
		correr(600);
		assertEquals((int) game.funciones.dpToPx(238), flotante.getLayoutParams().height);
		assertEquals(R.drawable.dra_boton_menu_estilo2, fondo(R.id.btn_menu));

		tecla(KeyEvent.KEYCODE_MENU);
		correr(600);
		assertEquals(0, flotante.getLayoutParams().height);
		assertEquals(R.drawable.dra_boton_menu_estilo, fondo(R.id.btn_menu));
	}

	@Test
	public void compartirRedesYCalificarAbrenSusIntents() throws Exception {
		alMenu();
		pulsar(R.id.btn_share);
		// Sharing goes through a chooser that wraps an ACTION_SEND whose text ends with the
		// app_web string.
		Intent elegir = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, elegir.getAction());
		Intent compartir = elegir.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, compartir.getAction());
		assertTrue(compartir.getCharSequenceExtra(Intent.EXTRA_TEXT).toString().endsWith(game.getString(R.string.app_web)));

		pulsar(R.id.btn_fb);
		// Each social button opens a link that contains its site's domain.
		assertTrue(shadowOf(game).getNextStartedActivity().getDataString().contains("facebook.com"));
		pulsar(R.id.btn_tw);
		assertTrue(shadowOf(game).getNextStartedActivity().getDataString().contains("twitter.com"));

		assertEquals(0, game.configuracion.getRated());
		// Rating sets rated to 1 and opens the app_web_market link.
		pulsar(R.id.btn_calificar);
		assertEquals(1, game.configuracion.getRated());
		assertEquals(game.getString(R.string.app_web_market), shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void acercaDeSeAbreYVuelveAlMenuConAtrasYConSuBoton() throws Exception {
		alMenu();
		pulsar(R.id.btn_about);
		// About replaces root index 0; both the back key and the screen's own back button return
		// to the Menu at index 1.
		assertTrue(game.root.getChildAt(0) instanceof About);
		tecla(KeyEvent.KEYCODE_BACK);
		assertTrue(game.root.getChildAt(1) instanceof Menu);

		pulsar(R.id.btn_about);
		pulsar(R.id.btn_back);
		assertTrue(game.root.getChildAt(1) instanceof Menu);
	}
}
