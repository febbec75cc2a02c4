/*
 * Checks two DAO rules directly against the database. The first is how TblParameterDAO treats a
 * missing key, a value that is not a number, and a boolean written in capitals. The second is
 * which tbl_read rows updateTblRead links to a user id.
 */
package com.org.intermediario.programa;

import org.junit.jupiter.api.Test;

import java.sql.Timestamp;
import java.util.List;

import static com.org.intermediario.programa.LectorDePrueba.filas;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

class ReglasDaoTest {

	@Test
	void losParametrosFaltantesNoNumericosYBooleanos() {
		TblParameterDAO dao = new TblParameterDAO();
		try {
			// A missing key gives null; the int read of it fails, while the boolean read falls
			// back to false.
			assertNull(dao.getValor("NO_EXISTE"));
			assertThrows(NumberFormatException.class, () -> dao.getIntValor("NO_EXISTE"));
			assertFalse(dao.getBooleanValor("NO_EXISTE"));
			// fijar saves the old values, and the finally restores them even when an assert fails,
			// so later tests see RELOAD_TIME and DEAD unchanged.
			LectorDePrueba.fijar("RELOAD_TIME", "mil");
			assertThrows(NumberFormatException.class, () -> dao.getIntValor("RELOAD_TIME"));
			LectorDePrueba.fijar("DEAD", "TRUE");
			// TRUE in capitals still reads as true, so the boolean check ignores case.
			assertTrue(dao.getBooleanValor("DEAD"));
		} finally {
			LectorDePrueba.restaurar();
		}
	}

	@Test
	void updateTblReadSoloEnlazaLasLecturasSinUsuarioDeLaAntena1EnLos10SegundosPrevios() throws Exception {
		// Only tbl_read is cleared, so the ordered list below holds just the five rows saved here.
		LectorDePrueba.ejecutar("DELETE FROM tbl_read");
		TblReadDAO dao = new TblReadDAO();
		// A user id of 0 marks a read that no user has yet; ASIGNADA is saved with 7 so it starts
		// out already linked.
		dao.saveTblRead("DENTRO", 1, Timestamp.valueOf("2026-01-01 12:00:00"), "-50", 0);
		dao.saveTblRead("ANTES", 1, Timestamp.valueOf("2026-01-01 11:59:59"), "-50", 0);
		dao.saveTblRead("DESPUES", 1, Timestamp.valueOf("2026-01-01 12:00:11"), "-50", 0);
		dao.saveTblRead("ANTENA3", 3, Timestamp.valueOf("2026-01-01 12:00:05"), "-50", 0);
		dao.saveTblRead("ASIGNADA", 1, Timestamp.valueOf("2026-01-01 12:00:05"), "-50", 7);
		// With 12:00:10 as the end time, DENTRO at 12:00:00, exactly 10 s earlier, gets 5. ANTES
		// at 11:59:59 and DESPUES at 12:00:11 fall outside the window and keep 0. ANTENA3 is on
		// antenna 3 and keeps 0, and ASIGNADA keeps its 7.
		assertTrue(dao.updateTblRead(5, "2026-01-01 12:00:10"));
		assertEquals(List.of("ANTENA3 0", "ANTES 0", "ASIGNADA 7", "DENTRO 5", "DESPUES 0"),
				filas("SELECT tbl_read_tagid, tbl_readusuario_id_readusuario FROM tbl_read ORDER BY tbl_read_tagid"));
	}
}
