/*
 * Checks that two cards, each read on two antennas, get tbl_readusuario rows with their flags set.
 * Those flags must stay set at eight seconds and be cleared within roughly the next ten.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import java.util.List;

import static com.org.intermediario.programa.LectorDePrueba.TARJETAS;
import static com.org.intermediario.programa.LectorDePrueba.esperar;
import static com.org.intermediario.programa.LectorDePrueba.filas;
import static org.junit.jupiter.api.Assertions.assertEquals;

class ConfirmacionTest {

	@Test
	void lasTarjetasQueSalenDeSusDosAntenasSeConfirmanPasados10Segundos() throws Exception {
		try (LectorDePrueba lector = new LectorDePrueba()) {
			lector.enviar("E100 1 -40", "E100 4 -40", "E300 3 -42", "E300 2 -42");
			esperar(() -> filas("SELECT * FROM tbl_read").size() == 2);
			// The columns are tag, antenna, activo, activoweb and devolucion. E100 on antenna 1
			// has activo and activoweb set, and E300 on antenna 3 has devolucion set.
			assertEquals(List.of("E100 1 1 1 0", "E300 3 0 0 1"), filas(TARJETAS));
			// The flags must still be set eight seconds in. esperar then allows up to ten more
			// seconds, so the clearing is expected between about 8 and 18 seconds after the reads.
			Thread.sleep(8000);
			assertEquals(List.of("E100 1 1 1 0", "E300 3 0 0 1"), filas(TARJETAS));
			esperar(() -> filas(TARJETAS).equals(List.of("E100 1 1 0 0", "E300 3 0 0 0")));
		}
	}
}
