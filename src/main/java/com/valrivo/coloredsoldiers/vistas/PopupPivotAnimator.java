/*
 * Popup that pauses Juego and sets hay_popup, then offers cancel and download buttons. Cancel only
 * closes it. Download closes it and opens the address stored in the app_web_market_pivot_animator
 * string resource with an ACTION_VIEW intent. dismiss clears the flag and unpauses on both paths.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.PopupWindow;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

public class PopupPivotAnimator extends PopupWindow{
	
	public PopupPivotAnimator(final Context context) {
		super(context);
		Juego.getMe().pausa(true);
		Juego.getMe().hay_popup=true;
		
		final LayoutInflater inflater = LayoutInflater.from(context);
		View popupContainerView=inflater.inflate(R.layout.popup_pivot_animator, null);
		setContentView(popupContainerView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dra_popup));
		setFocusable(true);
		showAtLocation(Juego.getMe(), Gravity.CENTER, 0, 0);
		
		Button boton_cancelar=(Button)getContentView().findViewById(R.id.boton_cancelar);		
		boton_cancelar.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				dismiss();
			}
		});
		
		Button boton_download=(Button)getContentView().findViewById(R.id.boton_download);		
		boton_download.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				// Closing first clears the flag and unpauses the game before the other activity is
				// started.
				dismiss();
				// ACTION_VIEW hands the parsed address to whichever activity handles it; if none
				// does, startActivity throws ActivityNotFoundException.
				Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(Game.getMe().getString(R.string.app_web_market_pivot_animator)));
				Game.getMe().startActivity(browserIntent);
			}
		});
	}
		
	@Override
	public void dismiss() {
		// Undoes the pause and flag set in the constructor.
		Juego.getMe().hay_popup=false;
		Juego.getMe().pausa(false);
		super.dismiss();
	}
	
	
}
