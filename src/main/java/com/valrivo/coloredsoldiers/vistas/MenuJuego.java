/*
 * Shows the game-mode screen and can turn it into a level grid. While the stored view-demo flag is
 * 0, each mode button first asks whether to watch the demo. Accepting sets Game's demo flag, opens
 * the game view and stores 1 so the question is not asked again. Declining, or a flag already set,
 * takes the normal path: classic replaces the layout content with level buttons, and random starts
 * the game at once. The grid unlocks levels up to the stored classic maximum, and a tapped level
 * becomes Game's current level before the game view opens.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

public class MenuJuego extends FrameLayout {


	
	public MenuJuego(final Context context) {
		super(context);
		
		inflate(context, R.layout.menu_juego, this);
		
		Button button_clasico = (Button) findViewById(R.id.btn_clasico);
		button_clasico.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any stored value other than 0 skips the demo question.
				if(Game.getMe().configuracion.getViewDemo() == 0){
					PopupConfirm popup = new PopupConfirm(context);
					popup.show(MenuJuego.this, context.getString(R.string.view_demo), new PopupConfirm.IeventConfirm() {
						
						@Override
						public void event() {
							// The demo flag is set before the view switch, and the prompt is
							// marked as seen only after it.
							Game.getMe().demo = true;
							Game.getMe().cambiarVista(Game.VISTA_JUEGO);
							Game.getMe().configuracion.setViewDemo(1);
						}
					},new PopupConfirm.IeventConfirm() {
						
						@Override
						public void event() {
							// The game type is set after the grid is built. It is in place before
							// any level tap opens the game.
							clasicoNiveles(context);
							Game.getMe().JUEGO_TIPO = Game.JUEGO_TIPO_CLASICO;							
						}
					});					
				}else{
					clasicoNiveles(context);
					Game.getMe().JUEGO_TIPO = Game.JUEGO_TIPO_CLASICO;				
				}
			}
		});
	
		
		Button button_clasico_aleatorio = (Button) findViewById(R.id.btn_clasico_aleatorio);
		button_clasico_aleatorio.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				
				if(Game.getMe().configuracion.getViewDemo() == 0){
					PopupConfirm popup = new PopupConfirm(context);
					popup.show(MenuJuego.this, context.getString(R.string.view_demo), new PopupConfirm.IeventConfirm() {
						
						@Override
						public void event() {
							Game.getMe().demo = true;
							Game.getMe().cambiarVista(Game.VISTA_JUEGO);
							Game.getMe().configuracion.setViewDemo(1);
						}
					},new PopupConfirm.IeventConfirm() {
						
						@Override
						public void event() {
							// Random mode has no level choice, so the type has to be set before
							// the view switch here.
							Game.getMe().JUEGO_TIPO = Game.JUEGO_TIPO_CLASICO_ALEATORIO;
							Game.getMe().cambiarVista(Game.VISTA_JUEGO);								
						}
					});					
				}else{
					Game.getMe().JUEGO_TIPO = Game.JUEGO_TIPO_CLASICO_ALEATORIO;
					Game.getMe().cambiarVista(Game.VISTA_JUEGO);				
				}
			}
		});
		
		Button button_back = (Button) findViewById(R.id.btn_back);
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Game.getMe().cambiarVista(Game.VISTA_MENU);
			}
		});

		

		
	}
	
	/**
	 * Sizes come from the screen-relative helpers: the button side from width, and the padding,
	 * margin and text size from height.
	 */
	public void clasicoNiveles(Context context){

		final LinearLayout layout = (LinearLayout) findViewById(R.id.layout_menu_juego);
		layout.setOrientation(LinearLayout.HORIZONTAL);
		// Removing all views drops the mode buttons, so the grid takes their place inside the same
		// container.
		layout.removeAllViews();
		
		ScrollView sview = new ScrollView(context);
		sview.setBackgroundResource(R.drawable.dra_nivel);
		
		int padding = (int) Game.getMe().funciones.sizeBaseH(10);		
		sview.setPadding(padding, padding, padding, padding);
		
		sview.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,LinearLayout.LayoutParams.FILL_PARENT));
		layout.addView(sview);
		
		RelativeLayout c_levels = new RelativeLayout(context);
		c_levels.setGravity(Gravity.CENTER_HORIZONTAL);
		sview.addView(c_levels);
		
		final int boton_size = (int) Game.getMe().funciones.sizeBaseW(45);		
		final float texto_size = Game.getMe().funciones.sizeBaseH1(5);
		final float boton_margin = Game.getMe().funciones.sizeBaseH(2);
		int margin_left = 0;
		int margin_top = 0;
		
		int nivel_max = Game.getMe().configuracion.getClasicoNivelMax();
		
		for (int i = 0; i < Game.getMe().niveles_clasico_cantidad; i++) {

			final int numero = i + 1;
			Button btn = new Button(context);
			btn.setText("" + numero);
	
			btn.setTextSize(TypedValue.COMPLEX_UNIT_PX,texto_size);
					
			btn.setShadowLayer(1, 1, 1, Color.BLACK);
			btn.setTextColor(Color.WHITE);

			RelativeLayout.LayoutParams boton_layout = new RelativeLayout.LayoutParams(boton_size, boton_size);
			
			// filas de 10 botones
			if (i % 10 == 0) {

				// The first button stays at 0,0. Each later multiple of ten starts a new row: i =
				// 10 sits at left 0, top boton_size + boton_margin, and i = 13 sits three steps to
				// the right of it.
				if (i != 0) {
					margin_left = 0;
					margin_top += (boton_size + boton_margin);
				}

			} else {
				margin_left += (boton_size + boton_margin);
			}

			boton_layout.setMargins(margin_left, margin_top, 0, 0);
			btn.setLayoutParams(boton_layout);
			
			// Levels above the stored maximum get the grey background and no click listener, so
			// they cannot be started. For example, a maximum of 3 unlocks buttons 1 to 3.
			if(nivel_max < numero){
				btn.setBackgroundResource(R.drawable.dra_boton_gris);
			}else{
				
				btn.setBackgroundResource(R.drawable.dra_boton_menu);	
				
				btn.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Button b = (Button)v;
						// The level is read back from the button's own text, which was set from
						// numero.
						int nivel = Integer.parseInt(b.getText().toString());
						Game.getMe().JUEGO_NIVEl = nivel;
						Game.getMe().cambiarVista(Game.VISTA_JUEGO);
					}
				});
			}

			c_levels.addView(btn);

		}	
		
		// From the grid, back reopens the mode screen rather than going to the menu.
		Button button_back = (Button) findViewById(R.id.btn_back);
		// Replaces the constructor's listener, which went to the main menu.
		button_back.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Game.getMe().cambiarVista(Game.VISTA_MENU_JUEGO);
			}
		});
		

	}

}
