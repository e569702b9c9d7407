/*
 * The single activity that owns the shared services (settings, sizing, sound, ads) and swaps
 * full-screen views inside root. Other classes reach it through the static getMe. cambiarVista is
 * the one navigation path: it clears root, stops all sound and cancels the demo timers, then
 * builds the requested screen and records it in vista_actual. The back key, the menu key and the
 * lifecycle callbacks all choose what to do from vista_actual.
 */
package com.valrivo.coloredsoldiers;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import com.valrivo.coloredsoldiers.demos.DemoClasico;
import com.valrivo.coloredsoldiers.menuclose.DialogClose;
import com.valrivo.coloredsoldiers.menuclose.DownloadData;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator;
import com.valrivo.coloredsoldiers.utilidades.Utilidades;
import com.valrivo.coloredsoldiers.vistas.About;
import com.valrivo.coloredsoldiers.vistas.Juego;
import com.valrivo.coloredsoldiers.vistas.Menu;
import com.valrivo.coloredsoldiers.vistas.MenuJuego;
import com.valrivo.coloredsoldiers.vistas.MenuPortada;
import com.valrivo.coloredsoldiers.vistas.PopupColores;
import com.valrivo.coloredsoldiers.vistas.PopupConfirm;
import com.valrivo.coloredsoldiers.vistas.PopupPivotAnimator;
import com.valrivo.coloredsoldiers.vistas.Presentacion;

import java.util.Locale;
import java.util.Timer;

public class Game extends Activity {
	/**
	 * Screen ids passed to cambiarVista and kept in vista_actual.
	 */
	public final static int VISTA_PRESENTACION = 0;
	public final static int VISTA_MENU = 1;
	public final static int VISTA_ABOUT = 2;
	public final static int VISTA_MENU_JUEGO = 3;
	public final static int VISTA_JUEGO = 4;

	public final static String JUEGO_TIPO_CLASICO_ALEATORIO = "clasico_aleatorio";
	public final static String JUEGO_TIPO_CLASICO = "clasico";

	/**
	 * Set in onCreate and null before then.
	 */
	private static Game instance;

	public RelativeLayout root;
	public Configuracion configuracion;
	public Admob admob;
	public Funciones funciones;
	public Utilidades utilidades;
	public MasterSound master_sound;
	public MenuPortada menu_portada;
	public Menu menu;
	public Timer timer_demo = null;
	public Timer timer_demo_animacion = null;
	/**
	 * Starts as the presentation, so the first cambiarVista plays no transition sound and onResume
	 * does not start the banner.
	 */
	int vista_actual = VISTA_PRESENTACION;
	public String JUEGO_TIPO = "";
	public int JUEGO_NIVEl = 1;
	public int niveles_clasico_cantidad=50;

	/**
	 * These flags last for this activity instance only and are not saved to configuracion.
	 */
	boolean popup_pivot_animator = false;
	public boolean demo = false;
	boolean rate_show = false;

	public static Game getMe() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		configuracion = new Configuracion(this, "configuracion");
		funciones = new Funciones(this.getApplicationContext());
		utilidades = new Utilidades();
		master_sound = new MasterSound(this);

		setContentView(R.layout.activity_main);

		// Assigned before cambiarVista runs, because cambiarVista itself reads Game.getMe().
		instance = this;
		root = (RelativeLayout) findViewById(R.id.layout_main);

		admob = new Admob(this, (RelativeLayout) findViewById(R.id.layoutAdmob));
		// Started here so the interstitial can load long before it is shown.
		admob.createAdInterstitial();

		cambiarVista(Game.VISTA_PRESENTACION);

		// Only on first launch: stores the two-letter device language, then clears the flag so
		// later launches keep the saved language.
		if (configuracion.getInicio() == 1) {
			configuracion.setLenguaje(Locale.getDefault().toString());
			configuracion.setInicio(0);
		}
		DownloadData dw = new DownloadData();
		dw.execute("");
	}

	/**
	 * menu_portada and menu are created once and reused on later visits. Every other screen gets a
	 * new view on each call.
	 */
	public void cambiarVista(int new_vista) {

		root.removeAllViews();
		master_sound.stopAllSound();
		// A cancelled Timer cannot be scheduled again, so any later demo needs new Timer objects.
		if (timer_demo != null)
			timer_demo.cancel();
		if (timer_demo_animacion != null)
			timer_demo_animacion.cancel();



		System.gc();

		// vista_actual still holds the previous screen here. No transition sound plays while
		// leaving the presentation.
		if(this.vista_actual!=VISTA_PRESENTACION)
		{
			master_sound.playSoundSP(Game.getMe().master_sound.s_cambio_vista);
		}
		switch (new_vista) {
		case VISTA_PRESENTACION:
			Presentacion presentacion = new Presentacion(this.getApplicationContext());
			root.addView(presentacion);
			break;

		case VISTA_MENU:
			if (menu_portada == null) {
				menu_portada = new MenuPortada(this.getApplicationContext());
				menu_portada.ini(this);
			}
			root.addView(menu_portada);
			if (menu == null)
				menu = new Menu(this.getApplicationContext());
			root.addView(menu);
			// The banner goes bottom-centre on the menu and top-right during play.
			admob.AdmobAling(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.CENTER_HORIZONTAL);
			break;

		case VISTA_ABOUT:
			About about = new About(this);
			root.addView(about);
			break;

		case VISTA_MENU_JUEGO:
			if (menu_portada == null) {
				menu_portada = new MenuPortada(this.getApplicationContext());
				menu_portada.ini(this);
			}
			root.addView(menu_portada);
			MenuJuego seleccionar_juego = new MenuJuego(this.getApplicationContext());
			root.addView(seleccionar_juego);
			break;

		case VISTA_JUEGO:
			// demo is used up here. It forces level 1 of the classic mode, marks the Juego as a
			// demo, lays DemoClasico over it, and resets demo so the next call starts a normal
			// game.
			if (demo) {
				JUEGO_NIVEl = 1;
				JUEGO_TIPO = JUEGO_TIPO_CLASICO;
				Juego juego = new Juego(this.getApplicationContext());
				root.addView(juego);
				juego.demo = true;
				demo = false;
				DemoClasico demo_view = new DemoClasico(this.getApplicationContext());
				root.addView(demo_view);
			} else {

				Juego juego = new Juego(this.getApplicationContext());
				root.addView(juego);
				// At most one popup opens per call, in this order. The rate prompt comes first, on
				// every fifth level (5, 10, ...), while not rated and once per activity instance.
				// Otherwise the pivot popup opens once on classic level 3. Otherwise the colours
				// popup opens if that setting is on.
				if (Game.getMe().JUEGO_NIVEl % 5 == 0 && Game.getMe().configuracion.getRated() == 0
						&& !rate_show)
				{

					rate_show = true;
					PopupConfirm popup_rate = new PopupConfirm(this.getApplicationContext());
					popup_rate.show(juego, this.getApplicationContext().getString(R.string.rate),
							new PopupConfirm.IeventConfirm() {
								@Override
								public void event() {
									Game.getMe().configuracion.setRated(1);
									Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Game.getMe().getString(R.string.app_web_market)));
									Game.getMe().startActivity(browserIntent);

								}
							}, null);
				}
                else if (JUEGO_NIVEl == 3 && JUEGO_TIPO == JUEGO_TIPO_CLASICO && !popup_pivot_animator) {
                    new PopupPivotAnimator(getApplicationContext());
                    popup_pivot_animator = true;
                }
                else if(configuracion.getMostralColoresPopup())
                {
                    new PopupColores(getApplicationContext());

                }
			}
			
			admob.AdmobAling(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.ALIGN_PARENT_RIGHT);
			break;
		}
		
		
		// Updated last, so the code above still sees the previous screen.
		vista_actual = new_vista;
	}
	
	/**
	 * Cancels the demo timers before the activity finishes.
	 */
	public void salir()
	{
		if (timer_demo != null)
			timer_demo.cancel();
		if (timer_demo_animacion != null)
			timer_demo_animacion.cancel();

		finish();
	}
	@Override
	public void onBackPressed()
	{
		// super is never called, so back never closes the activity directly. On the menu it opens
		// the close dialog, from game selection or about it returns to the menu, during play it
		// opens the pause popup, and on the presentation it does nothing.
		if (vista_actual == Game.VISTA_MENU) 
		{
			DialogClose.show();
		}

		else if (Game.getMe().vista_actual == Game.VISTA_MENU_JUEGO || Game.getMe().vista_actual == Game.VISTA_ABOUT)
		{
			Game.getMe().cambiarVista(Game.VISTA_MENU);
		}
		else if (Game.getMe().vista_actual == Game.VISTA_JUEGO) {
			Juego.getMe().pausaPopup();
		}
	}
	
	@Override
	public boolean onKeyDown(int keycode, KeyEvent e)
	{
		switch (keycode)
		{
		// Toggles the floating menu. When estado is 1 it contracts it, otherwise it expands it,
		// and the completion callback swaps the button background. The key is reported as handled
		// on every screen.
		case KeyEvent.KEYCODE_MENU:
			if (vista_actual == Game.VISTA_MENU)
			{
				final View vmenu = this.findViewById(R.id.btn_menu);
				Game.getMe().menu.menu_flotante_ani.resetAnimacion();
				if (Game.getMe().menu.menu_flotante_ani.estado == 1)
				{

					menu.menu_flotante_ani.contractHeight(new LayoutAnimator.Ievent()
					{
						@Override
						public void event()
						{
							vmenu.setBackgroundResource(R.drawable.dra_boton_menu_estilo);
						}
					});
				}
				else
				{
					menu.menu_flotante_ani.expanHeight(new LayoutAnimator.Ievent()
					{

						@Override
						public void event()
						{
							vmenu.setBackgroundResource(R.drawable.dra_boton_menu_estilo2);

						}
					});

				}
				Game.getMe().menu.menu_flotante_ani.iniciarAnimacion();

			}

			else if (vista_actual == Game.VISTA_JUEGO)
			{
				Juego.getMe().pausaPopup();
			}
			break;
		default:
			return super.onKeyDown(keycode, e);
		}
		return true;
	}
	
	@Override
	protected void onResume()
	{
		// Returning to play reopens the pause popup, and the banner comes back on every screen
		// after the presentation.
		super.onResume();
		master_sound.resumeMusic();
		if (vista_actual != VISTA_PRESENTACION)
			admob.startAdmob();
		
		if (vista_actual == Game.VISTA_JUEGO)
			Juego.getMe().pausaPopup();
		
	}
	
	@Override
	protected void onPause()
	{
		// The banner is destroyed here and rebuilt by startAdmob in onResume.
		super.onPause();
		admob.stopAdmob();
		master_sound.pauseAll();
		if (vista_actual == Game.VISTA_JUEGO)
			Juego.getMe().pausa(true);
		
	}
	
}
