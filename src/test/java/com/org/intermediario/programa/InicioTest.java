/*
 * Checks startup in two cases. With the test reader listening, the output must name antenna 1, a
 * successful status and the inventory start. With nothing listening on the port, the program must
 * print the connection failure and its thread must end within ten seconds.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import java.net.InetAddress;
import java.net.ServerSocket;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

class InicioTest {

	@Test
	void conectaAlLectorEIniciaElInventarioHastaQueDeadSeaTrue() throws Exception {
		try (LectorDePrueba lector = new LectorDePrueba()) {
			// The constructor already waited for the inventory start to be printed, so the output
			// can be read at once.
			String salida = LectorDePrueba.salida();
			assertTrue(salida.contains("antena 1"), salida);
			assertTrue(salida.contains("Status: Function Succeeded"), salida);
			assertTrue(salida.contains("simple inventory started"), salida);
		}
	}

	@Test
	void sinLectorImprimeElFalloYTermina() throws Exception {
		int puerto;
		// The socket is bound to a free port and closed straight away, which leaves a port where a
		// connection is refused.
		try (ServerSocket cerrado = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
			puerto = cerrado.getLocalPort();
		}
		// There is no LectorDePrueba here, so PORT is set and restored by hand. restaurar runs
		// before the asserts, so PARAMETRO gets its value back even when an assert fails.
		LectorDePrueba.fijar("PORT", Integer.toString(puerto));
		Thread programa = LectorDePrueba.iniciarPrograma();
		programa.join(10000);
		LectorDePrueba.restaurar();
		assertFalse(programa.isAlive());
		assertTrue(LectorDePrueba.salida().contains("Status: Connection Failed Vendor Message: Connection refused"));
	}
}
