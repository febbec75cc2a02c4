/*
 * Reads and updates string values in the PARAMETRO table keyed by CVE_PARAMETRO, plus typed
 * readers that parse the string. Each call opens its own connection from a MySqlConnection held
 * for the DAO's life, and closes statement and connection in finally. SQL errors are printed to
 * standard output rather than thrown.
 */
package com.org.intermediario.programa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class TblParameterDAO {

	private MySqlConnection connection;
	
	private static final String SELECT_PARAMETER_VALUE = "SELECT VALOR FROM PARAMETRO WHERE CVE_PARAMETRO = ?";
	private static final String UPDATE_PARAMETER_VALUE = "UPDATE PARAMETRO SET VALOR = ? WHERE CVE_PARAMETRO = ?";
	
	public TblParameterDAO() {
		this.connection = new MySqlConnection();
	}
	
	/**
	 * Returns the VALOR of the first matching row, or null when no row matches or the query fails.
	 */
	public String getValor(String key){
		Connection connection = this.connection.getConnection();
		PreparedStatement statement = null;
		String toReturn = null;
		try {
			statement = connection.prepareStatement(SELECT_PARAMETER_VALUE);
			statement.setString(1, key);
			ResultSet rs = statement.executeQuery();
			if (rs.next()) {
				toReturn = rs.getString(1);
			}
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		} finally {
			if (statement != null) {
				this.connection.quietlyClose(statement);
			}
			this.connection.quietlyClose(connection);
		}
		return toReturn;
	}
	
	/**
	 * Returns true once the update executes, even when no row has the key; false only on
	 * SQLException.
	 */
	public boolean updateValor(String key, String value){
		Connection connection = this.connection.getConnection();
		PreparedStatement statement = null;
		try {
			statement = connection.prepareStatement(UPDATE_PARAMETER_VALUE);
			statement.setString(1, value);
			statement.setString(2, key);
			statement.execute();
			return true;
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		} finally {
			if (statement != null) {
				this.connection.quietlyClose(statement);
			}
			this.connection.quietlyClose(connection);
		}
		return false;
	}
	
	/**
	 * A missing key gives null, and parsing null, non-numeric text or a number outside the short
	 * range such as 40000 throws NumberFormatException.
	 */
	public short getShortValor(String key){
		return Short.valueOf(this.getValor(key));
	}
	
	/**
	 * Same parsing rules as getShortValor, with the int range.
	 */
	public int getIntValor(String key){
		return Integer.valueOf(this.getValor(key));
	}
	
	/**
	 * True only for the text true in any letter case; a missing key or any other text gives false.
	 */
	public boolean getBooleanValor(String key){
		return Boolean.TRUE.toString().equalsIgnoreCase(this.getValor(key));
	}
}
