/*
 * Picks a random background and matching top image for a match, and starts the background music.
 */
package com.valrivo.coloredsoldiers.juego.objetos;

import com.valrivo.coloredsoldiers.Game;
import com.valrivo.coloredsoldiers.R;

public class Mundo {
	
	
	//Obtenemos un fondo aleatorio para el juego
	public int[] generalMundoAleatorio() {

		int[] mundos = {R.drawable.juego_fondo1, R.drawable.juego_fondo2, R.drawable.juego_fondo3, R.drawable.juego_fondo4};
		// Entries match mundos by index; the second background has 0 in place of a top image.
		int[] mundos_sup = {R.drawable.juego_fondo1_sup, 0, R.drawable.juego_fondo3_sup, R.drawable.juego_fondo4_sup};
		
		// Math.random() is in [0,1), so id runs from 0 to 3; for example 0.8 times 4 gives 3.
		int id = (int) (Math.random() * mundos.length);
		
		Game.getMe().master_sound.playMusic(R.raw.fondo1);
		
		return new int[]{mundos[id], mundos_sup[id]};
		
		
		
	}
	
	





}
