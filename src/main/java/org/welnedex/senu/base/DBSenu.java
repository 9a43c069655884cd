package org.welnedex.senu.base;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import org.h2.tools.RunScript;

/**
 * Base de datos H2 del programa. La conexión se abre en el primer uso, y entonces se crean las
 * tablas de senu.sql que falten.
 */
public class DBSenu {

	/** Cada nombre es una columna de la tabla usuario. */
	public enum Permiso {
		permisoFacturar, permisoAnular, permisoAbonar, permisoVerFacturas, permisoVerContabilidad,
		permisoEditarPrecios, permisoEditarEgresos, permisoEditarNotas, permisoEditarUsuarios,
		permisoEditarConfiguracionGrafica, permisoEditarConfiguracionImpr, permisoEditarClientes
	}

	private final String url;
	private Connection con;

	public DBSenu(String url) {
		this.url = url;
	}

	private PreparedStatement preparar(String sql, Object... valores)
			throws SQLException {
		if (con == null) {
			con = DriverManager.getConnection(url, "sa", "");
			RunScript.execute(con, new InputStreamReader(
					DBSenu.class.getResourceAsStream("senu.sql"), StandardCharsets.UTF_8));
		}
		PreparedStatement ps = con.prepareStatement(sql);
		for (int i = 0; i < valores.length; i++)
			ps.setObject(i + 1, valores[i]);
		return ps;
	}

	private boolean existe(String sql, Object... valores) throws SQLException {
		try (PreparedStatement ps = preparar(sql, valores); ResultSet rs = ps.executeQuery()) {
			return rs.next();
		}
	}

	private void ejecutar(String sql, Object... valores) throws SQLException {
		try (PreparedStatement ps = preparar(sql, valores)) {
			ps.executeUpdate();
		}
	}

	public boolean validarUsuario(String usuario, String clave) throws SQLException {
		return existe("SELECT * FROM usuario WHERE usuario = ? AND clave = ?", usuario, clave);
	}

	/** Falso para un usuario que no existe. */
	public boolean tienePermiso(String usuario, Permiso permiso) throws SQLException {
		return existe("SELECT * FROM usuario WHERE usuario = ? AND " + permiso.name(), usuario);
	}

	/**
	 * Cada fila: titulo, usuario, texto, fondo, color y los cuatro valores de nuevaNota.
	 */
	public List<Object[]> getNotas(String usuario) throws SQLException {
		List<Object[]> notas = new ArrayList<Object[]>();
		try (PreparedStatement ps = preparar("SELECT * FROM nota WHERE usuario = ? ORDER BY titulo",
				usuario); ResultSet rs = ps.executeQuery()) {
			while (rs.next()) {
				Object[] fila = new Object[9];
				for (int i = 0; i < fila.length; i++)
					fila[i] = rs.getObject(i + 1);
				notas.add(fila);
			}
		}
		return notas;
	}

	/** Falla si el usuario ya tiene una nota con ese titulo. */
	public void nuevaNota(String titulo, String usuario, String texto, int fondo, int color,
			Object valor1, Object valor2, Object valor3, Object valor4) throws SQLException {
		ejecutar("INSERT INTO nota VALUES (?, ?, ?, ?, ?, ?, ?, ?, ?)", titulo, usuario, texto,
				fondo, color, valor1, valor2, valor3, valor4);
	}

	public void actualizarNota(String titulo, String usuario, String texto, int fondo, int color)
			throws SQLException {
		ejecutar("UPDATE nota SET texto = ?, fondo = ?, color = ? WHERE titulo = ? AND usuario = ?",
				texto, fondo, color, titulo, usuario);
	}

	public void eliminarNota(String titulo, String usuario) throws SQLException {
		ejecutar("DELETE FROM nota WHERE titulo = ? AND usuario = ?", titulo, usuario);
	}
}
