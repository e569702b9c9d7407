/*
 * Base soldier generator with public per-color and total counters, all starting at zero.
 */
package com.valrivo.coloredsoldiers.IA;

public class IA {

    public int rojo_cantidad = 0;
    public int verde_cantidad = 0;
    public int azul_cantidad = 0;
    public int magenda_cantidad = 0;
    public int cyan_cantidad = 0;
    public int amarillo_cantidad = 0;
    public int cantidad_soldados = 0;

    /**
     * Subclasses override this; the base version always returns 0.
     */
    public int generarSoldado(){

        return 0;
    }
}
