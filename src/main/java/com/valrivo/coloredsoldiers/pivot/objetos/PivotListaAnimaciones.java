/*
 * Builds the four reusable animations that the humanoid pivots play. Each PivotAnimacion holds a
 * list of frames, and each frame is a list of MoveVector targets made by
 * game.utilidades.setMoveVector from a limb ID in PivotHumanoide, a target angle and a rate value.
 * The constructor builds them once, and PivotHumanoide and SoldadoPivot reach them through
 * Juego.getMe().animaciones. The eventFin handlers chain the animations: walking and attacking end
 * by starting a new normal animation, the normal animation ends by setting estado to -1, and dying
 * ends by removing the soldier from one of two soldier lists.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.vistas.Juego;

import java.util.ArrayList;
import java.util.List;

public class PivotListaAnimaciones {

    //ANIMACIONES
    public PivotAnimacion animacion_normal;
    public PivotAnimacion animacion_caminar;
    public PivotAnimacion animacion_atacar;
    public PivotAnimacion animacion_morir;

    /**
     * Each animation is built once here, and only animacionMorir reads pivot_tamano.
     */
    public PivotListaAnimaciones(Game game, float pivot_tamano){
        animacion_normal = animacionNormal(game);
        animacion_caminar = animacionCaminar(game);
        animacion_atacar = animacionAtacar(game);
        animacion_morir = animacionMorir(game,pivot_tamano);
    }


    //MOVIMIENTOS//
    //Posicion normal de la animacion//
    public PivotAnimacion animacionNormal(final Game game){
        // A single frame that turns the torso upright to 90 and moves the arms and legs to the
        // angles pocisionNormal sets, with a rate of 3 against the 5 used by walking and
        // attacking.
        final PivotAnimacion animacion = new PivotAnimacion();
        animacion.lista_move_vectors = new ArrayList<List<MoveVector>>();
        List<MoveVector> mv;
        mv = new ArrayList<MoveVector>();
        animacion.lista_move_vectors.add(mv);
        float fps_angulo = 3f;

        game.utilidades.setMoveVector(PivotHumanoide.ID_CUERPO_SUP, 90, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_CUERPO_INF, 90, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_D, 240, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_D, 20, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_I, 270, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_I, 25, 2, fps_angulo, mv );

        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_D, 280, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_D, 260, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_D, 0, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_I, 270, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_I, 270, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_I, 0, 2, fps_angulo, mv );

        // Setting estado to -1 clears ESTADO_NORMAL when the pose is reached. No guard in
        // PivotHumanoide checks for -1, so any action can start next.
        animacion.eventFin = new PivotDinamico.Ievent() {
            @Override
            public void event(PivotDinamico pivot) {
                pivot.estado = -1;
            }
        };

        return animacion;
    }

    public PivotAnimacion animacionCaminar(final Game game){
        final PivotAnimacion animacion = new PivotAnimacion();
        animacion.lista_move_vectors = new ArrayList<List<MoveVector>>();
        List<MoveVector> mv;
        List<MoveVector> mv2;

        // Two frames make one stride. In the second frame the legs swap sides exactly (290/270/0
        // and 250/230/320), and the forearm at 250 moves from the left arm to the right.
        mv = new ArrayList<MoveVector>();
        animacion.lista_move_vectors.add(mv);
        mv2 = new ArrayList<MoveVector>();
        animacion.lista_move_vectors.add(mv2);

        float fps_angulo = 5f;

        //PASO
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_D, 240, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_D, 20, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_I, 250, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_I, 25, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_D, 290, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_D, 270, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_D, 0, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_I, 250, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_I, 230, 2, fps_angulo, mv );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_I, 320, 2, fps_angulo, mv );

        //PASO
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_I, 270, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_I, 25, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_D, 250, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_D, 20, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_I, 290, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_I, 270, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_I, 0, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_D, 250, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_D, 230, 2, fps_angulo, mv2 );
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_D, 320, 2, fps_angulo, mv2 );

        // Starts a fresh normal animation instead of reusing animacion_normal, and leaves estado
        // at ESTADO_CAMINAR. The normal animation's own eventFin later sets estado to -1, and
        // until then accionCaminar ignores new calls.
        animacion.eventFin = new PivotDinamico.Ievent() {
            @Override
            public void event(PivotDinamico p_pivot) {
                p_pivot.iniciarAnimacion(animacionNormal(game));
            }
        };

        return animacion;
    }


    public PivotAnimacion animacionAtacar(final Game game){
        final PivotAnimacion animacion = new PivotAnimacion();
        animacion.lista_move_vectors = new ArrayList<List<MoveVector>>();
        List<MoveVector> mv;

        // Only the arms move, so the legs and torso keep whatever angles they had when the shot
        // started.
        mv = new ArrayList<MoveVector>();
        animacion.lista_move_vectors.add(mv);

        float fps_angulo = 5f;

        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_D, 230, 2, fps_angulo, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_D, 30, 2, fps_angulo, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_I, 260, 2, fps_angulo, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_I, 35, 2, fps_angulo, mv);


        // ESTADO_ATACAR stays set through the return to normal, so accionNormal and accionCaminar
        // stay blocked until the normal animation's eventFin sets estado to -1. accionDisparar can
        // still restart the shot.
        animacion.eventFin = new PivotDinamico.Ievent() {
            @Override
            public void event(PivotDinamico p_pivot) {
                p_pivot.iniciarAnimacion(animacionNormal(game));
            }
        };

        return animacion;
    }

    public PivotAnimacion animacionMorir(final Game game, float pivot_tamano){
        final PivotAnimacion animacion = new PivotAnimacion();
        animacion.lista_move_vectors = new ArrayList<List<MoveVector>>();
        List<MoveVector> mv;
        List<MoveVector> mv2;

        // The fall has two stages. The first moves the head and torso at rate 7 and the limbs at
        // 12, and the second moves every part at 10 to its final angle.
        mv = new ArrayList<MoveVector>();
        animacion.lista_move_vectors.add(mv);

        mv2 = new ArrayList<MoveVector>();
        animacion.lista_move_vectors.add(mv2);

        float fps = 7f;
        float fps2 = 12f;

        //CAIDA 1
        game.utilidades.setMoveVector(PivotHumanoide.ID_VECTOR_BASE, 170, 1, fps * 0.7f,0.55f * pivot_tamano,1, 0.06f * pivot_tamano, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_CABEZA, 168, 2, fps, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_CUERPO_INF, 170, 2, fps, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_CUERPO_SUP, 170, 2, fps, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_D, 40, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_D, 320, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_D, 50, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_D, 40, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_D, 40, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_I, 10, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_I, 320, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_I, 50, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_I, 60, 2, fps2, mv);
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_I, 60, 2, fps2, mv);

        //CAIDA 2
        float fps1 = 10f;
        // Every call in this stage passes 1 or -1 where most first-stage calls pass 2. vector_base
        // ends at 174.3, which PivotHumanoide.reset turns back to 90.
        game.utilidades.setMoveVector(PivotHumanoide.ID_VECTOR_BASE, 174.3f, 1, fps1,mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_CABEZA, 140, -1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_CUERPO_INF, 180, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_CUERPO_SUP, 180, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_D, 0, -1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_D, 0, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_D, 90, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_D, 0, -1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_D, 10, -1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_MUSLO_I, 30, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIERNA_I, 330, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_PIE_I, 60, 1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_ANT_BRAZO_I, 0, -1, fps1, mv2);
        game.utilidades.setMoveVector(PivotHumanoide.ID_BRAZO_I, 0, -1, fps1, mv2);


        // The cast needs the pivot to be a SoldadoPivot, and any other pivot reaching the end of
        // this animation would throw ClassCastException. This handler starts no further animation,
        // so removing pivot.soldado is the last step of a death.
        animacion.eventFin = new PivotDinamico.Ievent() {
            @Override
            public void event(PivotDinamico p_pivot) {
                SoldadoPivot pivot = (SoldadoPivot) p_pivot;
                // ETIQUETA_BUENO selects the _a soldier list, and every other value selects the _e
                // list.
                if(pivot.etiqueta == PivotDinamico.ETIQUETA_BUENO) {
                    Juego.getMe().canvas_objectos_soldados_a.remove(pivot.soldado);
                }else{
                    Juego.getMe().canvas_objectos_soldados_e.remove(pivot.soldado);
                }
            }
        };

        return animacion;
    }

}
