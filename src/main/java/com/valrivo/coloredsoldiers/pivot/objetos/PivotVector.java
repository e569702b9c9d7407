/*
 * Holds the state of one segment of a pivot figure: its shape type, length, angle, thickness, draw
 * order, fill and border paints, and computed coordinates. PivotHumanoide and SoldadoPivot build
 * one segment per body part or weapon piece through game.utilidades.setVector, and
 * SoldadoPivot.setAlpha writes to both paints.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import android.graphics.Paint;

public class PivotVector {

    public static final int TIPO_CIRCULO = 0;
    public static final int TIPO_LINEA_EXTREMO_CIRCULAR = 1;
    public static final int TIPO_LINEA_EXTREMOS_CIRCULAR = 2;
    public static final int TIPO_LINEA = 3;
    public static final int TIPO_CIRCULO2 = 4;
    public static final int TIPO_TRIANGULO = 5;
    /**
     * TIPO_INVICIBLE is the only negative type, and PivotHumanoide gives it to vector_base, the
     * root segment.
     */
    public static final int TIPO_INVICIBLE = -1;

    public int tipo = TIPO_LINEA;
    public int vector_dependencia_extremo = 2;
    public float tamano = 0;
    public float tamano_original = 0;
    public float angulo = 0;
    public float angulo_dibujo = -1;
    public float grosor = 3;
    public int z_index = 10;
    public PivotVector vector_dependencia;
    public Paint paint = new Paint();
    public Paint borde_paint = new Paint();
    public float borde_radio = 0;
    public float radio = 0;
    public float extremo_radio = 0;
    public float extremo_borde_radio = 0;
    public float x1 = 0;
    public float y1 = 0;
    public float x2 = 0;
    public float y2 = 0;
    public float xc = 0;
    public float yc = 0;
    public int tamano_move_type = 0;
    public int move_type = 0;

}
