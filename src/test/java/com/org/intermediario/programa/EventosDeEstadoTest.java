/*
 * Checks that an inventory stop event and a dropped reader connection are each printed and each
 * followed by a fresh inventory start. It also checks that tag reads are still saved after each of
 * them.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import static com.org.intermediario.programa.LectorDePrueba.esperar;
import static com.org.intermediario.programa.LectorDePrueba.filas;
import static com.org.intermediario.programa.LectorDePrueba.salida;

class EventosDeEstadoTest {

	private static int inicios() {
		// Counts the occurrences by splitting on the phrase. The -1 limit keeps trailing empty
		// pieces, so three occurrences give four pieces and a count of 3, even when the output
		// ends with the phrase.
		return salida().split("simple inventory started", -1).length - 1;
	}

	@Test
	void cadaEventoSeImprimeYElInventarioVuelveAEmpezarSinDejarDeLeer() throws Exception {
		try (LectorDePrueba lector = new LectorDePrueba()) {
			lector.enviar("INVENTORY_STOP_EVENT");
			// Two starts are expected: the one the LectorDePrueba constructor waited for, plus the
			// one after the stop event.
			esperar(() -> salida().contains("INVENTORY_STOP_EVENT") && inicios() == 2);
			lector.enviar("A001 1 -50");
			esperar(() -> filas("SELECT * FROM tbl_read").size() == 1);

			// desconectar closes the socket and accepts the program's next connection, after which
			// a third start is expected.
			lector.desconectar();
			esperar(() -> salida().contains("DISCONNECTION_EVENT") && inicios() == 3);
			lector.enviar("B002 1 -50");
			esperar(() -> filas("SELECT * FROM tbl_read").size() == 2);
		}
	}
}
