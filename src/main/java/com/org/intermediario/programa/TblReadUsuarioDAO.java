/*
 * Stores and queries RFID tag readings in the tbl_readusuario table through JDBC. Each method
 * takes a fresh connection from the MySqlConnection helper, runs one fixed SQL statement, and
 * hands the connection back to quietlyClose in a finally block. The insert stores a reading
 * together with three flag columns: activo, activoweb and devolucion. The reads look for rows
 * whose activo or devolucion flag is 1 and return the first row's id, tag id or timestamp, while
 * the updates clear activoweb or devolucion on one row by id. An SQLException is printed to
 * System.out and turned into false, 0 or "", so callers cannot tell an error apart from "no row".
 */
package com.org.intermediario.programa;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;

public class TblReadUsuarioDAO  {

    /**
     * The seven placeholders follow the column order listed here, and saveTblReadUsuario binds
     * them by position, so reordering columns means reordering the setter calls too.
     */
    private static final String INSER_TBL_READ ="INSERT INTO tbl_readusuario(tbl_readusuario_tagid, tbl_readusuario_antena, tbl_readusuario_timestamp, tbl_readusuario_rssi,tbl_readusuario_activo,tbl_readusuario_activoweb,tbl_readusuario_devolucion) VALUES (?,?,?,?,?,?,?)";

    /**
     * The tag id is bound as a LIKE pattern, so % or _ in the caller's string act as wildcards;
     * without them it matches the exact text. Only rows with activo=1 qualify.
     */
    private static final String SELECT_TBL_READ_TAGID="Select tbl_readusuario_activo,id_readusuario From tbl_readusuario where tbl_readusuario_activo=1 and tbl_readusuario_tagid like ?";
    
    /**
     * Clears activoweb on the single row with this primary key; an unknown id changes no rows
     * without raising an error.
     */
    private static final String TBL_READ_UPDATE= "UPDATE tbl_readusuario set tbl_readusuario_activoweb=0  where id_readusuario=?";
    private static final String TBL_READ_UPDATE_DEVOLUCION= "UPDATE tbl_readusuario set tbl_readusuario_devolucion=0  where id_readusuario=?";

    /**
     * Used only to test whether any active row exists; the selected column value is never read.
     */
    private static final String SELECT_TBL_READ="Select tbl_readusuario_activo From tbl_readusuario where tbl_readusuario_activo=1;";
    
    private static final String SELECT_TBL_READ_DEVOLUCION="Select tbl_readusuario_activo From tbl_readusuario where tbl_readusuario_devolucion=1;";
    /**
     * Shared by readTblUsuario and readTblUsuariotagid. With no ORDER BY, which active row comes
     * back first is up to the database.
     */
    private static final String SELECT_ACTIVO="Select tbl_readusuario_tagid,tbl_readusuario_activo,id_readusuario From tbl_readusuario where tbl_readusuario_activo=1";

    private static final String SELECT_ACTIVO_DEVOLUCION="Select tbl_readusuario_tagid From tbl_readusuario where tbl_readusuario_devolucion=1";

    private static final String SELECT_ID_DEVOLUCION="Select id_readusuario From tbl_readusuario where tbl_readusuario_devolucion=1";

    private static final String SELECT_ACTIVO_TIME="Select tbl_readusuario_timestamp From tbl_readusuario where tbl_readusuario_activo=1";

    private static final String SELECT_ACTIVO_DEVOLUCION_TIME="Select tbl_readusuario_timestamp From tbl_readusuario where tbl_readusuario_devolucion=1";

    /**
     * Matches the same rows as SELECT_ACTIVO but returns only the tag id column.
     */
    private static final String SELECT_READUSUARIO="Select tbl_readusuario_tagid From tbl_readusuario where tbl_readusuario_activo=1";

    /**
     * Each method gets a new connection from this helper per call and closes it before returning,
     * so no connection is held between calls.
     */
    private MySqlConnection connection = new MySqlConnection();
    
    /**
     * Returns true as soon as execute() finishes without an exception. The boolean that execute()
     * returns, which says whether a result set was produced, is ignored.
     */
    public boolean saveTblReadUsuario(String tagid, int anntena, Timestamp timestamp, String rssi, int activo,int activoweb, int devolucion) {
		Connection conexion=connection.getConnection();
		PreparedStatement sentencia = null;
		try {
			sentencia = conexion.prepareStatement(INSER_TBL_READ);
			sentencia.setString(1, tagid);
			sentencia.setInt(2, anntena);
			sentencia.setTimestamp(3, timestamp);
			sentencia.setString(4, rssi);
			sentencia.setInt(5, activo);
			sentencia.setInt(6, activoweb);
			sentencia.setInt(7, devolucion);
			sentencia.execute();  
			// The finally block still runs after this return, so the statement and the connection
			// are closed before true reaches the caller.
			return true;
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
			if(sentencia!= null )
				connection.quietlyClose(sentencia);
            connection.quietlyClose(conexion);
		}
		return false;
	}

	/**
	 * Returns the id_readusuario of the first active row whose tag id matches, or 0 when nothing
	 * matches or the query fails. For example, if active rows 5 and 9 both hold tag "A1", the
	 * result is whichever row the database returns first.
	 */
	public int readTblReadUsuario(String tagid) {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        int respuesta=0;

        try {
			sentencia=conexion.prepareStatement(SELECT_TBL_READ_TAGID);
            sentencia.setString(1,tagid);
            resultado=sentencia.executeQuery();
            // An if rather than a loop, so only the first row of the result is read.
            if(resultado.next()){
            	respuesta=resultado.getInt("id_readusuario");
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}

	/**
	 * Returns true when at least one row has activo=1, using the value of next() on the first row;
	 * it returns false on an error.
	 */
	public boolean readTblReadUsuarioActivo(){
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
        boolean respuesta=false;
        Statement sentencia=null;
         // Intento obtener los datos de la base de datos
        try {
        	sentencia = conexion.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        	resultado = sentencia.executeQuery(SELECT_TBL_READ);
            // next() returns true only when there is a row, so its result serves directly as the
            // answer.
            respuesta = resultado.next();
        } catch (SQLException e) {
			e.printStackTrace(System.out);
        }finally {
            // Cierro las conexiones
            connection.quietlyClose(conexion);
        }

        return respuesta;
	}

	/**
	 * Sets activoweb to 0 for the given id. The update count is not checked, so an id with no row
	 * still returns true.
	 */
	public boolean updateTblReadUsuario(int id) {	
		Connection conexion=connection.getConnection();
		PreparedStatement sentencia = null;
		try {
			sentencia = conexion.prepareStatement(TBL_READ_UPDATE);
			sentencia.setInt(1, id);
			sentencia.execute();  
			return true;
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
			if(sentencia!= null )
				connection.quietlyClose(sentencia);
            connection.quietlyClose(conexion);
		}
		return false;
	}
	/**
	 * Same as updateTblReadUsuario, but clears the devolucion flag, which removes the row from
	 * every devolucion=1 query below.
	 */
	public boolean updateTblReadUsuarioDevolucion(int id) {	
		Connection conexion=connection.getConnection();
		PreparedStatement sentencia = null;
		try {
			sentencia = conexion.prepareStatement(TBL_READ_UPDATE_DEVOLUCION);
			sentencia.setInt(1, id);
			sentencia.execute();  
			return true;
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
			if(sentencia!= null )
				connection.quietlyClose(sentencia);
            connection.quietlyClose(conexion);
		}
		return false;
	}

	/**
	 * Returns the id of the first active row, or 0 when there is none or on error.
	 */
	public int readTblUsuario() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        int respuesta=0;

        try {
			sentencia=conexion.prepareStatement(SELECT_ACTIVO);

            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getInt("id_readusuario");
            	
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Returns the id of the first row with devolucion=1, or 0 when there is none.
	 */
	public int readTblUsuarioDevolucion() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        int respuesta=0;

        try {
			sentencia=conexion.prepareStatement(SELECT_ID_DEVOLUCION);

            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getInt("id_readusuario");
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Returns the tag id of the first active row, or "" when there is none. This runs a separate
	 * query from readTblUsuario, so if the table changes between the two calls, the id and the tag
	 * may come from different rows.
	 */
	public String readTblUsuariotagid() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        String respuesta="";

        try {
			sentencia=conexion.prepareStatement(SELECT_ACTIVO);

            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getString("tbl_readusuario_tagid");
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Returns the tag id of the first row with devolucion=1, or "" when there is none.
	 */
	public String readTblUsuarioDevoluciontagid() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        String respuesta="";

        try {
			sentencia=conexion.prepareStatement(SELECT_ACTIVO_DEVOLUCION);

            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getString("tbl_readusuario_tagid");
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Reads the timestamp with getString, so callers receive the driver's text form of the value
	 * rather than a Timestamp. It returns "" when no active row exists.
	 */
	public String readTblUsuariotime() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        String respuesta="";

        try {
			sentencia=conexion.prepareStatement(SELECT_ACTIVO_TIME);
            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getString("tbl_readusuario_timestamp");
            }
		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Returns the timestamp text of the first row with devolucion=1, or "" when there is none or
	 * on error.
	 */
	public String readTblUsuariotimeDevolucion() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        String respuesta="";

        try {
			sentencia=conexion.prepareStatement(SELECT_ACTIVO_DEVOLUCION_TIME);

            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getString("tbl_readusuario_timestamp");
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Gives the same result as readTblUsuariotagid, but through SELECT_READUSUARIO, which fetches
	 * only the tag column.
	 */
	public String readTagid() {
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
		PreparedStatement sentencia = null;
        String respuesta="";

        try {
			sentencia=conexion.prepareStatement(SELECT_READUSUARIO);

            resultado=sentencia.executeQuery();
            if(resultado.next()){
            	respuesta=resultado.getString("tbl_readusuario_tagid");
            }

		} catch (SQLException e) {
			e.printStackTrace(System.out);
		}finally {
            connection.quietlyClose(conexion);
        }

		return respuesta;
	}
	/**
	 * Returns true when any row has devolucion=1. It is the devolucion counterpart of
	 * readTblReadUsuarioActivo and also returns false on error.
	 */
	public boolean readTblReadUsuarioActivoDevolucion(){
		ResultSet resultado=null;
		Connection conexion= connection.getConnection();
        boolean respuesta=false;
        Statement sentencia=null;
         // Intento obtener los datos de la base de datos
        try {
        	sentencia = conexion.createStatement(ResultSet.TYPE_FORWARD_ONLY, ResultSet.CONCUR_READ_ONLY);
        	resultado = sentencia.executeQuery(SELECT_TBL_READ_DEVOLUCION);
            respuesta = resultado.next();
        } catch (SQLException e) {
			e.printStackTrace(System.out);
        }finally {
            // Cierro las conexiones
            connection.quietlyClose(conexion);
        }

        return respuesta;
	}
}
