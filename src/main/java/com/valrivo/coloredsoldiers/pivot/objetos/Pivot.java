/*
 * Models a jointed figure made of line and circle segments anchored at the pivot point (x, y).
 * agregarVector registers a segment in both lists and sets up its fill and border paints and its
 * radii. actualizarVectores then solves every segment's endpoints in insertion order, chaining
 * each dependent segment from an endpoint of its parent. orderZIndex reorders only the drawing
 * list, and draw paints segments in that order. The bounding getters read the stored endpoints, so
 * they reflect the most recent actualizarVectores call.
 */
package com.valrivo.coloredsoldiers.pivot.objetos;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Pivot{
    // Datos del Pivot
    public float x = 0;
    public float y = 0;
    /**
     * Set to -1 to mirror the figure horizontally when endpoints are solved; the vertical
     * components stay unchanged.
     */
    public int orientacion = 1; // Si va para izquierda va -1
    /**
     * Endpoints are solved by walking this list in insertion order, so a segment that depends on
     * another must be added after it; otherwise it reads the endpoints its parent had on the
     * previous solve.
     */
    public List<PivotVector> vectores = new ArrayList<>();
    /**
     * Holds the same segments as vectores, but orderZIndex may reorder it; only painting uses this
     * order, so sorting never changes the solving order.
     */
    public List<PivotVector> vectores_draw = new ArrayList<>();

    public Pivot(){}

    /**
     * Uses a grey border 5 units wider than the segment.
     */
    public void agregarVector(PivotVector vector, int color){
        this.agregarVector(vector, color, Color.parseColor("#AAAAAA"), 5);
    }

    public void agregarVector(PivotVector vector, int color, int borde_color, float borde_grosor){
        vectores.add(vector);
        vectores_draw.add(vector);
        // Saved so PivotDinamico.resetTamano can undo size animations.
        vector.tamano_original = vector.tamano;
        vector.paint.setStyle(Paint.Style.FILL);
        vector.paint.setAntiAlias(true);
        vector.paint.setColor(color);
        vector.paint.setStrokeWidth(vector.grosor);
        // With a zero or negative border width, the border paint is made transparent, so the
        // border strokes drawn in draw leave no visible mark.
        if (borde_grosor > 0){
            vector.borde_paint.setStyle(Paint.Style.FILL);
            vector.borde_paint.setAntiAlias(true);
            vector.borde_paint.setColor(borde_color);
            vector.borde_paint.setStrokeWidth(vector.grosor + borde_grosor);
        }else{
            vector.borde_paint.setColor(Color.TRANSPARENT);
        }

        if (vector.tipo == PivotVector.TIPO_CIRCULO || vector.tipo == PivotVector.TIPO_CIRCULO2){
            // Radii are half the sizes: tamano 20 and borde_grosor 5 give radio 10 and borde_radio
            // 12.5, so the border shows 2.5 units past the fill on each side.
            vector.borde_radio = (vector.tamano + borde_grosor)/2;
            vector.radio = vector.tamano/2;
            // TIPO_CIRCULO2 is an outlined ring instead of a filled disc.
            if (vector.tipo == PivotVector.TIPO_CIRCULO2){
                // A ring uses half the stroke width, so its outline stays as thick as half the
                // line width.
                vector.paint.setStrokeWidth(vector.grosor/2);
                vector.paint.setStyle(Paint.Style.STROKE);
                if (borde_grosor > 0) {
                    vector.borde_paint.setStrokeWidth((vector.grosor + borde_grosor) / 2);
                    vector.borde_paint.setStyle(Paint.Style.STROKE);
                }
            }
        }else if (vector.tipo == PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR || vector.tipo == PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR){
            // End caps match the line's width: grosor 8 and borde_grosor 5 give extremo_radio 4
            // and extremo_borde_radio 6.5, the same as half of the border line's width of 13.
            vector.extremo_radio = vector.grosor/2;
            vector.extremo_borde_radio = vector.extremo_radio + borde_grosor/2;
        }
    }

    public void actualizarVectores(){
        this.actualizarVectores(false);
    }
    public void actualizarVectores(boolean angulo_dibujo){
        for (int i = 0; i < vectores.size(); i++){
            PivotVector vector = vectores.get(i);
            float angulo = vector.angulo;
            // angulo_dibujo replaces angulo only when the flag is set and the value is positive,
            // so 0 means "use angulo".
            if (angulo_dibujo && vector.angulo_dibujo > 0){
                angulo = vector.angulo_dibujo;
            }
            if (vector.vector_dependencia == null){
                vector.x1 = this.x;
                vector.y1 = this.y;
            }else{
                // Extremo 1 anchors this segment at its parent's start point; any other value
                // anchors it at the parent's end point.
                if (vector.vector_dependencia_extremo == 1){
                    vector.x1 = vector.vector_dependencia.x1;
                    vector.y1 = vector.vector_dependencia.y1;
                }else{
                    vector.x1 = vector.vector_dependencia.x2;
                    vector.y1 = vector.vector_dependencia.y2;
                }

            }
            float grado_orientacion = angulo;
            if (this.orientacion == -1){
                // This equals 540 - angulo, and cos(540 - a) = -cos(a), so only the horizontal
                // direction flips: angle 0 then points left instead of right.
                grado_orientacion = angulo - (angulo - 270)*2;
            }
            // The constant is pi/180 and converts degrees to radians.
            vector.x2 = (float)(vector.x1 + vector.tamano * Math.cos(grado_orientacion * 0.017453292519943295));
            // Y is subtracted because screen y grows downward, so angle 90 points up.
            vector.y2 = (float)(vector.y1 - vector.tamano * Math.sin(angulo * 0.017453292519943295));
            if (vector.tipo == PivotVector.TIPO_CIRCULO || vector.tipo == PivotVector.TIPO_CIRCULO2) {
                // Moves radio along the segment from its start; since radio is tamano/2, the
                // circle's centre is the segment's midpoint.
                vector.xc = vector.x1 - (vector.x1 - vector.x2) * vector.radio / vector.tamano;
                vector.yc = vector.y1 - (vector.y1 - vector.y2) * vector.radio / vector.tamano;
            }
        }
    }

    public void orderZIndex(){
        // Collections.sort is stable, so segments with equal z_index keep their insertion order
        // and later segments are painted on top.
        Collections.sort(vectores_draw, new Comparator<PivotVector>() {
            @Override
            public int compare(PivotVector p1, PivotVector p2) {
                return Integer.valueOf(p1.z_index).compareTo(p2.z_index);
            }
        });
    }

    public float getLeft(){
        // Begins from the first segment, so an empty list throws IndexOutOfBoundsException; each
        // endpoint is widened by the full grosor.
        float left = vectores.get(0).x1;
        for (int i = 0; i < vectores.size(); i++){
            PivotVector vector = vectores.get(i);
            if (vector.x1 - vector.grosor < left){
                left = vector.x1 - vector.grosor;
            }
            if (vector.x2 - vector.grosor < left){
                left = vector.x2 - vector.grosor;
            }
        }
        return left;
    }

    public float getTop(){
        float top = vectores.get(0).y1;
        for (int i = 0; i < vectores.size(); i++){
            PivotVector vector = vectores.get(i);
            if (vector.y1 - vector.grosor < top){
                top = vector.y1 - vector.grosor;
            }
            if (vector.y2 - vector.grosor < top){
                top = vector.y2 - vector.grosor;
            }
        }
        return top;
    }

    public float getRight(){
        // Starts at 0 rather than from a segment, so the result is never below 0; getBottom works
        // the same way.
        float right = 0;
        for (int i = 0; i < vectores.size(); i++){
            PivotVector vector = vectores.get(i);
            if (vector.x1 + vector.grosor > right){
                right = vector.x1 + vector.grosor;
            }
            if (vector.x2 + vector.grosor > right){
                right = vector.x2 + vector.grosor;
            }
        }
        return right;
    }

    public float getBottom(){
        float bottom = 0;
        for (int i = 0; i < vectores.size(); i++){
            PivotVector vector = vectores.get(i);
            if (vector.y1 + vector.grosor > bottom){
                bottom = vector.y1 + vector.grosor;
            }
            if (vector.y2 + vector.grosor > bottom){
                bottom = vector.y2 + vector.grosor;
            }
        }
        return bottom;
    }

    public void draw(Canvas canvas){

        for (int i = 0; i < vectores_draw.size(); i++){
            PivotVector vector = vectores_draw.get(i);
            // TIPO_INVICIBLE is not painted but its endpoints are still solved.
            if (vector.tipo == PivotVector.TIPO_INVICIBLE){
                continue;
            }
            if (vector.tipo == PivotVector.TIPO_CIRCULO || vector.tipo == PivotVector.TIPO_CIRCULO2){ //Circulo
                // The wider border circle is painted first so the fill circle covers its middle
                // and only a rim remains.
                canvas.drawCircle(vector.xc, vector.yc, vector.borde_radio, vector.borde_paint);
                canvas.drawCircle(vector.xc, vector.yc, vector.radio, vector.paint);
            }else{
                canvas.drawLine(vector.x1, vector.y1, vector.x2, vector.y2, vector.borde_paint);
                if (vector.tipo == PivotVector.TIPO_LINEA_EXTREMO_CIRCULAR || vector.tipo == PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR){
                    canvas.drawCircle(vector.x2, vector.y2, vector.extremo_borde_radio, vector.borde_paint);
                    canvas.drawCircle(vector.x2, vector.y2, vector.extremo_radio, vector.paint);
                    if (vector.tipo == PivotVector.TIPO_LINEA_EXTREMOS_CIRCULAR){ //Si es doble
                        canvas.drawCircle(vector.x1, vector.y1, vector.extremo_borde_radio, vector.borde_paint);
                        canvas.drawCircle(vector.x1, vector.y1, vector.extremo_radio, vector.paint);
                    }
                }
                // The fill line is painted last, over the border line and the end caps, so the
                // caps' borders do not cut across the line.
                canvas.drawLine(vector.x1, vector.y1, vector.x2, vector.y2, vector.paint);
            }
        }
    }
}
