/*
 * Robolectric tests that pin down the game rules and helper classes: colour mixing and which
 * colour beats which in TipoJuegoBasico, the enemy queue of IAClasico per level, the enemy
 * preview, configuration limits, the win popup's next-level button, and the timing of
 * LayoutAnimator, CanvasButton, PivotDinamico, MasterSound and AnimatedSprite. Most tests start a
 * level through helpers inherited from Partida (alMenu, jugar, arrastrar, esperar, correr) and
 * then read public fields of the live Juego. Rule methods are reached through reflection, so whole
 * tables of cases can be checked without playing each one.
 */
package com.valrivo.coloredsoldiers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import com.valrivo.coloredsoldiers.IA.IAClasico;
import com.valrivo.coloredsoldiers.juego.objetos.Soldado;
import com.valrivo.coloredsoldiers.juego.objetos.TipoJuegoBasico;
import com.valrivo.coloredsoldiers.pivot.objetos.MoveVector;
import com.valrivo.coloredsoldiers.pivot.objetos.PivotAnimacion;
import com.valrivo.coloredsoldiers.pivot.objetos.PivotDinamico;
import com.valrivo.coloredsoldiers.pivot.objetos.PivotListaAnimaciones;
import com.valrivo.coloredsoldiers.pivot.objetos.PivotVector;
import com.valrivo.coloredsoldiers.utilidades.AnimatedSprite;
import com.valrivo.coloredsoldiers.utilidades.CanvasButton;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator;
import com.valrivo.coloredsoldiers.vistas.Juego;
import com.valrivo.coloredsoldiers.vistas.MenuJuego;
import com.valrivo.coloredsoldiers.vistas.PopupGanar;

import org.junit.Test;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ReglasTest extends Partida {

	/**
	 * Short aliases for the six android.graphics.Color values used as soldier colours; R_ keeps
	 * clear of the generated R class that this file also uses for resource ids.
	 */
	private static final int R_ = Color.RED, G = Color.GREEN, B = Color.BLUE, M = Color.MAGENTA, C = Color.CYAN, Y = Color.YELLOW;
	/**
	 * Every colour, in the order the beats test walks as enemies.
	 */
	private static final int[] COLORES = {R_, G, B, M, C, Y};

	@Test
	public void soloSeMezclanColoresDeLaMismaFamiliaYNuncaElMismoDosVeces() throws Exception {
		alMenu();
		Juego j = jugar(7);
		TipoJuegoBasico t = j.tipo_juego;
		// A first red goes into the first slot.
		arrastrar(t.btn_rojo);
		assertEquals(R_, t.plastico1);
		// A second red and then cyan are both refused: plastico2 stays 0 and the tower is not
		// mixing.
		arrastrar(t.btn_rojo);
		arrastrar(t.btn_cyan);
		assertEquals(0, t.plastico2);
		assertFalse(j.torre.mezclando);
		// Blue does fit with red and fills the second slot.
		arrastrar(t.btn_azul);
		assertEquals(B, t.plastico2);
		// Once both slots are full, the mix ends within 4 seconds as one soldier, and red with
		// blue gives magenta.
		assertTrue(esperar(4000, () -> j.canvas_objectos_soldados_a.size() == 1));
		assertEquals(M, j.soldado_activo.soldado_pivot.color_g);

		// getSumaColor is looked up by its two int parameters and made accessible so it can be
		// called directly.
		Method suma = TipoJuegoBasico.class.getDeclaredMethod("getSumaColor", int.class, int.class);
		suma.setAccessible(true);
		// Each row is {a, b, a mixed with b}; a 0 result means the two don't mix, as red with
		// cyan, and magenta with itself gives magenta.
		int[][] tabla = {{R_, B, M}, {B, G, C}, {G, R_, Y}, {Y, M, R_}, {C, Y, G}, {C, M, B}, {R_, C, 0}, {M, M, M}};
		for (int[] fila : tabla) {
			// Each row is checked in both argument orders, so the sum must not depend on which
			// colour came first.
			assertEquals(fila[2], suma.invoke(t, fila[0], fila[1]));
			assertEquals(fila[2], suma.invoke(t, fila[1], fila[0]));
		}
	}

	@Test
	public void cadaColorVenceASuColorYASusDosVecinos() throws Exception {
		alMenu();
		Juego j = jugar(1);
		// enemigoDestruirCondicion is called by reflection with our soldier first and the enemy
		// second.
		Method vence = TipoJuegoBasico.class.getDeclaredMethod("enemigoDestruirCondicion", Soldado.class, Soldado.class);
		vence.setAccessible(true);
		// Each row is a colour followed by the two other colours it beats besides itself; for
		// example red beats red, magenta and yellow, and loses to green, blue and cyan.
		int[][] vencidos = {{R_, M, Y}, {G, C, Y}, {B, C, M}, {M, B, R_}, {C, B, G}, {Y, R_, G}};
		for (int[] v : vencidos) {
			Soldado propio = new Soldado(game, v[0], 1, 6);
			for (int color : COLORES) {
				Soldado enemigo = new Soldado(game, color, -1, 6);
				boolean esperado = color == v[0] || color == v[1] || color == v[2];
				assertEquals(v[0] + " vs " + color, esperado, vence.invoke(j.tipo_juego, propio, enemigo));
			}
			// A null enemy is never beaten, for every colour.
			assertEquals(false, vence.invoke(j.tipo_juego, propio, null));
		}
	}

	@Test
	public void laColaClasicaDeCadaNivelYMasAllaDeSuFin() {
		IAClasico uno = new IAClasico(1);
		// Level 1 has cantidad_soldados 10, with per-colour counts of 0 for red, green and blue
		// and 3 for magenta, cyan and yellow.
		assertEquals(10, uno.cantidad_soldados);
		assertEquals(Arrays.asList(0, 0, 0, 3, 3, 3), Arrays.asList(uno.rojo_cantidad, uno.verde_cantidad, uno.azul_cantidad,
				uno.magenda_cantidad, uno.cyan_cantidad, uno.amarillo_cantidad));
		// generarSoldado hands out this fixed order for level 1, then 0 once the queue is used up,
		// and keeps returning 0.
		int[] cola = {M, C, Y, M, M, C, Y, Y, C, C};
		for (int color : cola) {
			assertEquals(color, uno.generarSoldado());
		}
		assertEquals(0, uno.generarSoldado());
		assertEquals(0, uno.generarSoldado());
		// Queue length by level: 12 at levels 3 and 8, 18 at 9 and at 50. Level 51 gives an empty
		// queue, so its first soldier is 0.
		assertEquals(12, new IAClasico(3).cantidad_soldados);
		assertEquals(12, new IAClasico(8).cantidad_soldados);
		assertEquals(18, new IAClasico(9).cantidad_soldados);
		IAClasico cincuenta = new IAClasico(50);
		assertEquals(18, cincuenta.cantidad_soldados);
		assertEquals(2, cincuenta.magenda_cantidad);
		assertEquals(C, cincuenta.generarSoldado());
		IAClasico fuera = new IAClasico(51);
		assertEquals(0, fuera.cantidad_soldados);
		assertEquals(0, fuera.generarSoldado());
	}

	@Test
	public void elAvanceMuestraLosTresColoresMasNuevosYCuentaLosQueQuedan() throws Exception {
		alMenu();
		Juego j = jugar(1);
		// Closing the level, clearing the list and setting the remaining count to 2 gives a known
		// start state for the preview.
		j.cerrar();
		j.enemigos_preview.clear();
		j.preview_enemigos.can_enemigos = 2;
		// Adding 0 to an empty preview adds nothing.
		j.agregarPreview(0);
		assertEquals(0, j.enemigos_preview.size());
		// After four colours only the newest three stay, oldest first, and the remaining-count
		// text reads "0".
		for (int color : new int[] {R_, G, B, Y}) {
			j.agregarPreview(color);
		}
		List<Integer> vistos = new ArrayList<Integer>();
		for (com.valrivo.coloredsoldiers.IA.ListaColores c : j.enemigos_preview) {
			vistos.add(c.color);
		}
		assertEquals(Arrays.asList(G, B, Y), vistos);
		assertEquals("0", j.preview_enemigos.can_enemigos_txt);
		// Adding 0 to a full preview drops the oldest entry without adding one, leaving blue first
		// and two entries.
		j.agregarPreview(0);
		assertEquals(B, j.enemigos_preview.get(0).color);
		assertEquals(2, j.enemigos_preview.size());
	}

	@Test
	public void elNivelMaximoSoloSubeYElIdiomaGuardaDosLetras() {
		// A lower maximum level doesn't replace a higher one: 5 then 3 leaves 5. A locale tag is
		// cut to its language, so pt_BR is kept as pt.
		game.configuracion.setClasicoNivelMax(5);
		game.configuracion.setClasicoNivelMax(3);
		assertEquals(5, game.configuracion.getClasicoNivelMax());
		game.configuracion.setLenguaje("pt_BR");
		assertEquals("pt", game.configuracion.getLenguaje());
	}

	@Test
	public void siguienteNivelJuegaElSiguienteYTrasElCincuentaVuelveALosModos() throws Exception {
		alMenu();
		game.configuracion.setMostralColoresPopup(false);
		Juego j = jugar(1);
		// Creating PopupGanar shows it; its next-level button moves from level 1 to 2 and attaches
		// a new Juego in place of the old one.
		new PopupGanar(game);
		pulsarEnPopup(R.id.btn_sig_nivel);
		assertEquals(2, game.JUEGO_NIVEl);
		assertTrue(Juego.getMe() != j && Juego.getMe().isAttachedToWindow());
		// From level 50 the same button opens the mode menu instead of a level 51.
		game.JUEGO_NIVEl = 50;
		new PopupGanar(game);
		pulsarEnPopup(R.id.btn_sig_nivel);
		assertTrue(game.root.getChildAt(1) instanceof MenuJuego);
	}

	@Test
	public void layoutAnimatorAvisaAlTerminarCadaPaso() throws Exception {
		LinearLayout capa = new LinearLayout(game);
		capa.setLayoutParams(new ViewGroup.LayoutParams(50, 20));
		LayoutAnimator animador = new LayoutAnimator(game, capa, 4, 1);
		final int[] avisos = new int[2];
		// expanHeight grows the layout to its starting height of 20 and runs its callback once at
		// the end; contractHeight then shrinks it to 0 and leaves estado at -1.
		animador.expanHeight(() -> avisos[0]++);
		animador.iniciarAnimacion();
		assertTrue(esperar(2000, () -> avisos[0] == 1));
		assertEquals(20, capa.getLayoutParams().height);
		animador.contractHeight(() -> avisos[1]++);
		animador.iniciarAnimacion();
		assertTrue(esperar(2000, () -> avisos[1] == 1));
		assertEquals(0, capa.getLayoutParams().height);
		assertEquals(-1, animador.estado);

		// A step queued and then reset before starting never runs: after 200 ms the callback count
		// is still 1 and the height still 0.
		animador.expanHeight(() -> avisos[0]++);
		animador.resetAnimacion();
		animador.iniciarAnimacion();
		correr(200);
		assertEquals(1, avisos[0]);
		assertEquals(0, capa.getLayoutParams().height);
	}

	@Test
	public void canvasButtonDaFocoUnaVezYLoQuitaAlSalirOSoltar() {
		CanvasButton cb = new CanvasButton();
		Button boton = new Button(game);
		boton.layout(10, 10, 50, 50);
		final List<String> eventos = new ArrayList<String>();
		cb.addOnFocus(() -> eventos.add("foco"), boton);
		cb.addOnBlur(() -> eventos.add("fuera"), boton);
		cb.addOnTouchUp(() -> eventos.add("suelta"), boton);
		// Focus fires on the first touch inside the 10..50 box and not again while the finger
		// stays in; blur fires once on leaving, and a second touch outside adds nothing. Releasing
		// inside fires touch-up and then blur.
		cb.getEvent(20, 20, boton, "touch");
		cb.getEvent(30, 30, boton, "touch");
		cb.getEvent(60, 30, boton, "touch");
		cb.getEvent(60, 30, boton, "touch");
		cb.getEvent(50, 30, boton, "touch");
		cb.getEvent(20, 20, boton, "touch");
		cb.getEvent(20, 20, boton, "touchUp");
		assertEquals(Arrays.asList("foco", "fuera", "foco", "suelta", "fuera"), eventos);

		Button otro = new Button(game);
		otro.layout(10, 10, 50, 50);
		eventos.clear();
		// A button with a blur listener but no focus listener gets no blur on leaving.
		cb.addOnBlur(() -> eventos.add("fuera2"), otro);
		cb.getEvent(20, 20, otro, "touch");
		cb.getEvent(60, 20, otro, "touch");
		assertTrue(eventos.isEmpty());
	}

	@Test
	public void getMoveTypeGiraPorElCaminoMasCorto() {
		PivotDinamico p = new PivotDinamico();
		// Returns the direction of the shorter turn: 350 to 10 goes up 20 degrees through 0, so 1,
		// and the reverse is -1. 0 to 180 is a tie and gives 1; equal angles give 0.
		assertEquals(1, p.getMoveType(350, 10));
		assertEquals(-1, p.getMoveType(10, 350));
		assertEquals(1, p.getMoveType(10, 100));
		assertEquals(-1, p.getMoveType(100, 10));
		assertEquals(1, p.getMoveType(0, 180));
		assertEquals(0, p.getMoveType(90, 90));
	}

	@Test
	public void pivotDinamicoAjustaAlCruzarCeroYReiniciarOlvidaLaEspera() {
		PivotDinamico p = new PivotDinamico();
		PivotVector v = new PivotVector();
		// A vector at 350 animated to 358 reaches 358 exactly after one update, and the finished
		// animation is cleared.
		v.angulo = 350;
		p.agregarVector(v, Color.BLACK);
		p.iniciarAnimacion(animacion(358));
		p.actualizarAnimacion();
		assertEquals(358, v.angulo, 0);
		assertNull(p.animacion_pivot);

		// Two animations are started and then reset clears them, so the next one started runs at
		// once and is the current animation after an update.
		p.iniciarAnimacion(animacion(90));
		p.iniciarAnimacion(animacion(180));
		p.reset(0, 0, 1, PivotDinamico.ESTADO_NORMAL);
		PivotAnimacion nueva = animacion(270);
		p.iniciarAnimacion(nueva);
		p.actualizarAnimacion();
		assertEquals(nueva, p.animacion_pivot);

		// Every step of the walking animation built by PivotListaAnimaciones holds at least one
		// vector.
		for (List<MoveVector> paso : new PivotListaAnimaciones(game, 100).animacion_caminar.lista_move_vectors) {
			assertFalse(paso.isEmpty());
		}
	}

	/**
	 * Builds an animation of one step holding one vector that turns to angulo at 10 fps, with
	 * move_type 2.
	 */
	private PivotAnimacion animacion(float angulo) {
		MoveVector mv = new MoveVector();
		mv.move_type = 2;
		mv.angulo = angulo;
		mv.fps = 10;
		PivotAnimacion a = new PivotAnimacion();
		a.lista_move_vectors = new ArrayList<List<MoveVector>>();
		a.lista_move_vectors.add(new ArrayList<MoveVector>(Arrays.asList(mv)));
		return a;
	}

	@Test
	public void laMusicaParadaOTerminadaDejaSitioALaSiguiente() throws Exception {
		MasterSound sonido = game.master_sound;
		sonido.stopAllSound();
		MediaPlayer m = sonido.playMusic(R.raw.fondo1);
		// A released player refuses calls, as on a device.
		shadowOf(m).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		// Stopping a playing track must let the same track play again.
		sonido.stopMusic(m);
		sonido.playMusic(R.raw.fondo1);
		assertTrue(suena(R.raw.fondo1));

		sonido.stopAllSound();
		// A track started with the false flag, paused, requested again and then completed must not
		// block the next playMusic of the same track.
		m = sonido.playMusic(R.raw.fondo1, false);
		shadowOf(m).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
		sonido.pauseMusicas();
		sonido.playMusic(R.raw.fondo1, false);
		shadowOf(m).invokeCompletionListener();
		sonido.playMusic(R.raw.fondo1);
		assertTrue(suena(R.raw.fondo1));
	}

	@Test
	public void animatedSpriteAvanzaPorFilasYTerminaSiNoRepite() {
		final List<Rect> fuentes = new ArrayList<Rect>();
		// Canvas that records the source rectangle of each bitmap draw instead of painting it.
		Canvas lienzo = new Canvas(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888)) {
			@Override
			public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
				fuentes.add(new Rect(src));
			}
		};
		AnimatedSprite sprite = new AnimatedSprite();
		// A 20x20 sheet cut into 10x10 frames, two by two, with 10 as its rate and no repeat;
		// frames run along the first row and then down to the second.
		sprite.Initialize(Bitmap.createBitmap(20, 20, Bitmap.Config.ARGB_8888), 10, 10, 2, 2, 10, false);
		sprite.draw(lienzo);
		// The update at 1000 moves one frame; 1050 is only 50 ms later and doesn't move; 1101 is
		// 101 ms after the last move and goes to the first frame of the second row.
		sprite.Update(1000);
		sprite.draw(lienzo);
		sprite.Update(1050);
		sprite.draw(lienzo);
		sprite.Update(1101);
		sprite.draw(lienzo);
		assertEquals(Arrays.asList(new Rect(0, 0, 10, 10), new Rect(10, 0, 20, 10), new Rect(10, 0, 20, 10), new Rect(0, 10, 10, 20)), fuentes);

		ArrayList<AnimatedSprite> sprites = new ArrayList<AnimatedSprite>();
		sprites.add(sprite);
		AnimatedSprite repite = new AnimatedSprite();
		repite.Initialize(null, 10, 10, 1, 1, 1000, true);
		sprites.add(repite);
		// Past the last of the four frames the non-repeating sprite is done, and updatePhysics
		// removes it from the list while the repeating one stays.
		sprite.Update(1202);
		sprite.updatePhysics(sprites, new ArrayList<AnimatedSprite>());
		assertEquals(Arrays.asList(repite), sprites);
	}
}
