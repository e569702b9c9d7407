/*
 * Builds a stick-figure soldier out of fourteen PivotVector segments and moves it between poses
 * and animations through a small state machine on estado. The constructor scales every length and
 * thickness by p_tamano/100. It creates each segment with game.utilidades.setVector, passing an
 * earlier segment as the parent argument, so vector_base must exist before the legs and torso, and
 * cuerpo_sup before the arms and head; each segment is then registered with agregarVector. The
 * accion methods start an animation from the shared Juego.getMe().animaciones only when estado
 * allows it, and the normal animation's end handler later sets estado to -1.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import android.graphics.Color;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.vistas.Juego;

public class PivotHumanoide extends PivotDinamico{

    /**
     * These IDs name the limb each MoveVector targets in the lists built by PivotListaAnimaciones,
     * and each value stands for one of the segment fields below.
     */
    public static final int ID_VECTOR_BASE = 0;
    public static final int ID_MUSLO_I = 1;
    public static final int ID_PIERNA_I = 2;
    public static final int ID_PIE_I = 3;
    public static final int ID_CUERPO_SUP = 4;
    public static final int ID_CUERPO_INF = 5;
    public static final int ID_ANT_BRAZO_I = 6;
    public static final int ID_BRAZO_I = 7;
    public static final int ID_CABEZA = 8;
    public static final int ID_MUSLO_D = 9;
    public static final int ID_PIERNA_D = 10;
    public static final int ID_PIE_D = 11;
    public static final int ID_ANT_BRAZO_D = 12;
    public static final int ID_BRAZO_D = 13;

    /**
     * Root segment of type TIPO_INVICIBLE, created with a null parent. muslo_i and cuerpo_inf are
     * built on it, while muslo_d is built on cuerpo_inf.
     */
    public PivotVector vector_base;
    public PivotVector muslo_i;
    public PivotVector pierna_i;
    public PivotVector pie_i;
    public PivotVector cuerpo_sup;
    public PivotVector cuerpo_inf;
    public PivotVector ant_brazo_i;
    public PivotVector brazo_i;
    public PivotVector cabeza;
    public PivotVector muslo_d;
    public PivotVector pierna_d;
    public PivotVector pie_d;
    public PivotVector ant_brazo_d;
    public PivotVector brazo_d;

    public Game game;

    public float grosor;
    public float borde_grosor;
    public int borde_color;
    /**
     * Scale factor p_tamano/100 that every length and thickness is multiplied by, so a p_tamano of
     * 100 gives the base sizes.
     */
    public float tamaño_c;

    public PivotHumanoide(float p_x, float p_y, int p_orientacion, float p_tamano, Ievent p_event_step, Game p_game){

        tamaño_c = p_tamano/100f;
        game = p_game;
        x = p_x;
        orientacion = p_orientacion;
        eventStep = p_event_step;

        // With p_tamano 200, tamaño_c is 2, grosor is 12 and borde_grosor is 2.94, and vector_base
        // is 110 long.
        grosor = tamaño_c * 6f;
        borde_grosor = tamaño_c * 1.47f;
        y = p_y + borde_grosor;
        borde_color = Color.parseColor("#AAAAAA");
        int p_color = Color.BLACK;

        vector_base = game.utilidades.setVector(PivotVector.TIPO_INVICIBLE,tamaño_c * 55f,90,grosor,null);
        agregarVector(vector_base, p_color,borde_color,borde_grosor);


        muslo_i = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR,tamaño_c * 26f,290,grosor,vector_base,2,4);
        agregarVector(muslo_i, p_color,borde_color,borde_grosor);
        pierna_i = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR,tamaño_c * 26f,270,grosor,muslo_i,2,5);
        agregarVector(pierna_i, p_color,borde_color,borde_grosor);
        pie_i = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR,tamaño_c * 6f,0,grosor,pierna_i,2,6);
        agregarVector(pie_i, p_color,borde_color,borde_grosor);

        cuerpo_inf = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR,tamaño_c * 22f,90,grosor,vector_base,2,3);
        agregarVector(cuerpo_inf, p_color,borde_color,borde_grosor);

        cuerpo_sup = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR,tamaño_c * 22f,90,grosor,cuerpo_inf,2,3);
        agregarVector(cuerpo_sup, p_color,borde_color,borde_grosor);

        ant_brazo_i = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR,tamaño_c * 24f,250,grosor,cuerpo_sup,2,1);
        agregarVector(ant_brazo_i, p_color,borde_color,borde_grosor);
        brazo_i = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR,tamaño_c * 26f,270,grosor,ant_brazo_i,2,2);
        agregarVector(brazo_i, p_color,borde_color,borde_grosor);


        cabeza = game.utilidades.setVector(PivotVector.TIPO_CIRCULO,tamaño_c * 21f,90,grosor,cuerpo_sup,2,7);
        agregarVector(cabeza, p_color, borde_color, borde_grosor);

        // The right leg starts from cuerpo_inf, not from vector_base like the left leg, and it
        // passes 1 where the other segments pass 2.
        muslo_d = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR,tamaño_c * 26f,250,grosor,cuerpo_inf,1,8);
        agregarVector(muslo_d, p_color,borde_color,borde_grosor);
        pierna_d = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR, tamaño_c * 26f, 230, grosor, muslo_d,2,9);
        agregarVector(pierna_d, p_color,borde_color,borde_grosor);
        pie_d = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR, tamaño_c * 6f, 320, grosor, pierna_d,2,10);
        agregarVector(pie_d, p_color,borde_color,borde_grosor);

        ant_brazo_d = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR, tamaño_c * 24f, 290, grosor, cuerpo_sup,2,11);
        agregarVector(ant_brazo_d, p_color,borde_color,borde_grosor);
        brazo_d = game.utilidades.setVector(PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR,tamaño_c * 26f,295,grosor,ant_brazo_d,2,12);
        agregarVector(brazo_d, p_color,borde_color,borde_grosor);


        actualizarVectores();
    }

    /**
     * Sets a fixed pose directly, with no animation. The head and torso tilt to 75 and the left
     * leg goes to 250, unlike pocisionNormal, which keeps the torso as it is and sets the left leg
     * to 270. actualizarVectores runs once, after all the angles are set.
     */
    public void pocisionPortada(){

        cabeza.angulo = 75;
        cuerpo_sup.angulo = 75;
        cuerpo_inf.angulo = 75;
        ant_brazo_d.angulo = 240;
        brazo_d.angulo = 20;
        ant_brazo_i.angulo = 270;
        brazo_i.angulo = 25;
        muslo_d.angulo = 280;
        pierna_d.angulo = 260;
        pie_d.angulo = 0;
        muslo_i.angulo = 250;
        pierna_i.angulo = 250;
        pie_i.angulo = 0;

        actualizarVectores();
    }

    /**
     * Sets the limbs straight to the same angles that animacion_normal moves them toward, but
     * leaves cabeza, cuerpo_sup and cuerpo_inf at their current angles.
     */
    public void pocisionNormal(){
        ant_brazo_d.angulo = 240;
        brazo_d.angulo = 20;
        ant_brazo_i.angulo = 270;
        brazo_i.angulo = 25;
        muslo_d.angulo = 280;
        pierna_d.angulo = 260;
        pie_d.angulo = 0;
        muslo_i.angulo = 270;
        pierna_i.angulo = 270;
        pie_i.angulo = 0;
        actualizarVectores();
    }

    //ACCIONES

    public void accionNormal(){
        // ESTADO_ATACAR and ESTADO_MORIR are set by accionDisparar and accionMorir. Returning to
        // the normal pose never cuts short a shot or a death.
        if(estado != ESTADO_ATACAR && estado != ESTADO_MORIR){
            estado = ESTADO_NORMAL;
            iniciarAnimacion(Juego.getMe().animaciones.animacion_normal);
        }
    }

    public void accionCaminar(int p_orientacion){
        // Skipping ESTADO_CAMINAR keeps repeated calls while walking from restarting the walk cycle.
        if(estado != ESTADO_CAMINAR  && estado != ESTADO_ATACAR && estado != ESTADO_MORIR) {
            estado = ESTADO_CAMINAR;
            // Passes the orientation twice, then Integer.MAX_VALUE, then a value scaled by
            // tamaño_c, for example 4.94 for a p_tamano of 200.
            iniciarAnimacion(Juego.getMe().animaciones.animacion_caminar, p_orientacion, p_orientacion, Integer.MAX_VALUE, tamaño_c * 2.47f);
        }
    }

    @Override
    public void accionMorir(){
        // This guard keeps a second call from restarting the fall and playing s_soldado_morir
        // again.
        if(estado != ESTADO_MORIR) {
            estado = ESTADO_MORIR;
            iniciarAnimacionInterrumpir(Juego.getMe().animaciones.animacion_morir);
            game.master_sound.playSoundSP(game.master_sound.s_soldado_morir);
        }
    }


    @Override
    public void reset(float p_x, float p_y, int p_orientacion, int p_estado) {
        // The death animation turns vector_base to 170 and then to 174.3, so it is set back to its
        // built angle of 90 before super.reset runs.
        vector_base.angulo = 90f;
        super.reset(p_x, p_y, p_orientacion, p_estado);
    }

}
