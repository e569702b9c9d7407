/*
 * Yes/no confirmation popup: construct it, then call show with an anchor view, the text and two
 * optional callbacks. It does not touch the pause or hay_popup state of Juego. On show the content
 * block grows through a LayoutAnimator. Either button shrinks the block, and the chosen callback
 * and the dismiss run only when that contraction reports it has finished.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator;
import com.valrivo.coloredsoldiers.utilidades.LayoutAnimator.Ievent;

public class PopupConfirm extends PopupWindow{
	
	/**
	 * Callback for one answer; either the yes or the no callback may be null and is then skipped.
	 */
	public interface IeventConfirm { void event();}

	public PopupConfirm(final Context context) {
		super(context);
		final LayoutInflater inflater = LayoutInflater.from(context);
		View popupContainerView=inflater.inflate(R.layout.popup_confirm, null);
		setContentView(popupContainerView);
		setHeight(WindowManager.LayoutParams.MATCH_PARENT);
		setWidth(WindowManager.LayoutParams.MATCH_PARENT);
		setFocusable(true);
		
		setBackgroundDrawable(context.getResources().getDrawable(R.drawable.dra_popup));
	}
	
	/**
	 * Each call creates a fresh animator and replaces both button listeners, so callbacks from an
	 * earlier call are not kept.
	 */
	public void show(View vista, String p_texto, final IeventConfirm event_yes, final IeventConfirm event_no){
		showAtLocation(vista, Gravity.CENTER, 0, 0);
		
		final TextView texto=(TextView)getContentView().findViewById(R.id.texto); texto.setText(p_texto);
		// Animator on Layout_acordeon, built with a 2 dp value converted to pixels and 3.
		final LayoutAnimator animacion=new LayoutAnimator(Game.getMe(), (LinearLayout)getContentView().findViewById(R.id.Layout_acordeon), (int)Game.getMe().funciones.dpToPx(2), 3);
		// Height is reset to 0 and estado to 0 so the block grows from nothing every time; null
		// means nothing runs when the expansion ends.
		animacion.reset(LayoutParams.MATCH_PARENT, 0);
		animacion.estado=0;
		animacion.expanHeight(null);
		animacion.iniciarAnimacion();
		
		Button btn_yes=(Button)getContentView().findViewById(R.id.btn_yes);
		btn_yes.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The callback runs before dismiss, while the popup is still on screen, so a
				// callback that opens another popup does so over this one.
				animacion.contractHeight( new Ievent() {
	
					@Override
					public void event() {
						if(event_yes!=null){ event_yes.event(); }
						dismiss();						
					}
				});
				
				animacion.iniciarAnimacion();
										
			}
		});
	
		Button btn_no=(Button)getContentView().findViewById(R.id.btn_no);
		btn_no.setOnClickListener(new OnClickListener() {
			
			@Override
			public void onClick(View v) {
				animacion.contractHeight( new Ievent() {
					
					@Override
					public void event() {
						if(event_no!=null){ event_no.event(); }
						dismiss();	
					}
				});
				
				animacion.iniciarAnimacion();
				
			}
		});
		
	
	}
	

	

}
