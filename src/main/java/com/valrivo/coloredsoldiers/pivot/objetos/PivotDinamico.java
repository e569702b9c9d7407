/*
 * Adds frame-by-frame animation to Pivot. iniciarAnimacion loads step 0 of a PivotAnimacion, or
 * stores it in a single waiting slot if one is already loaded. actualizarAnimacion, called once
 * per frame, slides x toward fin_x and rotates or resizes the segments listed in the current step
 * by fixed amounts until each reaches its target. It then re-solves endpoints and, once every
 * listed segment has arrived, moves on to the next step. After the last step it fires the
 * callbacks and unloads the animation. reset returns the pivot to a given position and state,
 * clearing all animation state.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import java.util.List;

public class PivotDinamico extends Pivot{

    /*Estado*/
    public static final int ESTADO_ELIMIADO = 0;
    public static final int ESTADO_CREAR = 1;
    public static final int ESTADO_NORMAL = 2;
    public static final int ESTADO_CAMINAR = 3;
    public static final int ESTADO_PRE_ATACAR = 4;
    public static final int ESTADO_ATACAR = 5;
    public static final int ESTADO_MORIR = 6;

    /*ETIQUETA*/
    public static final int ETIQUETA_BUENO = 1;
    public static final int ETIQUETA_MALO = 2;

    /*Variables*/
    public int estado = -1;
    public int etiqueta = ETIQUETA_BUENO;
    public int contador = 0;
    public boolean animacion_bloqueada = false;
    /**
     * Current step: each entry targets the segment at index vector_id in vectores; null means no
     * step is loaded.
     */
    protected List<MoveVector> move_vectors;
    public int animacion_actual = 0;
    public boolean animacion_activa = false;
    /**
     * Recomputed each frame: it starts true, and any segment still short of its target clears it.
     */
    private boolean animacion_parar;
    /**
     * Pivot-level callback, fired once when a whole animation finishes, unless the state is
     * ESTADO_MORIR or ESTADO_ELIMIADO.
     */
    public Ievent eventStep = null;

    /* Variables para mover el pivot linealmente*/
    public float cant_x = 0;
    /**
     * Linear horizontal slide: fps_x units per frame toward fin_x, which is computed from cant_x
     * when the animation starts.
     */
    public float fps_x = 0;
    public int move_typex = 0;
    public float fin_x = 0;

    public void accionMorir(){}

    public void iniciarAnimacion(PivotAnimacion p_animacion_pivot){
        // Keeps the current orientation and applies no horizontal slide.
        this.iniciarAnimacion(p_animacion_pivot, orientacion, 0, 0, 0, 0, 0, 0);
    }

    public void iniciarAnimacion(PivotAnimacion p_animacion_pivot, int orientacion, int move_typex, float cant_x, float fps_x){
        this.iniciarAnimacion(p_animacion_pivot, orientacion, move_typex, cant_x, fps_x, 0,0,0);
    }

    //Inicia una animación; si ya hay una en curso, queda en espera.
    public void iniciarAnimacion(PivotAnimacion p_animacion_pivot, int p_orientacion, int p_move_typex, float p_cant_x, float p_fps_x, int p_move_typey, float p_cant_y, float p_fps_y){
        // Set by iniciarAnimacionInterrumpir; in this class only reset clears it, so every start
        // request is ignored until then.
        if (this.animacion_bloqueada){
            return;
        }
        // A null animacion_pivot means nothing is loaded. Otherwise the request goes into the
        // single waiting slot, and a later request overwrites an earlier one.
        if (animacion_pivot == null){
            animacion_pivot = p_animacion_pivot;
            animacion_actual = 0;

            this.orientacion = p_orientacion;
            this.move_typex = p_move_typex;
            this.cant_x = p_cant_x;
            this.fps_x = p_fps_x;

            // Move type 1 slides right, and any other nonzero value slides left: x 100 with cant_x
            // 30 gives fin_x 130 or 70.
            if (move_typex != 0){
                if (move_typex == 1){ //derecha
                    fin_x = x + cant_x;
                }else{
                    fin_x = x - cant_x;
                }
            }

            // An animation with no step list finishes on its first frame: nothing moves, so the
            // step advances at once and the callbacks fire.
            if (animacion_pivot.lista_move_vectors == null){
                move_vectors = null;
            }else{
                move_vectors = animacion_pivot.lista_move_vectors.get(0);
            }
            this.resetVectorValores(move_vectors);
            animacion_activa = true;
        }else{
            animacion_pivot_espera = p_animacion_pivot;

            orientacion_espera = p_orientacion;
            move_typex_espera = p_move_typex;
            cant_x_espera = p_cant_x;
            fps_x_espera = p_fps_x;
        }
    }

    //Copia a cada vector los tipos de movimiento del paso de animación
    protected void resetVectorValores(List<MoveVector> mvs){
        if (mvs != null) {
            for (int i = 0; i < mvs.size(); i++) {
                MoveVector mv = mvs.get(i);
                // vector_id must be a valid index into vectores, or get throws
                // IndexOutOfBoundsException.
                PivotVector vector = vectores.get(mv.vector_id);
                vector.move_type = mv.move_type;
                vector.tamano_move_type = mv.tamano_move_type;
                // Turns "go to angle" into a fixed direction once per step: from 350 to 10,
                // getMoveType returns 1, so angles grow by fps and wrap through 360.
                if (vector.move_type == 2){//si el movimiento es 2, calculo la dirección más corta hacia el ángulo
                    vector.move_type = getMoveType(vector.angulo, mv.angulo);
                }
            }
        }
    }

    //Interrumpe la animacion actual y empieza esta, borrando las demás
    public void iniciarAnimacionInterrumpir(PivotAnimacion p_animacion_pivot){
        // Blocks later start requests and drops any queued one. Orientation and any horizontal
        // slide already running are left as they are.
        this.animacion_bloqueada = true;
        animacion_activa = false;
        animacion_actual = 0;
        animacion_pivot = p_animacion_pivot;
        animacion_pivot_espera = null;
        // Requires a non-null step list; a null one throws NullPointerException here.
        move_vectors = animacion_pivot.lista_move_vectors.get(0);
        resetVectorValores(move_vectors);
        animacion_activa = true;
    }

    public void actualizarAnimacion(){
        animacion_parar = true;
        if (animacion_activa && animacion_pivot != null){

            // The slide does not clear animacion_parar, so a step can end while x is still moving;
            // the slide also stops being applied once the animation unloads.
            if (move_typex != 0) { //Si el pivote tiene movimiento lineal
                float newx = x;
                if (move_typex == 1) { //derecha
                    newx = x + fps_x;
                    // Clamps at the target: x 103 with fps_x 3 and fin_x 105 would reach 106, so x
                    // becomes 105 and the slide ends.
                    if (newx > fin_x) {
                        newx = fin_x;
                        move_typex = 0;
                    }
                } else if (move_typex == -1) { //izquierda
                    newx = x - fps_x;
                    if (newx < fin_x) {
                        newx = fin_x;
                        move_typex = 0;
                    }
                }
                x = newx;
            }

            if (move_vectors != null){
                for (int i = 0; i < move_vectors.size(); i++) { //Recorro cada vector a actualizar
                    MoveVector move_vector = move_vectors.get(i);
                    PivotVector vector = vectores.get(move_vector.vector_id);
                    // The direction comes from the segment, set by resetVectorValores, while the
                    // step size and target come from the MoveVector.
                    if (vector.move_type != 0) {
                        float angulo_sig;
                        float angulo_nuevo = move_vector.angulo;
                        float angulo_max;
                        float angulo_min;
                        angulo_sig = move_vector.angulo;
                        if (vector.move_type == 1) { //horario
                            angulo_nuevo = vector.angulo + move_vector.fps;
                            if (angulo_nuevo >= 360) {
                                angulo_nuevo -= 360;
                            }
                        } else if (vector.move_type == -1) { //anti-horario
                            angulo_nuevo = vector.angulo - move_vector.fps;
                            // Keeps angles in (0, 360]: 5 - 10 becomes 355, and 10 - 10 becomes
                            // 360 rather than 0.
                            if (angulo_nuevo <= 0) {
                                angulo_nuevo += 360;
                            }
                        }
                        // The snap window is one step wide plus 1%, so a step landing near the
                        // target snaps to it: target 90 and fps 10 give 79.9 to 100.1, and 85 + 10
                        // = 95 snaps to 90. A step that wrapped is also tried a turn back, so 350 +
                        // 10 = 0 snaps to 358.
                        angulo_max = angulo_sig + (move_vector.fps * 1.01f);
                        angulo_min = angulo_sig - (move_vector.fps * 1.01f);
                        float angulo_vuelta = angulo_nuevo < angulo_sig ? angulo_nuevo + 360 : angulo_nuevo - 360;

                        if ((angulo_nuevo <= angulo_max && angulo_nuevo >= angulo_min) || (angulo_vuelta <= angulo_max && angulo_vuelta >= angulo_min)) { // Si llega al siguiente ángulo, lo seteo
                            angulo_nuevo = angulo_sig;
                            // Cleared so the segment is skipped on the remaining frames of this
                            // step.
                            vector.move_type = 0;
                        } else {
                            animacion_parar = false;
                        }
                        vector.angulo = angulo_nuevo;
                    }

                    if (vector.tamano_move_type != 0) { //si el vector tiene movimiento de tamaño

                        float tamano_nuevo = vector.tamano;
                        if (move_vector.tamano_move_type == 1) { //crecimiento
                            tamano_nuevo = vector.tamano + move_vector.tamano_fps;
                            // Overshoot is clamped: tamano 23 with tamano_fps 3 and target 25
                            // would reach 26, so it becomes 25 and the growth stops.
                            if (tamano_nuevo >= move_vector.tamano) {
                                tamano_nuevo = move_vector.tamano;
                                vector.tamano_move_type = 0;
                            }else{
                                animacion_parar = false;
                            }
                        } else if(move_vector.tamano_move_type == -1){ //achicamiento
                            tamano_nuevo = vector.tamano - move_vector.tamano_fps;
                            if (tamano_nuevo <= move_vector.tamano) {
                                tamano_nuevo = move_vector.tamano;
                                vector.tamano_move_type = 0;
                            }else{
                                animacion_parar = false;
                            }
                        }

                        vector.tamano = tamano_nuevo;
                        if (vector.tipo == PivotVector.TIPO_CIRCULO || vector.tipo == PivotVector.TIPO_CIRCULO2) {
                            // The border keeps the width it was given in agregarVector.
                            vector.borde_radio = vector.tamano / 2 + (vector.borde_radio - vector.radio);
                            vector.radio = vector.tamano / 2;
                        }
                    }
                }
            }
            // Re-solves endpoints from the new x, angles and sizes, so the step callback below
            // sees the updated figure.
            this.actualizarVectores();

            //animacion fin paso a paso
            if (animacion_pivot.eventStep != null){
                animacion_pivot.eventStep.event(this);
            }

            // All listed segments have arrived; load the next step, or null when none remains.
            if (animacion_parar){
                move_vectors = null;
                animacion_actual += 1;
                if (animacion_pivot.lista_move_vectors != null && animacion_pivot.lista_move_vectors.size() > animacion_actual){
                    move_vectors = animacion_pivot.lista_move_vectors.get(animacion_actual);
                }
                this.resetVectorValores(move_vectors);

                // The pivot's own callback runs before the animation's eventFin. Both run while
                // animacion_pivot is still set, so a start request made from either of them is
                // queued and then started by the block below in the same frame.
                if (move_vectors == null){
                    //animacion fin paso a paso
                    if (eventStep != null && estado != PivotDinamico.ESTADO_MORIR && estado != PivotDinamico.ESTADO_ELIMIADO) {
                        eventStep.event(this);
                    }
                    //animacion fin (última)
                    if (animacion_pivot.eventFin != null){
                        animacion_pivot.eventFin.event(this);
                    }
                    animacion_pivot = null;
                    animacion_activa = false;
                }
            }
            // Checked on every frame that runs an animation, so a queued animation takes over at
            // the end of the current frame, whatever step the running one is on, using the queued
            // orientation and slide.
            if(animacion_pivot_espera != null){
                animacion_pivot = null;
                iniciarAnimacion(animacion_pivot_espera, this.orientacion_espera, this.move_typex_espera, this.cant_x_espera, this.fps_x_espera);
                animacion_pivot_espera = null;
            }
        }
    }

    /**
     * Loaded animation; null means the pivot is idle and iniciarAnimacion starts at once.
     */
    public PivotAnimacion animacion_pivot;
    /**
     * Single waiting slot, filled by iniciarAnimacion and emptied when the queued animation
     * starts, on interruption or on reset.
     */
    protected PivotAnimacion animacion_pivot_espera;
    private int orientacion_espera = 0;
    private float cant_x_espera = 0;
    private float fps_x_espera = 0;
    private int move_typex_espera = 0;

    /**
     * Restores every length saved by agregarVector.
     */
    public void resetTamano(){
        for (int i = 0; i < vectores.size(); i++){
            vectores.get(i).tamano = vectores.get(i).tamano_original;
        }
    }

    /**
     * Unloads any running or queued animation, lifts the block, restores sizes and re-solves
     * endpoints at the new position.
     */
    public void reset(float p_x, float p_y, int p_orientacion, int p_estado){
        this.estado = p_estado;
        this.x = p_x;
        this.y = p_y;
        this.orientacion = p_orientacion;
        this.animacion_parar = true;
        this.animacion_pivot = null;
        this.animacion_pivot_espera = null;
        this.animacion_activa = false;
        this.animacion_bloqueada = false;
        this.contador = 0;

        this.resetTamano();
        this.actualizarVectores();
    }

    /**
     * Picks the shorter way round. From 350 to 10 the positive distance is 20 and the negative
     * 340, so it returns 1; from 10 to 350 it returns -1. A tie returns 1, and equal angles return
     * 0.
     */
    public int getMoveType(float angulo_a, float angulo_s){
        int move_type = 1;
        if (angulo_a == angulo_s){
            move_type = 0;
        }else {
            float movimiento_p; //pos
            float movimiento_n; //neg
            if (angulo_a < angulo_s) {
                movimiento_p = angulo_s - angulo_a;
                movimiento_n = 360 - movimiento_p;
            } else {
                movimiento_n = angulo_a - angulo_s;
                movimiento_p = 360 - movimiento_n;
            }
            if (movimiento_p > movimiento_n){
                move_type = -1;
            }
        }
        return move_type;
    }

    /**
     * Callback receiving the pivot that raised it.
     */
    public interface Ievent{
        public void event(PivotDinamico pivot);
    }

}
