/*
 * Turns the humanoid figure into a colored soldier with a rifle. After the base constructor builds
 * the body, it paints the forearms and thighs in the given color, switches the thighs to
 * TIPO_LINEA_EXTREMOS_CIRCULAR and adds eight weapon segments. Each weapon piece is given brazo_d
 * or another weapon piece as its parent argument, and none has an ID, so the animation lists never
 * target them. orderZIndex and actualizarVectores run once, after the last piece is added.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import android.graphics.Color;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.juego.objetos.Soldado;
import com.valrivo.coloredsoldiers.vistas.Juego;

public class SoldadoPivot extends PivotHumanoide {
    public PivotVector vector_arma_canon;
    public PivotVector vector_arma_culata;
    public PivotVector vector_arma_manubio1;
    public PivotVector vector_arma_mirilla1;
    public PivotVector vector_arma_mirilla2;
    public PivotVector vector_arma_mirilla3;
    public PivotVector vector_arma_agarradera1;
    public PivotVector vector_arma_agarradera2;

    public int color_g = 0;
    /**
     * Read by the death animation's eventFin, which removes this object from
     * canvas_objectos_soldados_a or canvas_objectos_soldados_e depending on etiqueta.
     */
    public Soldado soldado;


    public SoldadoPivot(float p_x, float p_y, int p_orientacion, float p_tamano, int color, Ievent p_event_step, Game p_game){
        super(p_x,p_y,p_orientacion,p_tamano,p_event_step,p_game);
        color_g = color;
        ant_brazo_d.paint.setColor(color);
        ant_brazo_i.paint.setColor(color);

        muslo_d.paint.setColor(color);
        muslo_d.tipo = PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR;
        muslo_i.paint.setColor(color);
        muslo_i.tipo = PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR;

        int arma_color = Color.BLACK;
        // The rifle is built from manubio1: mirilla1 to mirilla3 chain off it, agarradera2 chains
        // off agarradera1, and canon and culata are given the angles 0 and 180.
        vector_arma_manubio1 = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR,tamaño_c * 3f,80,tamaño_c * 4f, brazo_d,2,10);
        agregarVector(vector_arma_manubio1, Color.DKGRAY,borde_color,borde_grosor);
        vector_arma_mirilla1 = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR, tamaño_c * 5.5f, 90, tamaño_c * 3f,vector_arma_manubio1,2, 10);
        agregarVector(vector_arma_mirilla1, Color.DKGRAY,borde_color,borde_grosor);
        vector_arma_mirilla2 = game.utilidades.setVector(PivotVector.TIPO_LINEA, tamaño_c * 10f, 0, tamaño_c * 3f,vector_arma_mirilla1,2, 10);
        agregarVector(vector_arma_mirilla2, Color.DKGRAY,borde_color,borde_grosor);
        vector_arma_mirilla3 = game.utilidades.setVector(PivotVector.TIPO_CIRCULO, tamaño_c * 3f, 0, 0,vector_arma_mirilla2,2, 10);
        agregarVector(vector_arma_mirilla3, Color.RED,borde_color,borde_grosor);
        vector_arma_agarradera1 = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR, tamaño_c * 10f, 340, tamaño_c * 1f,vector_arma_manubio1,2, 10);
        agregarVector(vector_arma_agarradera1, Color.DKGRAY,borde_color,borde_grosor);
        vector_arma_agarradera2 = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR, tamaño_c * 12f, 0, tamaño_c * 3f,vector_arma_agarradera1,2, 10);
        agregarVector(vector_arma_agarradera2, Color.DKGRAY,borde_color,borde_grosor);
        vector_arma_canon = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR, tamaño_c * 30f, 0, tamaño_c * 5f,vector_arma_manubio1,2, 10);
        agregarVector(vector_arma_canon, arma_color,borde_color,borde_grosor);
        vector_arma_culata = game.utilidades.setVector(PivotVector.TIPO_LINEA, tamaño_c * 14f, 180, tamaño_c * 5f,vector_arma_manubio1,2, 10);
        agregarVector(vector_arma_culata, arma_color,borde_color,borde_grosor);

        orderZIndex();

        actualizarVectores();
    }

    //ACCIONES

    public void accionDisparar(){
        // Only death blocks firing. A shot restarts even if one is already running, and
        // ESTADO_ATACAR then blocks accionNormal and accionCaminar.
        if(estado != ESTADO_MORIR) {
            estado = ESTADO_ATACAR;
            iniciarAnimacion(Juego.getMe().animaciones.animacion_atacar);
        }
    }

    /**
     * Applies one alpha value, from 0 to 255 as Paint.setAlpha takes, to both the fill and the
     * border paint of every entry in vectores.
     */
    public void setAlpha(int alpha_general){
        for(int i = 0; i < vectores.size(); i ++){
            vectores.get(i).paint.setAlpha(alpha_general);
            vectores.get(i).borde_paint.setAlpha(alpha_general);
        }
    }

}
