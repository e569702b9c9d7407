/*
 * Splash screen that inflates the presentacion layout into itself and schedules a single delayed
 * task as soon as it is constructed. The task fires on the Timer's background thread and only
 * posts finalizar to a Handler. The view switch and the ad start therefore run on the thread that
 * built the view.
 */
package com.valrivo.coloredsoldiers.vistas;

import android.content.Context;
import android.os.Handler;
import android.widget.FrameLayout;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * Splash view. After 3000 ms it switches to the menu and starts admob.
 */
public class Presentacion extends FrameLayout{

	/**
	 * Timer created with the view; finalizar cancels it after its one task has run.
	 */
	private Timer timer=new Timer();	
	
	public Presentacion(Context context) {
		super(context);
		inflate(context, R.layout.presentacion, this);
		setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
				
		loop();
		
	}

	private void loop(){	
		
		
		  int period=3000;	
		  	
		  // Created in the constructor's thread, so the posted runnable runs there and not on the
		  // Timer thread.
		  final Handler handlerRefresh = new Handler(); 
		
		  timer.schedule(new TimerTask() { 		
		          public void run() { 
		          handlerRefresh.post(new Runnable() { 
		                  public void run() { 

		                	 finalizar();
		                  } 		
		          }); 
		              } 

		      }, period);		  
		  
	} 
	
	private void finalizar(){
		// The task has already fired once, so cancelling ends the Timer thread.
		timer.cancel();
		Game.getMe().cambiarVista(Game.VISTA_MENU);
		Game.getMe().admob.startAdmob();
	}
	
}
