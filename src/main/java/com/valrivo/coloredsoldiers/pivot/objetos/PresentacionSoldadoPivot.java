/*
 * Stores a position and an orientation for a pivot figure and sets a base height size of 17.5
 * through Game.getMe().funciones.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import android.content.Context;

import com.valrivo.coloredsoldiers.Game;

public class PresentacionSoldadoPivot extends Pivot {

    int id_cabeza;
    int id_cuello;
    int id_cuerpo;
    int id_muslo_i;
    int id_pierna_i;
    int id_pie_i;
    int id_brazo_i;
    int id_ant_brazo_i;
    int id_muslo_d;
    int id_pierna_d;
    int id_pie_d;
    int id_brazo_d;
    int id_ant_brazo_d;
    int id_arma_p1;
    public int id_arma_p2;
    int id_arma_p3;
    int id_arma_p4;
    int id_arma_p5;
    public int color_g = 0;
    public int pasos_g = 0;
    Context context;
    public String animacion = "";

    public PresentacionSoldadoPivot(float p_x, float p_y, int p_o, int color, Context p_context, int p_paso){
        x = p_x;
        y = p_y;
        orientacion = p_o;

        Game.getMe().funciones.sizeBaseH(17.5f);
    }


    /**
     * Returns 1 when going from angulo_a to angulo_s by increasing angle is not longer than going
     * the other way, and -1 otherwise. From 350 to 10 the two paths are 20 against 340, which
     * gives 1. From 10 to 350 they are 340 against 20, which gives -1. Equal angles give 360
     * against 0, which gives -1.
     */
    private int getMoveType(float angulo_a, float angulo_s){
        float movimiento_p;
        float movimiento_n;
        int move_type = 1;
        if(angulo_a < angulo_s){
            movimiento_p = angulo_s - angulo_a;
            movimiento_n = 360f - movimiento_p;
        }else{
            movimiento_n = angulo_a - angulo_s;
            movimiento_p = 360f - movimiento_n;
        }
        if(movimiento_p > movimiento_n){
            move_type = -1;
        }
        return move_type;
    }
}
