/*
 * Builds the main menu from a layout resource and wires its buttons. Play and about switch views
 * through Game. Share, rate and two link buttons start system intents. A menu button expands or
 * collapses a floating panel through LayoutAnimator and reads the animator's estado to decide the
 * direction. The music and sound buttons flip 0/1 settings in Game's configuration and swap their
 * icons, and the constructor sets both icons from the stored values before requesting the main
 * music track.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.valrivo.coloredsoldiers.Configuracion;
import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator;

public class Menu extends FrameLayout {
	
	public LayoutAnimator menu_flotante_ani;

	public Menu(Context context) {
		super(context);
		
		inflate(context, R.layout.menu, this);
		
		Button button_share = (Button) findViewById(R.id.btn_share);
		button_share.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
		
		Button button_fb = (Button) findViewById(R.id.btn_fb);
		button_fb.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				irFb();
			}
		});
		
		Button button_tw = (Button) findViewById(R.id.btn_tw);
		button_tw.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				irTw();
			}
		});

		Button button_play = (Button) findViewById(R.id.btn_play);
		button_play.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Game.getMe().cambiarVista(Game.VISTA_MENU_JUEGO);
			}
		});
		
		
		Button button_calificar = (Button) findViewById(R.id.btn_calificar);
		button_calificar.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Saves the rated flag before opening the address held in a string resource with
				// ACTION_VIEW.
				Game.getMe().configuracion.setRated(1);
				Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse(Game.getMe().getString(R.string.app_web_market)));
				Game.getMe().startActivity(browserIntent);
			}
		});

		Button button_menu = (Button) findViewById(R.id.btn_menu);
		menu_flotante_ani = new LayoutAnimator(Game.getMe(),(LinearLayout) findViewById(R.id.menu_flotante),(int) Game.getMe().funciones.dpToPx(2),1);
		menu_flotante_ani.reset(-1, 0);
		// estado starts at 0, so the first tap on the menu button takes the expand branch.
		menu_flotante_ani.estado = 0;
		
		button_menu.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(final View v) {

				// estado 1 means the panel is treated as expanded: it collapses and the plain
				// background comes back in the callback. Any other value expands the panel and
				// sets the alternate background.
				if (menu_flotante_ani.estado == 1) {
					menu_flotante_ani.contractHeight(new LayoutAnimator.Ievent() {
						@Override
						public void event() {
							v.setBackgroundResource(R.drawable.dra_boton_menu_estilo);
						}
					});
				} else {

					menu_flotante_ani.expanHeight(new LayoutAnimator.Ievent() {
						@Override
						public void event() {
							v.setBackgroundResource(R.drawable.dra_boton_menu_estilo2);
						}
					});

				}
				// Starts whichever animation the branch above prepared.
				menu_flotante_ani.iniciarAnimacion();
			}

		});
		

		Button btn_about = (Button) findViewById(R.id.btn_about);
		btn_about.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Game.getMe().cambiarVista(Game.VISTA_ABOUT);
			}
		});

		final Button btn_musica = (Button) findViewById(R.id.btn_musica);
		btn_musica.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Configuracion configuracion = Game.getMe().configuracion;
				int valor = configuracion.getMusica();
				
				// A music value of 1 means on. Turning music off stops all sounds; turning it on
				// plays the main track again.
				if (valor == 1) {
					configuracion.setMusica(0);
					btn_musica.setBackgroundResource(R.drawable.btn_musica2);
					Game.getMe().master_sound.stopAllSound();

				}else {
					configuracion.setMusica(1);
					btn_musica.setBackgroundResource(R.drawable.btn_musica);
					Game.getMe().master_sound.playMusic(R.raw.principal);

				}

			}
		});
		
		// Sets both icons from the stored settings so they are right before the first tap.
		Configuracion configuracion = Game.getMe().configuracion;
		int valor_m = configuracion.getMusica();

		if (valor_m == 1)
			btn_musica.setBackgroundResource(R.drawable.btn_musica);
		else
			btn_musica.setBackgroundResource(R.drawable.btn_musica2);
		
		
		final Button btn_sonido = (Button) findViewById(R.id.btn_sonido);
		btn_sonido.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Configuracion configuracion = Game.getMe().configuracion;
				int valor = configuracion.getSonido();
				// Only the stored flag and the icon change here; no sound is started or stopped.
				if (valor == 1) {
					configuracion.setSonido(0);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
				} else {
					configuracion.setSonido(1);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
				}
			}
		});
		
		
		int valor_s = configuracion.getSonido();

		if (valor_s == 1)
			btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
		else
			btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
		
		
		
		// This track is requested every time the menu is built, whatever the music setting is.
		Game.getMe().master_sound.playMusic(R.raw.principal);
		

	}
	


	/**
	 * Opens the system chooser with a plain-text message. The message is the share text and the
	 * site string joined by one space, and the subject is the app name.
	 */
	private void share() {
		Intent sharingIntent = new Intent(Intent.ACTION_SEND);
		sharingIntent.setType("text/plain");
		sharingIntent.putExtra(Intent.EXTRA_SUBJECT,Game.getMe().getText(R.string.app_name));
		sharingIntent.putExtra(Intent.EXTRA_TEXT,Game.getMe().getText(R.string.compartir_texto) + " " + Game.getMe().getText(R.string.app_web));
		Game.getMe().startActivity(Intent.createChooser(sharingIntent,Game.getMe().getText(R.string.compartir)));
	}
	
	/**
	 * Opens a fixed web page with ACTION_VIEW.
	 */
	private void irFb(){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/exampledev"));
		Game.getMe().startActivity(browserIntent);
	}
	
	/**
	 * Same as irFb, but with a different fixed page.
	 */
	private void irTw(){
		Intent browserIntent = new Intent(Intent.ACTION_VIEW,Uri.parse("https://twitter.com/exampledev"));
		Game.getMe().startActivity(browserIntent);
	}

}
