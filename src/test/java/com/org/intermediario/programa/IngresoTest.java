/*
 * Checks that reads on antennas 1 and 4 around the entry card E100 are linked to E100's
 * tbl_readusuario row. A second entry card, E200, read while E100 is active, must neither make a
 * row nor stop later reads from being linked to E100.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import java.util.List;

import static com.org.intermediario.programa.LectorDePrueba.LECTURAS;
import static com.org.intermediario.programa.LectorDePrueba.TARJETAS;
import static com.org.intermediario.programa.LectorDePrueba.esperar;
import static com.org.intermediario.programa.LectorDePrueba.filas;
import static org.junit.jupiter.api.Assertions.assertEquals;

class IngresoTest {

	@Test
	void laTarjetaDeIngresoSeLlevaLasLecturasDeLasAntenas1Y4() throws Exception {
		try (LectorDePrueba lector = new LectorDePrueba()) {
			lector.enviar("A001 1 -50", "E100 1 -40");
			// Waits for the row first, since the id compared against below exists only once that
			// row is made.
			esperar(() -> filas("SELECT id_readusuario FROM tbl_readusuario").size() == 1);
			String id = filas("SELECT id_readusuario FROM tbl_readusuario").get(0);
			// A001 was read before E100, yet it is still expected to be linked to E100's id.
			esperar(() -> filas(LECTURAS).equals(List.of("A001 1 " + id)));

			// A second card while the first request is active saves nothing; C003 after it shows
			// that it was read.
			lector.enviar("B002 1 -45", "B002 4 -45", "E200 1 -41", "C003 1 -47");
			// The wait is for four rows; E200 itself never shows up in tbl_read or in TARJETAS.
			esperar(() -> filas(LECTURAS).size() == 4);
			assertEquals(List.of("A001 1 " + id, "B002 1 " + id, "B002 4 " + id, "C003 1 " + id), filas(LECTURAS));
			assertEquals(List.of("E100 1 1 1 0"), filas(TARJETAS));
		}
	}
}
