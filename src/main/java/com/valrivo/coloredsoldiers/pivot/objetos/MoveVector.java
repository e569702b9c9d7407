package com.valrivo.coloredsoldiers.pivot.objetos;

/**
 * One step target for vector vector_id, an index into Pivot.vectores.
 */
public class MoveVector{
    public int vector_id;
    public int move_type; // 1: horario; -1: antihorario; 0: inmovilizado; 2: hacia el angulo definido por el camino más corto
    public float angulo;
    public float fps;

    public int tamano_move_type; // 1: crecimiento; -1: achicarse; 0: normal;
    public float tamano;
    public float tamano_fps;
}
