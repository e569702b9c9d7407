/*
 * Animates a view's layout width or height one step per timer tick. The expand and contract
 * methods each queue an Ievent that changes the tracked size by fotogramas and pushes it to the
 * view with resizeLayout. iniciarAnimacion starts loop, which runs every queued step on the UI
 * thread every velocidad milliseconds. A step that passes its bound clamps, removes itself and
 * calls the optional completion event. The first tick on which no step runs cancels the timer.
 * Maximum sizes are the layout params read in the constructor.
 */
package com.valrivo.coloredsoldiers.utilidades;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Timer;
import java.util.TimerTask;

public class LayoutAnimator {
	private Activity activity;
	private View layout;
	private int layout_height = 0;
	private int layout_max_height = 0;
	private int layout_width = 0;
	private int layout_max_width = 0;
	
	/**
	 * Set to 1 by the expand methods and -1 by the contract methods.
	 */
	public int estado = 1;
	
	/**
	 * Pixels added or removed per tick.
	 */
	private int fotogramas = 2;
	/**
	 * Timer period in milliseconds.
	 */
	private int velocidad = 1;
	
	/**
	 * Reset to true at the start of each tick and cleared by any step that runs, so it stays true
	 * only when the queue is empty.
	 */
	private boolean finalizar = true;
	private Timer timer = null;
	
	private ArrayList<Ievent> Ievents = new ArrayList<Ievent>();

public LayoutAnimator(Activity p_activity, View p_layout, int p_fotogramas, int p_velocidad){
	this.activity = p_activity;
	this.layout = p_layout;
	this.fotogramas = p_fotogramas;
	this.velocidad = p_velocidad;
	this.layout_max_width = this.layout.getLayoutParams().width;
	this.layout_max_height = this.layout.getLayoutParams().height;
	
	this.layout_width = this.layout_max_width;
	this.layout_height = this.layout_max_height;
}
	
public void iniciarAnimacion(){
	// Cancelling first keeps two timers from ticking the same queue.
	if(this.timer != null) this.timer.cancel();
	loop();
}
public void resetAnimacion(){
	if(this.timer != null) this.timer.cancel();
	// Drops queued steps; the view keeps whatever size it had reached.
	this.Ievents.clear();
}
private void destruir(){
	this.timer.cancel();
}

/*===================================
 * Funciones de LayoutAnimator
======================================*/


public void resizeLayout(final int width, final int height){
	this.activity.runOnUiThread(new Runnable(){
		public void run(){
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			params.width = width;
			params.height = height;
			layout.setLayoutParams(params);
			layout.invalidate();
		}
	});
}

public void reset(final int width, final int height){
	this.activity.runOnUiThread(new Runnable(){
		public void run(){
			ViewGroup.LayoutParams params = layout.getLayoutParams();
			// A negative value leaves that dimension untouched, so reset(-1, 0) collapses the
			// height and keeps the width.
			if(width > -1){
				params.width = width;
				layout_width = width;
			}
			if(height > -1){
				params.height = height;				
				layout_height = height;
			}
			layout.setLayoutParams(params);
			layout.invalidate();
		}
	});
}

private void loop(){
	int delay = 0; 
	int period = this.velocidad; // repetir cada "velocidad" milisegundos.
	this.timer = new Timer();
 
	this.timer.schedule(new TimerTask(){
	public void run() {
	 LayoutAnimator.this.activity.runOnUiThread(new Runnable() {
		 public void run(){
			 finalizar = true;
			 for(int i=0; i<Ievents.size();i++){
				 Ievent IeventLoop = Ievents.get(i);
				 IeventLoop.event();
			 }
			 // The timer is only created in loop, which is the only caller of destruir.
			 if(finalizar) destruir();
		 }
	 });
	  }
	}, delay, period);
}

public void expanHeight(final Ievent f_event, boolean inicial){
	this.estado = 1;
	// With inicial true the height snaps to 0 first; with false it grows from the currently
	// tracked height.
	if(inicial){
		this.layout_height = 0;
		resizeLayout(layout.getLayoutParams().width, this.layout_height);
	}
	
		Ievents.add(new Ievent(){
			public void event(){
				layout_height = layout_height + fotogramas;
				finalizar = false;
				// The test is strict: with max 100 and fotogramas 30 the steps are 30, 60, 90,
				// then 120, which is clamped to 100 and ends the step.
				if(layout_height > layout_max_height){
					layout_height = layout_max_height;
					Ievents.remove(this);
					if(f_event != null) f_event.event();
				}
				resizeLayout(layout.getLayoutParams().width, layout_height);
			}
		});
}
public void expanHeight(final Ievent f_event){
	expanHeight(f_event, true);
}
public void expanWidth(final Ievent f_event){
	this.estado = 1;
	this.layout_width = 0;
	resizeLayout(this.layout_width, layout.getLayoutParams().height);	
	
		Ievents.add(new Ievent(){
			public void event(){
				layout_width = layout_width + fotogramas;
				finalizar = false;
				if(layout_width > layout_max_width){
					layout_width = layout_max_width;
					Ievents.remove(this);
					if(f_event != null) f_event.event();
				}
				resizeLayout(layout_width, layout.getLayoutParams().height);
			}
		});
}
public void contractHeight(final Ievent f_event){
	this.estado = -1;
	Ievents.add(new Ievent(){
		public void event(){
			layout_height = layout_height - fotogramas;
			finalizar = false;
			// Contraction starts from the tracked size and overshoots below 0 before it is
			// clamped, so with height 50 and fotogramas 20 the steps are 30, 10, then 0.
			if(layout_height < 0){
				layout_height = 0;
				Ievents.remove(this);
				if(f_event != null) f_event.event();
			}
			resizeLayout(layout.getLayoutParams().width, layout_height);
		}
	});
}
public void contractWidth(final Ievent f_event){
	this.estado = -1;
	Ievents.add(new Ievent(){
		public void event(){
			layout_width = layout_width - fotogramas;
			finalizar = false;
			if(layout_width < 0){
				layout_width = 0;
				Ievents.remove(this);
				if(f_event != null) f_event.event();
			}
			resizeLayout(layout_width, layout.getLayoutParams().height);
		}
	});
}

/*===================================
 * Interface para la creacion del array
 *  de eventos
======================================*/

public interface Ievent {
	void event();
}

}
