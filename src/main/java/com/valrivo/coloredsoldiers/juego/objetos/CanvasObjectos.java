/*
 * Base for drawable items: draw and touch do nothing unless a subclass overrides them.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

public class CanvasObjectos{

    public void draw(Canvas canvas) {
    }

    public void touch(View v, MotionEvent event)
    {
    }
}
