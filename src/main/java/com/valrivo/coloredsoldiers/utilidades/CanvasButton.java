/*
 * Routes a touch point to callbacks registered per button and keeps a focus flag per button, so
 * moving into a button fires focus once and moving out fires blur. getEvent finds the button's
 * record through getEventos, hit-tests the point with getXY, then dispatches on the event name;
 * the add methods fill those same records, matched by button id, creating one on first use. When
 * canvas is set, its scroll offset is added to every point before the hit test.
 */
package com.valrivo.coloredsoldiers.utilidades;

import android.view.View;
import android.widget.Button;

import java.util.ArrayList;
import java.util.List;

public class CanvasButton {
	public View canvas = null;
private List<Eventos> eventosLista = new ArrayList<Eventos>();

public void getEvent(float x ,float y, Button boton, String event){
	Eventos eventos = getEventos(boton);
	
	boolean isfocus = eventos.isFocus;
	if(getXY(x, y, boton)){
		
		// isFocus is raised only when an OnFocus callback exists, so a button without one never
		// reaches the blur-on-leave branch below.
		if(!isfocus && eventos.OnFocus != null){
			eventos.OnFocus.focus();
			eventos.isFocus = true;
		}
	    if("touch".equals(event) && eventos.OnTouch != null) eventos.OnTouch.touch();
	    else if("touchDown".equals(event) && eventos.OnTouchDown != null) eventos.OnTouchDown.touchDown();
	    else if("touchUp".equals(event)){
	    	// A release inside the button fires touch-up, then blur, and clears focus, so the next
	    	// touch inside fires focus again.
	    	if(eventos.OnTouchUp != null) eventos.OnTouchUp.touchUp();
	    	if(eventos.OnBlur != null) eventos.OnBlur.blur();
	    	eventos.isFocus = false;
	    }
	}else if(isfocus && eventos.OnBlur != null){
		// Leaving a focused button blurs it once; later moves outside do nothing because isFocus
		// is now false.
		eventos.OnBlur.blur();
		eventos.isFocus = false;
	}
}
public void addOnTouch(OnTouch touch, Button button)
{
	Eventos eventos = getEventos(button);
	eventos.OnTouch = touch;
}
public void addOnTouchDown(OnTouchDown touchDown, Button button)
{
	Eventos eventos = getEventos(button);
	eventos.OnTouchDown = touchDown;
}
public void addOnTouchUp(OnTouchUp touchUp, Button button)
{
	Eventos eventos = getEventos(button);
	eventos.OnTouchUp = touchUp;
}
public void addOnFocus(OnFocus focus, Button button)
{
	Eventos eventos = getEventos(button);
	eventos.OnFocus = focus;
}
public void addOnBlur(OnBlur blur, Button button)
{
	Eventos eventos = getEventos(button);
	eventos.OnBlur = blur;
}

/**
 * Funcion que convierte las X-Y de la canvas en las de la pantalla
 */
private boolean getXY(float x, float y,Button boton){
	boolean tocado = false;
	if(canvas != null){
		x = x + canvas.getScrollX();
		y = y + canvas.getScrollY();
	}
	// Comparisons are strict, so a point on an edge misses: with left 10 and right 50, x=10 misses
	// and x=11 hits.
	if(x > boton.getLeft() && x < boton.getRight() && y > boton.getTop() && y < boton.getBottom() )tocado = true;
	return tocado;
}
private Eventos getEventos(Button button){
	Eventos eventos = null;
	for(int i=0;i<this.eventosLista.size();i++){
		if(this.eventosLista.get(i).id == button.getId()){
			eventos = this.eventosLista.get(i);
			// Setting i to the size ends the loop at the first matching id.
			i = this.eventosLista.size();
		}
	}
	if(eventos == null){
		// A button without an id gets the current list size as its id.
		if(button.getId()==View.NO_ID) button.setId(this.eventosLista.size());
		Eventos p_eventos = new Eventos();
		p_eventos.id = button.getId();
		this.eventosLista.add(p_eventos);
		// Returns the record just appended, so later add calls and events share it.
		eventos = this.eventosLista.get(this.eventosLista.size()-1);
	}
	return eventos;	
}


public interface OnTouch {
	public void touch();
}
public interface OnTouchDown {
	public void touchDown();
}
public interface OnTouchUp {
	public void touchUp();
}
public interface OnFocus {
	public void focus();
}
public interface OnBlur {
	public void blur();
}
private class Eventos{
	int id = 0;
	boolean isFocus = false;
	OnTouch OnTouch = null;
	OnTouchDown OnTouchDown = null;
	OnTouchUp OnTouchUp = null;
	OnFocus OnFocus = null;
	OnBlur OnBlur = null;
}
}
