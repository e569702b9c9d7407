/*
 * Holds an animation's ordered step lists plus per-frame and completion callbacks.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import java.util.List;

public class PivotAnimacion{
    public List<List<MoveVector>> lista_move_vectors;
    public PivotDinamico.Ievent eventStep;
    public PivotDinamico.Ievent eventFin;
}
