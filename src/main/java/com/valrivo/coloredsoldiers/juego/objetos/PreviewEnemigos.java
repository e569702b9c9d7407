/*
 * Draws a panel near the top right that shows up to three upcoming enemy colors and a
 * remaining-enemies count. The constructor computes all geometry once from the screen helpers,
 * loads and scales the preview bitmap, then calls refrest. refrest copies the first three colors
 * of the shared upcoming list into paints and lowers the counter, while draw only reads that
 * state. Slot colors therefore change only when refrest is called.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.IA.ListaColores;
import com.valrivo.coloredsoldiers.R;
import com.valrivo.coloredsoldiers.vistas.Juego;

import java.util.ArrayList;

public class PreviewEnemigos extends CanvasObjectos {
	
	
	int color_t = 0;
	int color_b = 0;
	
	float fondo_l = 0;
	float fondo_r = 0;
	float fondo_t = 0;
	float fondo_b = 0;
	int  txt_t = 0;
	
	public int can_enemigos = 0;	
	
	public String can_enemigos_texto = "";
	
	public String can_enemigos_txt = "0";

	int tamano = 0;
	
	Paint paint_b = new Paint();

	int l1 = 0;
	int l2 = 0;
	int l3 = 0;

	int r1 = 0;
	int r2 = 0;
	int r3 = 0;
	
	Paint paint_pre1 = new Paint();
	Paint paint_pre2 = new Paint();
	Paint paint_pre3 = new Paint();
	
	Paint paint_texto = new Paint();
	
	Bitmap img_preview;
	
	public ArrayList<ListaColores> enemigos_siguientes;
	

	public PreviewEnemigos(Context context) {
		super();
		
		
		
		// The label ends with ": " so draw can append the count directly.
		this.can_enemigos_texto = context.getResources().getString(R.string.remaining) + ": ";
		
		this.tamano = (int) Game.getMe().funciones.sizeBaseW(40);
		
		

		
		float espacio = Game.getMe().funciones.sizeBaseW(2);
		
	
		// Shares the game's upcoming-enemy list by reference, so refrest and draw see its current
		// contents.
		this.enemigos_siguientes = Juego.getMe().enemigos_preview;
		
		
		this.fondo_r = Game.getMe().funciones.pantalla_width - Game.getMe().funciones.sizeBaseH(2);		
		// Panel width uses tamano before it shrinks: with tamano 120 and espacio 6 the panel is
		// 348 wide and ends sizeBaseH(2) from the right edge.
		this.fondo_l = this.fondo_r - ((this.tamano *3) -espacio*2);			
		this.fondo_t = Game.getMe().funciones.dpToPx(52);		
		this.fondo_b = this.fondo_t + this.tamano;
		

		
		this.color_t = (int) (this.fondo_t + Game.getMe().funciones.sizeBaseW(2));		
		this.color_b = (int) (this.fondo_b - Game.getMe().funciones.sizeBaseW(2));		
		
		this.paint_b.setColor(Color.LTGRAY);		
		
		
		

		// From here tamano is the slot size, reduced by two gaps, so 120 becomes 108; the band
		// between color_t and color_b is also 108 high because both use sizeBaseW(2).
		this.tamano = (int) (this.tamano - espacio*2);
		
		
		this.img_preview = BitmapFactory.decodeResource(context.getResources(), R.drawable.preview);
		this.img_preview = Game.getMe().funciones.img_redimencional(this.img_preview, this.tamano, this.tamano);
		
		
		
		// Slots sit one gap apart: with fondo_l 0, tamano 108 and espacio 6 they span 6 to 114,
		// 120 to 228 and 234 to 342, inside the 348-wide panel.
		this.l1 = (int) (this.fondo_l + (this.tamano*0) + espacio*1);		
		this.l2 = (int) (this.fondo_l + (this.tamano*1) + espacio*2);
		this.l3 = (int) (this.fondo_l + (this.tamano*2) + espacio*3);

		
		this.r1 = this.l1 + this.tamano;
		this.r2 = this.l2 + this.tamano;
		this.r3 = this.l3 + this.tamano;		
		
		
		
		// The baseline is one text size below the band's bottom, the same value passed to
		// setTextSize below.
		this.txt_t = (int) (this.color_b + Game.getMe().funciones.sizeBaseH1(5));
		
		
		
		this.paint_texto.setShadowLayer(1, 1, 1, Color.BLACK);
		this.paint_texto.setTypeface(Typeface.DEFAULT_BOLD);
		this.paint_texto.setColor(Color.WHITE);
		this.paint_texto.setTextSize(Game.getMe().funciones.sizeBaseH1(5));
		

		
		this.refrest();
		
	}
	
	
	
	
	
	
	public void refrest(){
		
		
		// The nested checks set only as many paints as the list has entries; the remaining paints
		// keep their previous color.
		if(this.enemigos_siguientes.size() > 0){
		
			this.paint_pre1.setColor(this.enemigos_siguientes.get(0).color);
			
			
			if(this.enemigos_siguientes.size() > 1){
				
				this.paint_pre2.setColor(this.enemigos_siguientes.get(1).color);
				
				if(this.enemigos_siguientes.size() > 2){
					
					this.paint_pre3.setColor(this.enemigos_siguientes.get(2).color);
					
				}
				
				
				
			}
			
			
		}
		
		
		// The count stops at 0 and is turned into text here, so draw does no number formatting;
		// for example 5 becomes "4".
		if(this.can_enemigos > 0){
			
			this.can_enemigos--;
			
			this.can_enemigos_txt = ""+this.can_enemigos;
			
			
		}
		
		
		
	}
	
	
	
	
	@Override
	public void draw(Canvas canvas) {

		// Draws the background first, then each slot's color rectangle with the bitmap over it.
		canvas.drawRect(this.fondo_l, this.fondo_t, this.fondo_r, this.fondo_b, paint_b);
		
		// Slots are drawn for as many entries as the list holds when draw runs, up to three.
		if(this.enemigos_siguientes.size() > 0){
		
			canvas.drawRect(this.l1, this.color_t, this.r1, this.color_b, this.paint_pre1);			
			canvas.drawBitmap(this.img_preview, this.l1, this.color_t, null);
			
			
			if(this.enemigos_siguientes.size() > 1){
				
				canvas.drawRect(this.l2, this.color_t, this.r2, this.color_b, this.paint_pre2);			
				canvas.drawBitmap(this.img_preview, this.l2, this.color_t, null);
				
				if(this.enemigos_siguientes.size() > 2){
					
					canvas.drawRect(this.l3, this.color_t, this.r3, this.color_b, this.paint_pre3);			
					canvas.drawBitmap(this.img_preview, this.l3, this.color_t, null);
					
					
				}
				
				
				
			}
			
		}
		

		
		// Label and count are drawn starting at the panel's left edge, below the slots.
		canvas.drawText(this.can_enemigos_texto+this.can_enemigos_txt, this.fondo_l, this.txt_t, this.paint_texto);
		
	}

	
}
