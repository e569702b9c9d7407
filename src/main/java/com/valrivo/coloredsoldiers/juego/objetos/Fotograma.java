/*
 * Groups one pivot movement with a list of vector movements; the pivot starts null and the list
 * starts empty.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import com.valrivo.coloredsoldiers.pivot.objetos.MovePivot;
import com.valrivo.coloredsoldiers.pivot.objetos.MoveVector;

import java.util.ArrayList;
import java.util.List;

public class Fotograma {
	
	
	public MovePivot movimiento_pivot = null;
	public List<MoveVector> lista_movimiento_vectores = new ArrayList<MoveVector>();
	

}
