/*
 * Builds the title screen as a full-screen relative layout with a background, a centered title
 * block, an overlay view and six soldier figures painted straight onto the canvas. The constructor
 * only sets size and background. ini must be called afterwards with the Game, because every size
 * and position is computed from game.funciones. ini also fills the pivots list that onDraw walks
 * on each redraw. Three figures stand on the left with direction 1, and three mirror them on the
 * right with direction -1, measured back from pantalla_width.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.pivot.objetos.Pivot;
import com.valrivo.coloredsoldiers.pivot.objetos.SoldadoPivot;

import java.util.ArrayList;
import java.util.List;

public class MenuPortada extends RelativeLayout{

	/**
	 * Figures created by ini and painted in onDraw; until ini runs the list is empty, so only the
	 * background and child views show.
	 */
	private List<Pivot> pivots=new ArrayList<Pivot>();
	
	public MenuPortada(Context context) {
		super(context);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		setBackgroundResource(R.drawable.juego_fondo4);
	}

	public void ini(Game game){
		
		LinearLayout titulo=new LinearLayout(getContext());
		// Title box is 70 by 35 in sizeBaseH1 units, cast to int pixels, so fractions are dropped.
		LayoutParams params_titulo=new LayoutParams((int)game.funciones.sizeBaseH1(70), (int)game.funciones.sizeBaseH1(35));
				params_titulo.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params_titulo.setMargins(0, (int)game.funciones.sizeBaseH1(2), 0, 0);
		titulo.setLayoutParams(params_titulo);
		titulo.setBackgroundResource(R.drawable.titulo);
		addView(titulo);
		
		// Child views are dispatched after onDraw, so this overlay and the title are drawn on top
		// of the figures.
		View capa_sup=new View(getContext());
		capa_sup.setBackgroundResource(R.drawable.juego_fondo4_sup);
		addView(capa_sup);
		
		float pivot_tamano=game.funciones.sizeBaseH1(60);
		
		// Left figures step inward and downward: x 4, 20, 36 and y 100, 110, 120 in sizeBaseH1
		// units, all with the same size and direction 1.
		SoldadoPivot p1=new SoldadoPivot(game.funciones.sizeBaseH1(4), 
										 game.funciones.sizeBaseH1(100), 
										 1, pivot_tamano, 
										 Color.GREEN, 
										 null, 
										 game);
		p1.pocisionPortada();
		pivots.add(p1);
		
		SoldadoPivot p2=new SoldadoPivot(game.funciones.sizeBaseH1(20), 
				 						 game.funciones.sizeBaseH1(110), 
				 						1, pivot_tamano, 
				 						Color.RED, 
				 						null, 
				 						game);
		p2.pocisionPortada();		
		pivots.add(p2);
		
		SoldadoPivot p3=new SoldadoPivot(game.funciones.sizeBaseH1(36), 
				 						 game.funciones.sizeBaseH1(120), 
				 						 1, pivot_tamano, 
				 						 Color.BLUE, 
				 						 null, 
				 						 game);
		p3.pocisionPortada();		
		pivots.add(p3);
		
		// Right figures mirror the left ones from the screen width; for example, if pantalla_width
		// is 1080 and sizeBaseH1(4) gives 40, x is 1040.
		SoldadoPivot p4=new SoldadoPivot(game.funciones.pantalla_width-game.funciones.sizeBaseH1(4), 
				 						 game.funciones.sizeBaseH1(100), 
				 						-1, pivot_tamano, 
				 						Color.YELLOW, 
				 						null, 
				 						game);
		p4.pocisionPortada();		
		pivots.add(p4);
		
		SoldadoPivot p5=new SoldadoPivot(game.funciones.pantalla_width-game.funciones.sizeBaseH1(20), 
				 						 game.funciones.sizeBaseH1(110), 
				 						 -1, pivot_tamano, 
				 						 Color.MAGENTA, 
				 						 null, 
				 						 game);
		p5.pocisionPortada();		
		pivots.add(p5);
		
		SoldadoPivot p6=new SoldadoPivot(game.funciones.pantalla_width-game.funciones.sizeBaseH1(36), 
				 						 game.funciones.sizeBaseH1(120), 
				 						 -1, pivot_tamano, 
				 						 Color.CYAN, 
				 						 null, 
				 						 game);
		p6.pocisionPortada();		
		pivots.add(p6);
		
		// Requests a redraw so onDraw paints the figures just added.
		invalidate();
		
	}
	
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		
		// Figures are drawn in insertion order, so a later one covers an earlier one where they
		// overlap.
		for (int i = 0; i < pivots.size(); i++) {
			pivots.get(i).draw(canvas);
		}
		
	}
	
	
}
