/*
 * Builds PivotVector and MoveVector objects by copying arguments into their public fields. The
 * shorter setVector overloads pass defaults of 2 for vector_dependencia_extremo and 10 for
 * z_index. Two setMoveVector overloads append the new object to the given list. The void overload
 * refills an existing MoveVector and touches no list.
 */
package com.valrivo.coloredsoldiers.utilidades;

import com.valrivo.coloredsoldiers.pivot.objetos.MoveVector;
import com.valrivo.coloredsoldiers.pivot.objetos.PivotVector;

import java.util.List;

public class Utilidades {
	public PivotVector setVector(int tipo, float tamano ,float angulo, float grosor, PivotVector vector_dependencia){
		return this.setVector( tipo,  tamano , angulo,  grosor,  vector_dependencia, 2, 10);
	}
	public PivotVector setVector(int tipo, float tamano ,float angulo, float grosor, PivotVector vector_dependencia, int vector_dependencia_extemo){
		return this.setVector( tipo,  tamano , angulo,  grosor,  vector_dependencia, vector_dependencia_extemo, 10);
	}
	public PivotVector setVector(int tipo, float tamano ,float angulo, float grosor, PivotVector vector_dependencia, int vector_dependencia_extemo, int z_index){
		PivotVector vector = new PivotVector();
		vector.tipo = tipo;
		vector.tamano = tamano;
		vector.angulo = angulo;
		vector.grosor = grosor;
		vector.vector_dependencia = vector_dependencia;
		vector.vector_dependencia_extremo = vector_dependencia_extemo;
		vector.z_index = z_index;
		return vector;
	}
	/**
	 * The object is already in the list when the size fields are set, but the list holds the same
	 * reference, so it sees those values.
	 */
	public MoveVector setMoveVector( int vector_id, float angulo, int move_type, float fps, float tamano, int tamano_move_type, float tamano_fps, List<MoveVector> lista_move_vector){
		MoveVector move_vector = this.setMoveVector( vector_id,  angulo, move_type, fps, lista_move_vector);
		move_vector.tamano = tamano;
		move_vector.tamano_fps = tamano_fps;
		move_vector.tamano_move_type = tamano_move_type;
		return move_vector;
	}
	public MoveVector setMoveVector(int id_vector, float angulo, int move_type, float fps, List<MoveVector> lista_move_vector){
		MoveVector move_vector = new MoveVector();
		move_vector.vector_id = id_vector;
		move_vector.angulo = angulo;
		move_vector.fps = fps;
		move_vector.move_type = move_type;
		// The list must be non-null; the object stored is the one returned.
		lista_move_vector.add(move_vector);
		return move_vector;
	}
	/**
	 * Only the four fields below change; any tamano fields keep their earlier values.
	 */
	public void setMoveVector(int id_vector, float angulo, int move_type, float fps, MoveVector move_vector){
		move_vector.vector_id = id_vector;
		move_vector.angulo = angulo;
		move_vector.fps = fps;
		move_vector.move_type = move_type;
	}
}
