/*
 * Tests notes against one in-memory database seeded with three notes for two users. Each test
 * opens Notas panels and reaches inside them by component position: the tab pane at 0, the toolbar
 * at 1, and the text area inside each tab's scroll pane. The tests share that database and run in
 * no fixed order. Each one therefore works with its own user or reads only what the other tests
 * leave unchanged.
 */
package org.welnedex.senu;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.sql.SQLException;
import java.util.Arrays;

import javax.swing.JButton;
import javax.swing.JScrollPane;
import javax.swing.JTabbedPane;
import javax.swing.JTextArea;
import javax.swing.JToolBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.welnedex.senu.base.DBSenu;

public class NotasTest {

	@BeforeClass
	public static void crearBase() throws Exception {
		// Replacing the shared db first points every Notas and NotaConfig at this memory database;
		// the first nuevaNota opens it and creates the tables.
		Constantes.db = new DBSenu("jdbc:h2:mem:notas");
		Constantes.db.nuevaNota("Compras", "ana", "pan", 1, 2, null, 0, "1", "");
		Constantes.db.nuevaNota("Caja", "ana", "", 3, 4, null, 0, "1", "");
		Constantes.db.nuevaNota("Compras", "luis", "", 5, 6, null, 0, "1", "");
	}

	private static Notas abrir(String usuario, boolean editarNotas) {
		Notas notas = new Notas(editarNotas);
		notas.setUsuario(usuario);
		return notas;
	}

	private static JTabbedPane pestanas(Notas notas) {
		return (JTabbedPane) notas.getComponent(0);
	}

	private static JTextArea texto(Notas notas) {
		NotaConfig nota = (NotaConfig) pestanas(notas).getComponentAt(0);
		return (JTextArea) ((JScrollPane) nota.getComponent(0)).getViewport().getView();
	}

	@Test
	public void muestraSoloLasNotasDelUsuario() {
		JTabbedPane luis = pestanas(abrir("luis", true));
		assertEquals(1, luis.getTabCount());
		assertEquals("Compras", luis.getTitleAt(0));
		assertEquals(2, pestanas(abrir("ana", true)).getTabCount());
	}

	@Test(expected = SQLException.class)
	public void rechazaUnTituloRepetido() throws Exception {
		// Ana already has Caja from setup, so this insert fails, while Compras exists for both ana
		// and luis.
		Constantes.db.nuevaNota("Caja", "ana", "", 0, 0, null, 0, "1", "");
	}

	@Test
	public void unaNotaEliminadaNoVuelve() throws Exception {
		Constantes.db.nuevaNota("Borrar", "eva", "", 0, 0, null, 0, "1", "");
		Constantes.db.eliminarNota("Borrar", "eva");
		Notas notas = abrir("eva", true);
		assertEquals(0, pestanas(notas).getTabCount());
		// Sin pestañas, "Eliminar Nota" no hace nada.
		((JButton) ((JToolBar) notas.getComponent(1)).getComponent(1)).doClick(0);
	}

	@Test
	public void guardaElTextoEditado() throws Exception {
		// setText fires NotaConfig's document listener, which saves at once. The checks below
		// confirm that both colours and the four stored values stay as seeded.
		texto(abrir("luis", true)).setText("llamar al banco");
		Object[] guardada = Constantes.db.getNotas("luis").get(0);
		assertEquals("llamar al banco", guardada[2]);
		assertArrayEquals(new Object[] { 5, 6, null, 0, "1", "" },
				Arrays.copyOfRange(guardada, 3, 9));
		assertEquals("llamar al banco", texto(abrir("luis", true)).getText());
	}

	@Test
	public void sinPermisoNoHayBarraNiEdicion() {
		Notas notas = abrir("ana", false);
		assertFalse(notas.getComponent(1).isVisible());
		assertFalse(texto(notas).isEditable());
	}
}
