/*
 * Drives the whole program. The constructor clears tbl_read and tbl_readusuario, points PARAMETRO
 * at a loopback socket, runs main.main on its own thread, accepts its connection and waits for the
 * inventory start. After that, enviar writes reader lines and filas reads the tables back. All of
 * System.out is copied into a shared buffer that salida returns. fijar and restaurar keep earlier
 * PARAMETRO values in a static map shared by every instance and helper, so each fijar needs a
 * later restaurar.
 */
package com.org.intermediario.programa;

import java.io.ByteArrayOutputStream;
import java.io.OutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

/**
 * Stands in for the reader in the tests: a ServerSocket on this machine that PARAMETRO's HOST and
 * PORT point at, writing reader lines to the program, which runs as main starts it. Also reads
 * the program's output and the database back.
 */
class LectorDePrueba implements AutoCloseable {

	/**
	 * Written to PARAMETRO as RELOAD_TIME. The sleeps in the constructor and in close are
	 * multiples of it: 300 ms and 500 ms.
	 */
	static final String RELOAD_TIME = "100";

	/**
	 * Rows come out as "tag antenna id", sorted by tag and then antenna, so expected lists do not
	 * depend on the order of the reads.
	 */
	static final String LECTURAS = "SELECT tbl_read_tagid, tbl_read_antena, tbl_readusuario_id_readusuario FROM tbl_read ORDER BY tbl_read_tagid, tbl_read_antena";

	/**
	 * Rows come out as "tag antenna activo activoweb devolucion", in id order.
	 */
	static final String TARJETAS = "SELECT tbl_readusuario_tagid, tbl_readusuario_antena, tbl_readusuario_activo, tbl_readusuario_activoweb, tbl_readusuario_devolucion FROM tbl_readusuario ORDER BY id_readusuario";

	/**
	 * Holds everything printed since this class was loaded and is never cleared. Tests therefore
	 * count occurrences, or take a substring from a length they recorded earlier.
	 */
	private static final ByteArrayOutputStream salida = new ByteArrayOutputStream();

	static {
		PrintStream original = System.out;
		// Each byte goes both to the real console and to salida. Writes to salida are synchronized
		// because the program's threads print while the test thread reads it. Output printed
		// before this class is first used is not captured.
		System.setOut(new PrintStream(new OutputStream() {
			@Override
			public void write(int b) {
				original.write(b);
				synchronized (salida) {
					salida.write(b);
				}
			}
		}, true));
	}

	/**
	 * Static, so that fijar and restaurar work without an instance, as InicioTest and
	 * ReglasDaoTest use them.
	 */
	private static final TblParameterDAO parametros = new TblParameterDAO();
	/**
	 * Holds, for each key, the value it had before its first fijar since the last restaurar.
	 */
	private static final Map<String, String> anteriores = new HashMap<String, String>();
	private final ServerSocket servidor;
	private Socket lector;
	private PrintWriter escritor;
	private final Thread programa;

	/**
	 * Empties the reads, starts the program and waits until its inventory has started.
	 */
	LectorDePrueba() throws Exception {
		// Cleared before the program starts, so rows left by an earlier test never appear in
		// filas.
		ejecutar("DELETE FROM tbl_read");
		ejecutar("DELETE FROM tbl_readusuario");
		// Port 0 takes any free port. The 10 s timeout makes accept throw SocketTimeoutException,
		// rather than block forever, if the program never connects.
		servidor = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
		servidor.setSoTimeout(10000);
		// All four values are written before iniciarPrograma, so any PARAMETRO value the program
		// reads is already the one for this test.
		fijar("HOST", "localhost");
		fijar("PORT", Integer.toString(servidor.getLocalPort()));
		fijar("RELOAD_TIME", RELOAD_TIME);
		fijar("DEAD", "false");
		programa = iniciarPrograma();
		lector = servidor.accept();
		escritor = new PrintWriter(lector.getOutputStream(), true);
		esperar(() -> salida().contains("simple inventory started"));
		// Waits three reload periods, 300 ms, after the start message before the constructor
		// returns.
		Thread.sleep(3 * Integer.parseInt(RELOAD_TIME));
	}

	static Thread iniciarPrograma() {
		Thread programa = new Thread(() -> {
			try {
				// An exception from main is wrapped and ends only this thread. Tests see it as the
				// thread no longer being alive.
				main.main(new String[0]);
			} catch (Exception e) {
				throw new IllegalStateException(e);
			}
		});
		programa.start();
		return programa;
	}

	void enviar(String... lineas) {
		for (String linea : lineas) {
			// The writer flushes on every println, so each line reaches the socket at once. As
			// with any PrintWriter, a write error is recorded in the writer and not thrown.
			escritor.println(linea);
		}
	}

	/**
	 * The reader closes the connection, then takes the program's next one.
	 */
	void desconectar() throws Exception {
		lector.close();
		// Waits up to the 10 s socket timeout for the program to connect again, and throws if it
		// does not.
		lector = servidor.accept();
		escritor = new PrintWriter(lector.getOutputStream(), true);
	}

	/**
	 * Sets DEAD to true, checks that the program ends, lets the reader's event threads see DEAD
	 * too, and gives PARAMETRO back its values.
	 */
	@Override
	public void close() throws Exception {
		fijar("DEAD", "true");
		// If the thread is still alive after 10 s, the assert throws before the sockets close and
		// before restaurar runs.
		programa.join(10000);
		assertFalse(programa.isAlive(), "the program did not end with DEAD set to true");
		lector.close();
		servidor.close();
		// Waits 500 ms, five reload periods, before PARAMETRO is restored.
		Thread.sleep(5 * Integer.parseInt(RELOAD_TIME));
		restaurar();
	}

	/**
	 * Sets a PARAMETRO value, keeping the one it had for restaurar.
	 */
	static void fijar(String clave, String valor) {
		// putIfAbsent keeps the first saved value. For example, with RELOAD_TIME at 1000, fijar to
		// 100 and then to "mil" still restores 1000.
		anteriores.putIfAbsent(clave, parametros.getValor(clave));
		parametros.updateValor(clave, valor);
	}

	static void restaurar() {
		// Writes each saved key back with its old value, then empties the map so the next fijar
		// saves afresh.
		anteriores.forEach(parametros::updateValor);
		anteriores.clear();
	}

	static String salida() {
		synchronized (salida) {
			// toString decodes the captured bytes with the platform charset.
			return salida.toString();
		}
	}

	static void esperar(BooleanSupplier condicion) throws InterruptedException {
		// Makes at most 100 tries, 100 ms apart, about 10 s in all. The condition is checked once
		// more after the loop so the assert reports its final state.
		for (int i = 0; i < 100 && !condicion.getAsBoolean(); i++) {
			Thread.sleep(100);
		}
		assertTrue(condicion.getAsBoolean(), "waited 10 s in vain");
	}

	static void ejecutar(String sql) throws SQLException {
		// Opens its own connection and closes it in finally whether or not the statement fails. A
		// SQLException from execute reaches the caller.
		MySqlConnection conexion = new MySqlConnection();
		Connection c = conexion.getConnection();
		try (Statement sentencia = c.createStatement()) {
			sentencia.execute(sql);
		} finally {
			conexion.quietlyClose(c);
		}
	}

	/**
	 * Each row of the query as its columns joined by spaces.
	 */
	static List<String> filas(String sql) {
		MySqlConnection conexion = new MySqlConnection();
		Connection c = conexion.getConnection();
		List<String> filas = new ArrayList<String>();
		try (Statement sentencia = c.createStatement(); ResultSet resultado = sentencia.executeQuery(sql)) {
			while (resultado.next()) {
				List<String> columnas = new ArrayList<String>();
				for (int i = 1; i <= resultado.getMetaData().getColumnCount(); i++) {
					// getString gives null for SQL NULL, and String.join then writes it as the
					// text "null".
					columnas.add(resultado.getString(i));
				}
				filas.add(String.join(" ", columnas));
			}
		} catch (SQLException e) {
			// Wrapped in an unchecked exception, which lets filas be called inside esperar's
			// BooleanSupplier lambdas; ejecutar throws SQLException instead.
			throw new IllegalStateException(e);
		} finally {
			conexion.quietlyClose(c);
		}
		return filas;
	}
}
