/*
 * Stores RFID tag reads in tbl_read and assigns pending reads to a user id. The two update methods
 * claim rows whose user id is still 0 and whose timestamp lies in the ten seconds up to a given
 * time, one for antenna 1 and one for antenna 3. TblReadExist checks whether a tag is already
 * linked to a user and antenna. Each method opens its own connection, closes statement and
 * connection in finally, and on SQLException prints the error and returns false.
 */
package com.org.intermediario.programa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;

public class TblReadDAO {

	private MySqlConnection connection;

	private static final String INSER_TBL_READ = "INSERT INTO tbl_read(tbl_read_tagid, tbl_read_antena, tbl_read_timestamp, tbl_read_rssi,tbl_readusuario_id_readusuario) VALUES (?,?,?,?,?)";
	/**
	 * BETWEEN includes both ends, so for a time of 12:00:10 the window covers reads from 12:00:00
	 * to 12:00:10. Only rows still at user id 0 are touched, so rows already assigned are not
	 * reassigned.
	 */
	private static final String TBL_READ_UPDATE ="UPDATE tbl_read set tbl_readusuario_id_readusuario=?  where tbl_read_timestamp Between DATE_SUB(?,INTERVAL 10 second) and ? and tbl_readusuario_id_readusuario=0 and tbl_read_antena=1";
	private static final String TBL_READ_UPDATE_DEVOLUCION ="UPDATE tbl_read set tbl_readusuario_id_readusuario=?  where tbl_read_timestamp Between DATE_SUB(?,INTERVAL 10 second) and ? and tbl_readusuario_id_readusuario=0 and tbl_read_antena=3";
	/**
	 * LIKE lets the caller pass wildcards such as %; without one it matches the tag text exactly.
	 */
	private static final String TBL_READ_EXIST="SELECT tbl_read_tagid from tbl_read  where tbl_read_tagid like ? and tbl_readusuario_id_readusuario=? and tbl_read_antena=? ";
	public TblReadDAO() {
		this.connection = new MySqlConnection();
	}

	/**
	 * Returns true once the insert executes and false on SQLException; rssi is stored as text.
	 */
	public boolean saveTblRead(String tagid, int anntena, Timestamp timestamp,
			String rssi, int idreadusuario) {
		Connection connection = this.connection.getConnection();
		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(INSER_TBL_READ);
			statement.setString(1, tagid);
			statement.setInt(2, anntena);
			statement.setTimestamp(3, timestamp);
			statement.setString(4, rssi);
			statement.setInt(5, idreadusuario);
			statement.execute();

		} catch (SQLException e) {
			e.printStackTrace(System.out);
			return false;

		} finally {
			if (statement != null) {
				this.connection.quietlyClose(statement);
			}
			this.connection.quietlyClose(connection);
		}

		return true;
	}




	/**
	 * fecha is bound twice, as the DATE_SUB base and as the window end, so it must be text the
	 * database reads as a datetime. True means the statement ran, even if no row changed.
	 */
	public boolean updateTblRead(int id,String fecha) {
		Connection connection = this.connection.getConnection();
		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(TBL_READ_UPDATE);
			statement.setInt(1, id);
			statement.setString(2, fecha);
			statement.setString(3, fecha);
			statement.execute();

		} catch (SQLException e) {
			e.printStackTrace(System.out);
			return false;

		} finally {
			if (statement != null) {
				this.connection.quietlyClose(statement);
			}
			this.connection.quietlyClose(connection);
		}

		return true;
	}



	/**
	 * Same as updateTblRead, but it claims antenna 3 rows.
	 */
	public boolean updateTblReadDevolucion(int id,String fecha) {
		Connection connection = this.connection.getConnection();
		PreparedStatement statement = null;

		try {
			statement = connection.prepareStatement(TBL_READ_UPDATE_DEVOLUCION);
			statement.setInt(1, id);
			statement.setString(2, fecha);
			statement.setString(3, fecha);
			statement.execute();

		} catch (SQLException e) {
			e.printStackTrace(System.out);
			return false;

		} finally {
			if (statement != null) {
				this.connection.quietlyClose(statement);
			}
			this.connection.quietlyClose(connection);
		}

		return true;
	}
	
	/**
	 * True when at least one row matches. The return inside try still runs the finally block, so
	 * statement and connection are closed on every path.
	 */
	public boolean TblReadExist(String tagkey,int usuario,int antena) {
		Connection connection = this.connection.getConnection();
		PreparedStatement statement = null;

		boolean respuesta = false;
		try {
			statement = connection.prepareStatement(TBL_READ_EXIST);
			statement.setString(1, tagkey);
			statement.setInt(2, usuario);
			statement.setInt(3, antena);
			ResultSet resultado = statement.executeQuery();
			if (resultado.next()) {
				respuesta = true;
			}
			return respuesta;
	        
		} catch (SQLException e) {
			e.printStackTrace(System.out);
			return false;
      
		} finally {
			if (statement != null) {
				this.connection.quietlyClose(statement);
			}
			this.connection.quietlyClose(connection);
		}

	}
}
