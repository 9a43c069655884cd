/*
 * Tests login and permission loading against an in-memory database. The first validarUsuario call
 * creates it from the schema script, and one user with two permissions is inserted; the admin user
 * is expected to come from that script.
 */
package org.welnedex.senu;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;

import org.junit.BeforeClass;
import org.junit.Test;
import org.welnedex.senu.base.DBSenu;

public class SenuEscritorioTest {

	@BeforeClass
	public static void crearBase() throws Exception {
		Constantes.db = new DBSenu("jdbc:h2:mem:login");
		// Empty credentials only force the connection open, so senu.sql creates the tables before
		// the direct insert below.
		Constantes.db.validarUsuario("", "");
		// A second connection to the same mem URL sees that database because DBSenu keeps its own
		// connection open.
		try (Connection con = DriverManager.getConnection("jdbc:h2:mem:login", "sa", "");
				PreparedStatement ps = con.prepareStatement("INSERT INTO usuario (usuario, clave,"
						+ " permisoFacturar, permisoEditarNotas) VALUES (?, ?, ?, ?)")) {
			ps.setString(1, "vendedor");
			ps.setString(2, "1234");
			ps.setBoolean(3, true);
			ps.setBoolean(4, true);
			ps.executeUpdate();
		}
	}

	@Test
	public void validaUsuarioYClave() throws Exception {
		assertTrue(Constantes.db.validarUsuario("admin", "admin"));
		assertTrue(Constantes.db.validarUsuario("vendedor", "1234"));
		assertFalse(Constantes.db.validarUsuario("admin", "1234"));
		assertFalse(Constantes.db.validarUsuario("nadie", "admin"));
	}

	@Test
	public void cargaLosPermisosDelUsuario() {
		SenuEscritorio escritorio = new SenuEscritorio();
		escritorio.usuario = "vendedor";
		escritorio.updatePermisos();
		assertTrue(escritorio.permisoFacturar);
		assertTrue(escritorio.permisoEditarNotas);
		assertFalse(escritorio.permisoAnular);
		assertFalse(escritorio.permisoEditarConfiguracionGrafica);

		escritorio.usuario = "admin";
		escritorio.updatePermisos();
		assertTrue(escritorio.permisoAnular);
		assertTrue(escritorio.permisoEditarClientes);

		// An unknown user must clear the permissions left from admin, since tienePermiso is false
		// when no row matches.
		escritorio.usuario = "nadie";
		escritorio.updatePermisos();
		assertFalse(escritorio.permisoFacturar);
	}
}
