/*
 * Holds one shot's speed, horizontal position, height and two radii.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

class Disparo {

    float velocidad = 10f;
    float distancia = 0f;
    float altura = 0f;
    float radio = 1f;
    float radio_border = 1f;

}
