/*
 * Sends reads around a return card, E300 on antenna 3. It checks that all three stored tag reads
 * carry the id of the single tbl_readusuario row, and that this row is flagged only as a return.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import java.util.List;

import static com.org.intermediario.programa.LectorDePrueba.LECTURAS;
import static com.org.intermediario.programa.LectorDePrueba.TARJETAS;
import static com.org.intermediario.programa.LectorDePrueba.esperar;
import static com.org.intermediario.programa.LectorDePrueba.filas;
import static org.junit.jupiter.api.Assertions.assertEquals;

class DevolucionTest {

	@Test
	void laTarjetaDeDevolucionSeLlevaLasLecturasDeLasAntenas3Y2() throws Exception {
		try (LectorDePrueba lector = new LectorDePrueba()) {
			lector.enviar("G004 3 -51", "E300 3 -42", "G005 4 -43", "G005 2 -43");
			esperar(() -> filas(LECTURAS).size() == 3);
			// get(0) relies on the card making exactly one row, which the TARJETAS assert below
			// confirms.
			String id = filas("SELECT id_readusuario FROM tbl_readusuario").get(0);
			// G004 was read before E300 and is still linked to E300's id.
			assertEquals(List.of("G004 3 " + id, "G005 2 " + id, "G005 3 " + id), filas(LECTURAS));
			assertEquals(List.of("E300 3 0 0 1"), filas(TARJETAS));
		}
	}
}
