/*
 * Full-screen popup that pauses Juego and sets hay_popup as soon as it is built, then shows the
 * colors layout with a close button and a checkbox. The checkbox is bound to the
 * MostralColoresPopup setting in configuracion. The dismiss override clears the flag and unpauses,
 * so the close button and any other close path resume the game.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

public class PopupColores extends PopupWindow{

	public PopupColores(final Context context) {
		super(context);
		Juego.getMe().pausa(true);
		Juego.getMe().hay_popup=true;
		
		final LayoutInflater inflater = LayoutInflater.from(context);
		View popupContainerView=inflater.inflate(R.layout.popup_colores, null);
		setContentView(popupContainerView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dra_popup));
		setFocusable(true);
		// The popup is already showing when the buttons are looked up, so the lookups go through
		// the shown content view.
		showAtLocation(Juego.getMe(), Gravity.CENTER, 0, 0);
	
		Button boton_cerrar=(Button)getContentView().findViewById(R.id.boton_cerrar);		
		boton_cerrar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				dismiss();
			}
		});
				
		final CheckBox check_box=(CheckBox)getContentView().findViewById(R.id.check_box);				
			// A click listener is used instead of a change listener, so the setChecked call below
			// loads the stored value without writing it back.
			check_box.setOnClickListener(new View.OnClickListener(){
				
				public void onClick(View check){		
					Game.getMe().configuracion.setMostralColoresPopup(((CompoundButton)check).isChecked());
				}
			});
		
			// The box starts from the stored setting each time the popup opens.
			check_box.setChecked(Game.getMe().configuracion.getMostralColoresPopup());
		
	}
	
	@Override
	public void dismiss() {
		// The flag and pause are cleared before the window closes, which undoes what the
		// constructor set.
		Juego.getMe().hay_popup=false;
		Juego.getMe().pausa(false);
		super.dismiss();
	}
	
	
}
