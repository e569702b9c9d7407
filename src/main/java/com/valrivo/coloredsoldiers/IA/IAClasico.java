/*
 * Builds a fixed, per-level sequence of soldier colors and hands it out one color per call. The
 * constructor runs a switch on the level that assigns six inherited count fields as literals and
 * appends that level's colors through addSoldado. It then stores the finished list's size in the
 * inherited cantidad_soldados. generarSoldado walks the list with the cursor actual, returning 0
 * once the list is used up. Nothing is random, so a given level always yields the same colors in
 * the same order.
 */
package com.valrivo.coloredsoldiers.IA;

import android.graphics.Color;

import java.util.ArrayList;

/**
 * An instance is tied to one level for its whole life, because the level is read only in the
 * constructor; playing another level needs a new instance, since nothing here resets actual or
 * rebuilds the list.
 */
public class IAClasico extends IA {

    /**
     * Index of the next entry generarSoldado will read. It starts at 0 and grows by one on every
     * call, including calls made after the list is used up, so it can become larger than the list
     * size.
     */
    int actual = 0;
    /**
     * Colors in delivery order, one ListaSoldados per soldier, filled by addSoldado during
     * construction. The list is public and mutable: entries added later are still served by
     * generarSoldado, but they are not counted in cantidad_soldados, which is read once in the
     * constructor.
     */
    public ArrayList<ListaSoldados> lista_soldados = new ArrayList<>();

    /**
     * lvl selects one case of generarLista. A value outside 1 to 50 matches no case, which leaves
     * the list empty, sets cantidad_soldados to 0 and leaves the six count fields unassigned by
     * this class.
     */
    public IAClasico(int lvl){

        generarLista(lvl);
        // Must run after generarLista, because the size is only final once every addSoldado call
        // has appended its colors; this stores 10 for level 1, 12 for level 3 and 18 for level 9.
        cantidad_soldados = lista_soldados.size();
    }

    /**
     * Returns the color at the cursor and then advances it. For level 1, calls one to ten return
     * MAGENTA, CYAN, YELLOW, MAGENTA, MAGENTA, CYAN, YELLOW, YELLOW, CYAN, CYAN, and every call
     * from the eleventh on returns 0.
     */
    @Override
    public int generarSoldado() {
        // Fallback for an exhausted or empty list. 0 differs from every Color constant placed in
        // the lists, since all of those have full alpha.
        int color = 0;
        // The bounds check keeps get from throwing once all entries have been served, and it also
        // covers the empty list left by an unmatched level.
        if(actual < lista_soldados.size()) {
            color = lista_soldados.get(actual).color;
        }
        // Incremented whatever the branch did, so actual counts calls rather than delivered
        // soldiers. Every later call still lands past the end and returns 0.
        actual ++;

        return color;
    }

    /**
     * Each case first sets all six count fields to fixed literals and then appends the level's
     * colors in order. The counts are not computed from the list, so editing one does not change
     * the other. There are cases for 1 to 50 only and no default branch.
     */
    private void generarLista(int lvl){

        switch (lvl){
            // Levels 1 to 3 use only MAGENTA, CYAN and YELLOW in their lists, with the red, green
            // and blue counts at 0 and the other three at 3.
            case 1:
                rojo_cantidad = 0;
                verde_cantidad = 0;
                azul_cantidad = 0;
                magenda_cantidad = 3;
                cyan_cantidad = 3;
                amarillo_cantidad = 3;

                // Two five-color calls give 10 soldiers. Calls append back to back, so the second
                // call's colors are delivered after the first's, starting with the sixth soldier.
                addSoldado(Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.YELLOW, Color.CYAN, Color.CYAN);
                break;

            case 2:

                rojo_cantidad = 0;
                verde_cantidad = 0;
                azul_cantidad = 0;
                magenda_cantidad = 3;
                cyan_cantidad = 3;
                amarillo_cantidad = 3;

                // Level 2 also has 10 soldiers, but YELLOW appears only twice while CYAN and
                // MAGENTA appear four times each.
                addSoldado(Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.CYAN, Color.CYAN);
                addSoldado(Color.YELLOW, Color.MAGENTA, Color.MAGENTA, Color.CYAN, Color.MAGENTA);
                break;

            // Level 3 adds a third call with two colors, for 5 + 5 + 2 = 12 soldiers. Calls need
            // not all have the same length.
            case 3:
                rojo_cantidad = 0;
                verde_cantidad = 0;
                azul_cantidad = 0;
                magenda_cantidad = 3;
                cyan_cantidad = 3;
                amarillo_cantidad = 3;

                addSoldado(Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.YELLOW);
                addSoldado(Color.CYAN, Color.MAGENTA);
                break;

            // Levels 4 to 6 use the RED, GREEN and BLUE set instead. Those counts are 3 and the
            // magenta, cyan and yellow counts are 0.
            case 4:
                rojo_cantidad = 3;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 0;
                cyan_cantidad = 0;
                amarillo_cantidad = 0;

                // Same shape as level 1, with MAGENTA, CYAN and YELLOW replaced by RED, BLUE and
                // GREEN, for 10 soldiers.
                addSoldado(Color.RED, Color.BLUE, Color.GREEN, Color.RED, Color.RED);
                addSoldado(Color.BLUE, Color.GREEN, Color.GREEN, Color.BLUE, Color.BLUE);
                break;
            case 5:
                rojo_cantidad = 3;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 0;
                cyan_cantidad = 0;
                amarillo_cantidad = 0;

                addSoldado(Color.GREEN, Color.BLUE, Color.RED, Color.BLUE, Color.BLUE);
                addSoldado(Color.GREEN, Color.RED, Color.RED, Color.BLUE, Color.RED);
                break;
            // Level 6 switches to two six-color calls, giving 12 soldiers instead of the 10 of
            // levels 4 and 5.
            case 6:
                rojo_cantidad = 3;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 0;
                cyan_cantidad = 0;
                amarillo_cantidad = 0;

                addSoldado(Color.GREEN, Color.RED, Color.BLUE, Color.GREEN, Color.RED, Color.BLUE);
                addSoldado(Color.GREEN, Color.BLUE, Color.RED, Color.GREEN, Color.BLUE, Color.RED);
                break;
            // Levels 7 and 8 set all six counts to 3 and mix both color sets, with one six-color
            // call per set. Level 7 appends the MAGENTA, CYAN, YELLOW call first, and level 8
            // appends the BLUE, GREEN, RED call first.
            case 7:
                rojo_cantidad = 3;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 3;
                cyan_cantidad = 3;
                amarillo_cantidad = 3;

                addSoldado(Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.YELLOW);
                addSoldado(Color.GREEN, Color.BLUE, Color.RED, Color.GREEN, Color.BLUE, Color.RED);
                break;
            case 8:
                rojo_cantidad = 3;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 3;
                cyan_cantidad = 3;
                amarillo_cantidad = 3;

                addSoldado(Color.BLUE, Color.GREEN, Color.RED, Color.BLUE, Color.GREEN, Color.RED);
                addSoldado(Color.CYAN, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.YELLOW);
                break;
            // From level 9 on, each level appends three six-color calls, for 18 soldiers. Here the
            // 1st soldier is RED, the 7th GREEN, the 13th YELLOW and the 18th BLUE.
            case 9:
                rojo_cantidad = 3;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 3;
                cyan_cantidad = 3;
                amarillo_cantidad = 3;

                addSoldado(Color.RED, Color.YELLOW, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.RED, Color.BLUE);
                addSoldado(Color.YELLOW, Color.GREEN, Color.RED, Color.CYAN, Color.GREEN, Color.BLUE);
                break;
            // Level 10 lowers every count to 2. Levels 11 to 16 then each set exactly one count to
            // 0, in the order red, green, blue, magenta, cyan, yellow.
            case 10:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;


                addSoldado(Color.GREEN, Color.RED, Color.YELLOW, Color.BLUE, Color.GREEN, Color.CYAN);
                addSoldado(Color.RED, Color.BLUE, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.YELLOW, Color.RED, Color.CYAN, Color.MAGENTA, Color.BLUE);
                break;

            // Only rojo_cantidad is 0 here, yet the lists still contain RED, because the counts
            // and the lists are set independently.
            case 11:
                rojo_cantidad = 0;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.CYAN, Color.GREEN, Color.GREEN, Color.MAGENTA, Color.BLUE, Color.CYAN);
                addSoldado(Color.GREEN, Color.CYAN, Color.CYAN, Color.YELLOW, Color.MAGENTA, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.YELLOW, Color.RED);
                break;

            // Green's turn at 0 in the sequence that began at level 11.
            case 12:
                rojo_cantidad = 2;
                verde_cantidad = 0;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.RED, Color.RED, Color.BLUE, Color.MAGENTA, Color.CYAN);
                addSoldado(Color.RED, Color.MAGENTA, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.GREEN);
                break;

            // Blue's turn at 0.
            case 13:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.GREEN, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.RED, Color.YELLOW);
                addSoldado(Color.GREEN, Color.YELLOW, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.YELLOW, Color.YELLOW, Color.RED, Color.CYAN, Color.MAGENTA, Color.BLUE);
                break;
            // Magenta's turn at 0.
            case 14:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 0;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.BLUE, Color.BLUE, Color.CYAN, Color.YELLOW, Color.RED, Color.YELLOW);
                addSoldado(Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE, Color.RED);
                addSoldado(Color.GREEN, Color.GREEN, Color.YELLOW, Color.BLUE, Color.RED, Color.MAGENTA);
                break;
            // Cyan's turn at 0.
            case 15:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 0;
                amarillo_cantidad = 2;

                addSoldado(Color.GREEN, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.RED, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED, Color.MAGENTA);
                addSoldado(Color.BLUE, Color.RED, Color.RED, Color.GREEN, Color.BLUE, Color.CYAN);
                break;
            // Yellow's turn at 0, which closes the sequence that began at level 11.
            case 16:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 0;

                addSoldado(Color.MAGENTA, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.CYAN, Color.YELLOW, Color.GREEN, Color.RED);
                addSoldado(Color.CYAN, Color.BLUE, Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW);
                break;
            // Levels 17 to 29 all keep every count at 2 and differ only in their three color lists
            // of six colors each.
            case 17:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.GREEN, Color.GREEN, Color.BLUE, Color.CYAN, Color.BLUE);
                addSoldado(Color.YELLOW, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.YELLOW, Color.YELLOW);
                break;
            case 18:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                // A call may repeat a color several times; this level alone delivers YELLOW seven
                // times across its 18 soldiers.
                addSoldado(Color.RED, Color.RED, Color.YELLOW, Color.CYAN, Color.YELLOW, Color.CYAN);
                addSoldado(Color.BLUE, Color.CYAN, Color.CYAN, Color.YELLOW, Color.CYAN, Color.YELLOW);
                addSoldado(Color.RED, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.YELLOW, Color.YELLOW);
                break;
            case 19:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.GREEN, Color.YELLOW, Color.MAGENTA, Color.YELLOW, Color.RED);
                addSoldado(Color.GREEN, Color.YELLOW, Color.YELLOW, Color.MAGENTA, Color.CYAN, Color.CYAN);
                addSoldado(Color.YELLOW, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.CYAN, Color.MAGENTA);
                break;
            case 20:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.BLUE, Color.CYAN, Color.CYAN, Color.RED, Color.MAGENTA, Color.RED);
                addSoldado(Color.CYAN, Color.BLUE, Color.CYAN, Color.RED, Color.GREEN, Color.GREEN);
                addSoldado(Color.BLUE, Color.GREEN, Color.CYAN, Color.RED, Color.GREEN, Color.RED);
                break;
            case 21:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.RED, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA, Color.RED);
                addSoldado(Color.GREEN, Color.GREEN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.GREEN);
                addSoldado(Color.RED, Color.GREEN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.BLUE);
                break;
            case 22:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.CYAN, Color.CYAN, Color.BLUE, Color.RED, Color.GREEN, Color.YELLOW);
                addSoldado(Color.CYAN, Color.GREEN, Color.CYAN, Color.RED, Color.BLUE, Color.RED);
                addSoldado(Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.BLUE, Color.BLUE);
                break;
            case 23:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.BLUE, Color.CYAN, Color.GREEN, Color.MAGENTA, Color.RED, Color.YELLOW);
                addSoldado(Color.GREEN, Color.YELLOW, Color.RED, Color.CYAN, Color.GREEN, Color.YELLOW);
                addSoldado(Color.BLUE, Color.MAGENTA, Color.RED, Color.CYAN, Color.BLUE, Color.MAGENTA);
                break;
            case 24:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.BLUE, Color.CYAN, Color.MAGENTA, Color.GREEN, Color.CYAN, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.RED, Color.YELLOW, Color.RED, Color.GREEN);
                addSoldado(Color.CYAN, Color.GREEN, Color.BLUE, Color.RED, Color.YELLOW, Color.MAGENTA);
                break;
            case 25:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.RED, Color.YELLOW, Color.CYAN, Color.YELLOW, Color.GREEN, Color.BLUE);
                addSoldado(Color.CYAN, Color.MAGENTA, Color.RED, Color.BLUE, Color.MAGENTA, Color.CYAN);
                addSoldado(Color.BLUE, Color.GREEN, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA);
                break;
            case 26:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.CYAN, Color.BLUE);
                addSoldado(Color.YELLOW, Color.GREEN, Color.MAGENTA, Color.RED, Color.BLUE, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.CYAN);
                break;
            case 27:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.RED, Color.YELLOW, Color.GREEN, Color.CYAN, Color.BLUE, Color.YELLOW);
                addSoldado(Color.CYAN, Color.GREEN, Color.RED, Color.BLUE, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.RED, Color.CYAN, Color.GREEN, Color.YELLOW, Color.RED, Color.GREEN);
                break;
            case 28:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.CYAN, Color.GREEN, Color.RED, Color.GREEN, Color.MAGENTA, Color.RED);
                addSoldado(Color.CYAN, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.YELLOW);
                addSoldado(Color.RED, Color.MAGENTA, Color.BLUE, Color.CYAN, Color.GREEN, Color.BLUE);
                break;
            case 29:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 2;

                addSoldado(Color.RED, Color.MAGENTA, Color.YELLOW, Color.BLUE, Color.CYAN, Color.GREEN);
                addSoldado(Color.YELLOW, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED, Color.BLUE);
                addSoldado(Color.CYAN, Color.BLUE, Color.RED, Color.GREEN, Color.MAGENTA, Color.RED);
                break;
            // From level 30 on, each count ranges from 0 to 5, and their total is no longer fixed:
            // it is 8 for level 30, 8 for level 31 and 7 for level 32.
            case 30:
                rojo_cantidad = 0;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 1;

                addSoldado(Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA, Color.RED, Color.MAGENTA);
                addSoldado(Color.YELLOW, Color.RED, Color.CYAN, Color.YELLOW, Color.BLUE, Color.GREEN);
                addSoldado(Color.YELLOW, Color.GREEN, Color.BLUE, Color.MAGENTA, Color.GREEN, Color.BLUE);
                break;

            // Levels 31 to 35 append identical lists and differ only in their six counts, so
            // changing the colors for one of these levels means editing its own case; the other
            // four are separate copies.
            case 31:
                rojo_cantidad = 0;
                verde_cantidad = 0;
                azul_cantidad = 0;
                magenda_cantidad = 5;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW);
                addSoldado(Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.BLUE, Color.RED);
                break;

            case 32:
                rojo_cantidad = 2;
                verde_cantidad = 3;
                azul_cantidad = 1;
                magenda_cantidad = 1;
                cyan_cantidad = 0;
                amarillo_cantidad = 0;

                addSoldado(Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW);
                addSoldado(Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.BLUE, Color.RED);
                break;
            case 33:
                rojo_cantidad = 1;
                verde_cantidad = 1;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 2;
                amarillo_cantidad = 1;

                addSoldado(Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW);
                addSoldado(Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.BLUE, Color.RED);
                break;
            case 34:

                rojo_cantidad = 1;
                verde_cantidad = 1;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW);
                addSoldado(Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.BLUE, Color.RED);
                break;
            case 35:
                rojo_cantidad = 1;
                verde_cantidad = 2;
                azul_cantidad = 1;
                magenda_cantidad = 3;
                cyan_cantidad = 1;
                amarillo_cantidad = 0;

                addSoldado(Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW, Color.CYAN, Color.MAGENTA);
                addSoldado(Color.RED, Color.GREEN, Color.BLUE, Color.CYAN, Color.RED, Color.YELLOW);
                addSoldado(Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.CYAN, Color.BLUE, Color.RED);
                break;
            // Levels 36 to 40 likewise share one set of three lists and differ only in their
            // counts.
            case 36:
                rojo_cantidad = 0;
                verde_cantidad = 1;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.CYAN, Color.BLUE, Color.CYAN, Color.RED, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.RED, Color.CYAN, Color.BLUE);
                break;
            case 37:

                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 2;
                magenda_cantidad = 0;
                cyan_cantidad = 1;
                amarillo_cantidad = 1;

                addSoldado(Color.YELLOW, Color.CYAN, Color.BLUE, Color.CYAN, Color.RED, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.RED, Color.CYAN, Color.BLUE);
                break;

            case 38:
                rojo_cantidad = 1;
                verde_cantidad = 1;
                azul_cantidad = 1;
                magenda_cantidad = 1;
                cyan_cantidad = 1;
                amarillo_cantidad = 1;

                addSoldado(Color.YELLOW, Color.CYAN, Color.BLUE, Color.CYAN, Color.RED, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.RED, Color.CYAN, Color.BLUE);
                break;

            case 39:
                rojo_cantidad = 0;
                verde_cantidad = 2;
                azul_cantidad = 1;
                magenda_cantidad = 1;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.CYAN, Color.BLUE, Color.CYAN, Color.RED, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.RED, Color.CYAN, Color.BLUE);
                break;
            case 40:
                rojo_cantidad = 1;
                verde_cantidad = 1;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.CYAN, Color.BLUE, Color.CYAN, Color.RED, Color.MAGENTA);
                addSoldado(Color.CYAN, Color.YELLOW, Color.BLUE, Color.GREEN, Color.YELLOW, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.RED, Color.CYAN, Color.BLUE);
                break;

            // Levels 41 to 45 share one set of lists. Level 41 gives counts only to magenta, cyan
            // and yellow (3, 4, 3), and level 42 gives them only to red, green and blue (5, 3, 2).
            case 41:
                rojo_cantidad = 0;
                verde_cantidad = 0;
                azul_cantidad = 0;
                magenda_cantidad = 3;
                cyan_cantidad = 4;
                amarillo_cantidad = 3;

                addSoldado(Color.YELLOW, Color.RED, Color.BLUE, Color.CYAN, Color.YELLOW, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.RED);
                break;

            case 42:
                rojo_cantidad = 5;
                verde_cantidad = 3;
                azul_cantidad = 2;
                magenda_cantidad = 0;
                cyan_cantidad = 0;
                amarillo_cantidad = 0;

                addSoldado(Color.YELLOW, Color.RED, Color.BLUE, Color.CYAN, Color.YELLOW, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.RED);
                break;
            case 43:
                rojo_cantidad = 1;
                verde_cantidad = 1;
                azul_cantidad = 1;
                magenda_cantidad = 1;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.YELLOW, Color.RED, Color.BLUE, Color.CYAN, Color.YELLOW, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.RED);
                break;

            case 44:
                rojo_cantidad = 2;
                verde_cantidad = 2;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 0;

                addSoldado(Color.YELLOW, Color.RED, Color.BLUE, Color.CYAN, Color.YELLOW, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.RED);
                break;

            case 45:
                rojo_cantidad = 2;
                verde_cantidad = 1;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 1;

                addSoldado(Color.YELLOW, Color.RED, Color.BLUE, Color.CYAN, Color.YELLOW, Color.GREEN);
                addSoldado(Color.MAGENTA, Color.BLUE, Color.GREEN, Color.CYAN, Color.MAGENTA, Color.RED);
                addSoldado(Color.GREEN, Color.YELLOW, Color.BLUE, Color.MAGENTA, Color.YELLOW, Color.RED);
                break;
            // Levels 46 to 50 share one set of lists. Level 46 gives counts only to magenta, cyan
            // and yellow (3, 4, 4), and level 47 gives them only to red, green and blue (4, 3, 3).
            case 46:
                rojo_cantidad = 0;
                verde_cantidad = 0;
                azul_cantidad = 0;
                magenda_cantidad = 3;
                cyan_cantidad = 4;
                amarillo_cantidad = 4;

                addSoldado(Color.CYAN, Color.BLUE, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.RED, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW);
                break;

            case 47:
                rojo_cantidad = 4;
                verde_cantidad = 3;
                azul_cantidad = 3;
                magenda_cantidad = 0;
                cyan_cantidad = 0;
                amarillo_cantidad = 0;

                addSoldado(Color.CYAN, Color.BLUE, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.RED, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW);
                break;

            case 48:
                rojo_cantidad = 2;
                verde_cantidad = 1;
                azul_cantidad = 1;
                magenda_cantidad = 1;
                cyan_cantidad = 1;
                amarillo_cantidad = 2;

                addSoldado(Color.CYAN, Color.BLUE, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.RED, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW);
                break;

            case 49:
                rojo_cantidad = 1;
                verde_cantidad = 2;
                azul_cantidad = 0;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 0;

                addSoldado(Color.CYAN, Color.BLUE, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.RED, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW);
                break;
            // Last case, so any level above 50 falls through the switch without touching the list
            // or the counts.
            case 50:
                rojo_cantidad = 0;
                verde_cantidad = 1;
                azul_cantidad = 1;
                magenda_cantidad = 2;
                cyan_cantidad = 1;
                amarillo_cantidad = 1;

                addSoldado(Color.CYAN, Color.BLUE, Color.YELLOW, Color.RED, Color.BLUE, Color.MAGENTA);
                addSoldado(Color.GREEN, Color.CYAN, Color.MAGENTA, Color.BLUE, Color.GREEN, Color.YELLOW);
                addSoldado(Color.MAGENTA, Color.RED, Color.GREEN, Color.CYAN, Color.RED, Color.YELLOW);
                break;
        }

    }

    /**
     * Appends one new entry per argument, in argument order, to the end of lista_soldados. A call
     * with no arguments adds nothing. Repeated colors are kept as separate entries, which is how a
     * level delivers the same color several times.
     */
    private void addSoldado(int... color){
        for (int i = 0; i < color.length; i++) {
            // A fresh object is created for each color, so no two list entries share state.
            ListaSoldados s1 = new ListaSoldados();
            s1.color = color[i];
            lista_soldados.add(s1);
        }
    }

}
