/*
 * Pause menu over Juego. Unless Juego is in demo mode it pauses the game, and it always sets
 * hay_popup and expands the content block. The sound and music buttons flip their configuracion
 * value between 1 and 0 and swap their icon. Continue waits for the block to contract before
 * closing, while restart and menu close at once. dismiss mirrors the constructor, clearing the
 * flag and unpausing under the same demo check, so each pausa(true) here is paired with a
 * pausa(false).
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.valrivo.coloredsoldiers.Configuracion;
import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator.Ievent;

public class PopupPausa extends PopupWindow{

	public PopupPausa(Context context) {
		super(context);
		
		// In demo mode the game keeps running behind the popup.
		if(!Juego.getMe().demo){ Juego.getMe().pausa(true); }
		Juego.getMe().hay_popup=true;
		
		LayoutInflater inflater = LayoutInflater.from(context);
		View popupContainerView = inflater.inflate(R.layout.popup_pausa, null);
		setContentView(popupContainerView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dra_popup));
		setFocusable(true);
		
		showAtLocation(Juego.getMe(), Gravity.CENTER, 0, 0);
		
		final LayoutAnimator animacion=new LayoutAnimator(Game.getMe(), (LinearLayout)getContentView().findViewById(R.id.Layout_acordeon), (int)Game.getMe().funciones.dpToPx(2), 3);
		animacion.reset(LayoutParams.MATCH_PARENT, 0);
		animacion.estado=0;
		animacion.expanHeight(null);
		animacion.iniciarAnimacion();
		
		final Button btn_sonido=(Button)getContentView().findViewById(R.id.btn_sonido);
		btn_sonido.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Configuracion configuracion=Game.getMe().configuracion;				
				int valor=configuracion.getSonido();
				
				// Only 1 counts as on; any other stored value is treated as off, so tapping stores
				// 1 and shows btn_sonido.
				if(valor==1){
					
					configuracion.setSonido(0);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido2);
								
				}else{
					
					configuracion.setSonido(1);
					btn_sonido.setBackgroundResource(R.drawable.btn_sonido);
					
				}
				
			}
		});
		
		Configuracion configuracion=Game.getMe().configuracion;
		// Icon matches the stored value when the popup opens; btn_sonido2 appears for anything
		// other than 1.
		if(configuracion.getSonido()==1){ btn_sonido.setBackgroundResource(R.drawable.btn_sonido); }else{ btn_sonido.setBackgroundResource(R.drawable.btn_sonido2); }
		
		
		final Button btn_musica=(Button)getContentView().findViewById(R.id.btn_musica);
		btn_musica.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				
				Configuracion configuracion=Game.getMe().configuracion;
				int valor=configuracion.getMusica();
						
				if(valor==1){
					
					configuracion.setMusica(0);
					btn_musica.setBackgroundResource(R.drawable.btn_musica2);
					// Turning music off also stops all sounds through master_sound; turning it on
					// starts fondo1 again.
					Game.getMe().master_sound.stopAllSound();
								
				}else{
					
					configuracion.setMusica(1);
					btn_musica.setBackgroundResource(R.drawable.btn_musica);
					Game.getMe().master_sound.playMusic(R.raw.fondo1);
					
				}
				
			}
		});
			
		if(configuracion.getMusica()==1){ btn_musica.setBackgroundResource(R.drawable.btn_musica); }else{ btn_musica.setBackgroundResource(R.drawable.btn_musica2); }
		
		final Button btn_continuar=(Button)getContentView().findViewById(R.id.btn_continuar);
		btn_continuar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// dismiss, and with it the unpause, waits until the block has fully contracted.
				animacion.contractHeight( new Ievent() {
					
					@Override
					public void event() {
						dismiss();						
					}
				});
				
				animacion.iniciarAnimacion();
								
				
			}
		});
		
		
		Button btn_reiniciar=(Button)getContentView().findViewById(R.id.btn_reiniciar);
		btn_reiniciar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// dismiss runs first, so the flag is cleared and the game unpaused (outside demo)
				// before reiniciar.
				dismiss();
				Juego.getMe().reiniciar();
			}
		});
		
		Button btn_menu=(Button)getContentView().findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The popup is closed before cerrar and the switch to the menu.
				dismiss();
				Juego.getMe().cerrar();
				Game.getMe().cambiarVista(Game.VISTA_MENU);				
			}
		});
		
	}
	
	
	
	@Override
	public void dismiss() {
		// Same demo check as the constructor, so a demo game is never unpaused here.
		Juego.getMe().hay_popup=false;
		if(!Juego.getMe().demo){Juego.getMe().pausa(false); }
		super.dismiss();
	}
}
