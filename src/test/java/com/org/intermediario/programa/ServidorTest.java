/*
 * Starts main.server on its own thread and connects to it on local port 5000. It checks the
 * greeting sent with writeUTF, and that of the values sent only the numbers above 800 are printed.
 * It also checks that the server thread ends once the client shuts its output.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.PrintWriter;
import java.net.Socket;
import java.util.List;

import static com.org.intermediario.programa.LectorDePrueba.salida;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

class ServidorTest {

	@Test
	void saludaEImprimeLosNumerosMayoresDe800HastaQueElClienteCierra() throws Exception {
		// Records the current output length so that only what the server prints afterwards is
		// examined. This call also loads LectorDePrueba, whose static block starts capturing
		// System.out before the server prints anything.
		int antes = salida().length();
		Thread servidor = new Thread(main::server);
		servidor.start();
		Socket cliente = null;
		// Retries for up to 100 × 100 ms, about 10 s, while the server is not yet listening.
		for (int i = 0; i < 100 && cliente == null; i++) {
			try {
				cliente = new Socket("localhost", 5000);
			} catch (IOException e) {
				Thread.sleep(100);
			}
		}
		try (Socket conectado = cliente) {
			assertEquals("Conexi\ufffdn exitosa...n envia un mensaje :D", new DataInputStream(conectado.getInputStream()).readUTF());
			PrintWriter escritor = new PrintWriter(conectado.getOutputStream());
			// 900 from "temp 900" and 900.5 are printed. 700 and 800 are not, because the bound is
			// strictly above 800, and "hola" prints nothing.
			escritor.print("temp 900\n700\n800\n850\nhola\n900.5\n");
			escritor.flush();
			// Half-closing ends the server's input stream while the socket stays open, and the
			// join allows the server thread 10 s to finish.
			conectado.shutdownOutput();
			servidor.join(10000);
		}
		assertFalse(servidor.isAlive());
		String impreso = salida().substring(antes);
		List<String> lineas = List.of(impreso.split("\n"));
		// Everything printed after antes is split on \n and the first three lines are left out.
		// The remaining lines must be exactly the three numbers, in the order they were sent.
		assertEquals(List.of("900", "850", "900.5"), lineas.subList(3, lineas.size()));
	}
}
