/*
 * Holds a single mutable color value that starts at 0.
 */
package com.valrivo.coloredsoldiers.IA;

public class ListaColores {
    public int color = 0;
}
