package com.valrivo.coloredsoldiers.pivot.objetos;

/**
 * Linear move request; directions use -1, 1 and 0 as marked on the fields.
 */
public class MovePivot{
    public int move_typex; //-1: izquierda; 1: derecha; 0: nada
    public int move_typey; //-1: arriba; 1: abajo; 0: nada
    public float fps;
    public float x;
    public float y;
}
