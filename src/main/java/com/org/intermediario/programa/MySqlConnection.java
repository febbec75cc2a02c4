/*
 * Each instance reads url, user and password once from database.properties on the classpath, and
 * every getConnection opens a new JDBC connection from them. quietlyClose releases any
 * AutoCloseable, so each getConnection is paired with a quietlyClose in a finally block, as
 * LectorDePrueba does. A properties file that cannot be read makes the constructor throw
 * IllegalStateException.
 */
package com.org.intermediario.programa;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.util.Properties;

/**
 * Opens connections to the database named in database.properties (url, user, password). Each
 * DAO call takes its own connection and hands it back to quietlyClose.
 */
public class MySqlConnection {

	private static final String PROPIEDADES = "/database.properties";

	private final Properties propiedades = new Properties();

	public MySqlConnection() {
		// The leading slash makes the resource name absolute, so the file is looked up at the
		// classpath root and not beside this package.
		try (InputStream entrada = MySqlConnection.class.getResourceAsStream(PROPIEDADES)) {
			propiedades.load(entrada);
		} catch (IOException e) {
			throw new IllegalStateException("No se pudo leer " + PROPIEDADES, e);
		}
	}

	/**
	 * Throws IllegalStateException when the database cannot be reached, since the DAOs only
	 * catch SQLException around the statements themselves.
	 */
	public Connection getConnection() {
		try {
			// A key that is missing from the file gives null from getProperty, and that null is
			// passed on as is.
			return DriverManager.getConnection(propiedades.getProperty("url"),
					propiedades.getProperty("user"), propiedades.getProperty("password"));
		} catch (SQLException e) {
			throw new IllegalStateException("No se pudo conectar a la base de datos", e);
		}
	}

	/**
	 * Closes a statement or a connection, printing rather than throwing any error.
	 */
	public void quietlyClose(AutoCloseable recurso) {
		try {
			// A null recurso makes close throw NullPointerException, which this catch also prints.
			recurso.close();
		} catch (Exception e) {
			e.printStackTrace(System.out);
		}
	}
}
