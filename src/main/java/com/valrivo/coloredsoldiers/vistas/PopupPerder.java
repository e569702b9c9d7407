/*
 * Lose popup with the same structure as the win popup: it pauses Juego, sets hay_popup and shows
 * the layout without taking focus. Its two buttons are restart and menu. After the buttons are
 * wired it expands the content block and requests an interstitial ad. dismiss only clears
 * hay_popup.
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

public class PopupPerder extends PopupWindow{

	public PopupPerder(Context context) {
		super(context);
		Juego.getMe().hay_popup=true;
		Juego.getMe().pausa(true);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View popupContainerView=inflater.inflate(R.layout.popup_perder, null);
		setContentView(popupContainerView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dra_popup));
		setFocusable(false);
		showAtLocation(Juego.getMe(), Gravity.CENTER, 0, 0);
		
		Button btn_reiniciar=(Button)getContentView().findViewById(R.id.btn_reiniciar);
		btn_reiniciar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {				
				// reiniciar runs before dismiss, the reverse of the pause popup's restart; this
				// dismiss never calls pausa(false).
				Juego.getMe().reiniciar();
				dismiss();
			}
		});
		
		Button btn_menu=(Button)getContentView().findViewById(R.id.btn_menu);
		btn_menu.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// cerrar and the switch to the menu happen before dismiss, which then only clears
				// hay_popup.
				Juego.getMe().cerrar();
				Game.getMe().cambiarVista(Game.VISTA_MENU);
				dismiss();
			}
		});
		
		// Animator is started after the buttons are wired, growing the block from height 0 with no
		// end callback.
		final LayoutAnimator animacion=new LayoutAnimator(Game.getMe(), (LinearLayout)getContentView().findViewById(R.id.Layout_acordeon), (int)Game.getMe().funciones.dpToPx(2), 3);
		animacion.reset(LayoutParams.MATCH_PARENT, 0);
		animacion.estado=0;
		animacion.expanHeight(null);
		animacion.iniciarAnimacion();
		
		// Ad requested once per lost game, when the popup is built.
		Game.getMe().admob.startAdmobInterstial();
	}
	
	@Override
	public void dismiss() {
		Juego.getMe().hay_popup=false;
		super.dismiss();
	}
	
}
