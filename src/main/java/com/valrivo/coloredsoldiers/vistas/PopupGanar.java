/*
 * Win popup: it pauses Juego, sets hay_popup, shows the layout without taking focus and wires
 * next-level and menu buttons. It then expands the content block and starts an interstitial ad.
 * dismiss only clears hay_popup and never calls pausa(false). Resuming after a win therefore
 * depends on reiniciar or on the view change that the buttons trigger.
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

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator;

public class PopupGanar extends PopupWindow{

	public PopupGanar(Context context) {
		super(context);
		Juego.getMe().hay_popup=true;
		Juego.getMe().pausa(true);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View popupContainerView=inflater.inflate(R.layout.popup_ganar, null);
		setContentView(popupContainerView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dra_popup));
		// Not focusable, unlike the pause and colors popups, so the popup does not take focus or
		// key input.
		setFocusable(false);
		showAtLocation(Juego.getMe(), Gravity.CENTER, 0, 0);
		
		Button btn_sig_nivel=(Button)getContentView().findViewById(R.id.btn_sig_nivel);
		btn_sig_nivel.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				
				//modalidad clasico
				if(Game.getMe().JUEGO_TIPO==Game.JUEGO_TIPO_CLASICO){					
					// The level advances only in clasico mode. Past niveles_clasico_cantidad it
					// goes to the mode screen instead of restarting; for example, with 20 levels,
					// finishing level 20 gives 21 > 20.
					Game.getMe().JUEGO_NIVEl+=1;
					
					if(Game.getMe().JUEGO_NIVEl>Game.getMe().niveles_clasico_cantidad){						
						Game.getMe().cambiarVista(Game.VISTA_MENU_JUEGO);					
					}else{						
						Juego.getMe().reiniciar();						
					}				
				}
				// Reached in every mode; outside clasico mode the button only closes the popup
				// without changing the level.
				dismiss();
				
			}
		});
		
		Button btn_menu=(Button)getContentView().findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// The game is closed and the menu shown before the popup itself is dismissed.
				Juego.getMe().cerrar();
				Game.getMe().cambiarVista(Game.VISTA_MENU);
				dismiss();
			}
		});
		
		final LayoutAnimator animacion=new LayoutAnimator(Game.getMe(), (LinearLayout)getContentView().findViewById(R.id.Layout_acordeon), (int)Game.getMe().funciones.dpToPx(2), 3);
		animacion.reset(LayoutParams.MATCH_PARENT, 0);
		animacion.estado=0;
		animacion.expanHeight(null);
		animacion.iniciarAnimacion();
		
		// The interstitial is requested only after the popup is shown and its animation started.
		Game.getMe().admob.startAdmobInterstial();
	}
	
	@Override
	public void dismiss() {
		// Only the flag is cleared; the pause set in the constructor stays in place.
		Juego.getMe().hay_popup=false;
		super.dismiss();
	}
	
}
