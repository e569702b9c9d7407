/*
 * Returns a random soldier color, chosen uniformly from the colors passed to the constructor.
 */
package com.valrivo.coloredsoldiers.IA;

import java.util.ArrayList;

public class IAAleatorio extends IA {
    private ArrayList<ListaColores> lista_colores = new ArrayList<ListaColores>();


    /**
     * Duplicate colors get extra entries, which raises their odds.
     */
    public IAAleatorio(int... colores) {
        for (int i = 0; i < colores.length; i++) {
            ListaColores listaColor = new ListaColores();
            listaColor.color = colores[i];
            lista_colores.add(listaColor);
        }
    }

    @Override
    public int generarSoldado() {
        // With 3 colors, Math.random() in [0,1) times 3 truncates to 0, 1 or 2.
        int index = (int) (Math.random() * lista_colores.size());
        return lista_colores.get(index).color;
    }
}
