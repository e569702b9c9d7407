/*
 * Wraps one color int as an entry in IAClasico's per-level soldier list.
 */
package com.valrivo.coloredsoldiers.IA;

class ListaSoldados {

    int color;
}
