/*
 * Runs UserApp against the app registry. One test takes a single app through install, start,
 * auto-start, list, stop and uninstall, checking its state at each step. The other test checks
 * that naming an unknown app, or a file that does not exist, throws InvalidUsageException.
 */
package com.garnera.rfid.api3;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import java.nio.file.Files;
import java.nio.file.Path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class UserAppTest {

	@Test
	void instalaArrancaListaParaYDesinstala(@TempDir Path carpeta) throws Exception {
		// The app is known by its file name alone, so every later call passes "app.bin" and not
		// the full path.
		Path archivo = Files.writeString(carpeta.resolve("app.bin"), "app");
		UserApp userApp = new UserApp();
		userApp.install(archivo.toString());
		userApp.start("app.bin");
		assertTrue(userApp.getRunStatus("app.bin"));
		userApp.autoStart("app.bin", true);
		UserAppInfo[] lista = userApp.list();
		assertEquals(1, lista.length);
		assertEquals("app.bin", lista[0].getAppName());
		assertTrue(lista[0].getRunStatus() && lista[0].getAutoStart());
		userApp.stop("app.bin");
		assertFalse(userApp.getRunStatus("app.bin"));
		userApp.uninstall("app.bin");
		// With no apps installed, list gives null and not an empty array.
		assertNull(userApp.list());
	}

	@Test
	void unaLlamadaQueFallaLanzaLaExcepcionDelSdk(@TempDir Path carpeta) {
		UserApp userApp = new UserApp();
		// No app named "nunca" was ever installed, and falta.bin is never written into the
		// temporary folder, so both calls fail.
		assertThrows(InvalidUsageException.class, () -> userApp.start("nunca"));
		assertThrows(InvalidUsageException.class, () -> userApp.install(carpeta.resolve("falta.bin").toString()));
	}
}
