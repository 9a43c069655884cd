/*
 * Shows one user's notes as tabs in a tabbed pane, each tab a NotaConfig built from one row
 * returned by Constantes.db.getNotas. setUsuario loads or reloads the tabs, and the user name it
 * stores is also the owner used when notes are created or deleted. The toolbar under the tabs can
 * add a note through an input dialog, delete the selected note after a confirmation, and switch
 * every tab's configuration view on or off. Each tab's title is the note title, and deletion uses
 * that title with the user name to find the note in the database.
 */
package org.welnedex.senu;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

import javax.swing.BoxLayout;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.JToggleButton;
import javax.swing.JToolBar;
import javax.swing.SwingConstants;

import org.welnedex.senu.vista.FocusInterface;

public class Notas extends JPanel implements FocusInterface {

	/**
	 * Key presses are ignored by this panel.
	 */
	public void KeyPressed(int code, int modif) {
	}

	private String usuario;
	/**
	 * Set by the constructor; it is passed to every NotaConfig created here and decides whether
	 * the toolbar is shown.
	 */
	boolean editarNotas;

	public void setUsuario(String usuario) {
		this.usuario = usuario;
		// Old tabs are cleared first so that notes from the previous user never stay next to the
		// new user's notes.
		jTabbedPane1.removeAll();
		try {
			List<Object[]> notas = Constantes.db.getNotas(usuario);
			for (Object[] datos : notas) {
				// Column 0 of each row becomes the tab title, and each new tab starts with the
				// current state of the configuration toggle.
				jTabbedPane1.add(datos[0].toString(), new NotaConfig(datos,
						jToggleButton1.isSelected(), editarNotas));
			}
		} catch (Exception e) {
			// If loading fails part way, the tabs already added stay and no message is shown.
			e.printStackTrace();
		}
	}

	/** Creates new form Notas */
	public Notas(boolean editarNotas) {
		initComponents();
		this.editarNotas = editarNotas;
		// With editarNotas false the toolbar is hidden, so notes cannot be created, deleted or
		// configured from this panel.
		jToolBar1.setVisible(editarNotas);
		setPreferredSize(new Dimension(640, 480));
	}

	/**
	 * This method is called from within the constructor to initialize the form.
	 */
	// <editor-fold defaultstate="collapsed" desc="Generated Code">//GEN-BEGIN:initComponents
	private void initComponents() {

		jTabbedPane1 = new JTabbedPane();
		jToolBar1 = new JToolBar();
		jButton1 = new JButton();
		jButton2 = new JButton();
		jPanel1 = new JPanel();
		jToggleButton1 = new JToggleButton();

		// Vertical box layout puts the tabs above the toolbar.
		setLayout(new BoxLayout(this, BoxLayout.Y_AXIS));
		add(jTabbedPane1);

		jToolBar1.setFloatable(false);
		jToolBar1.setRollover(true);
		// The fixed maximum height keeps the toolbar thin, so in the box layout any extra vertical
		// space goes to the tabs.
		jToolBar1.setMaximumSize(new Dimension(2048, 31));

		jButton1.setIcon(new ImageIcon(getClass().getResource(
				"/org/welnedex/senu/iconos/accessories-text-editor.png"))); // NOI18N
		jButton1.setText("Nueva Nota");
		jButton1.setFocusable(false);
		jButton1.setHorizontalAlignment(SwingConstants.RIGHT);
		jButton1.setHorizontalTextPosition(SwingConstants.RIGHT);
		jButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton1ActionPerformed(evt);
			}
		});
		jToolBar1.add(jButton1);

		jButton2.setIcon(new ImageIcon(getClass().getResource(
				"/org/welnedex/senu/iconos/dialog-warning.png"))); // NOI18N
		jButton2.setText("Eliminar Nota");
		jButton2.setFocusable(false);
		jButton2.setHorizontalAlignment(SwingConstants.RIGHT);
		jButton2.setHorizontalTextPosition(SwingConstants.RIGHT);
		jButton2.setMaximumSize(new Dimension(100, 29));
		jButton2.setMinimumSize(new Dimension(100, 29));
		jButton2.setPreferredSize(new Dimension(100, 29));
		jButton2.setVerticalTextPosition(SwingConstants.BOTTOM);
		jButton2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jButton2ActionPerformed(evt);
			}
		});
		jToolBar1.add(jButton2);
		// The empty panel sits between the delete button and the toggle as a spacer.
		jToolBar1.add(jPanel1);

		jToggleButton1.setText("Configurar Nota");
		jToggleButton1.setFocusable(false);
		jToggleButton1.setHorizontalTextPosition(SwingConstants.CENTER);
		jToggleButton1.setMaximumSize(new Dimension(100, 29));
		jToggleButton1.setMinimumSize(new Dimension(100, 29));
		jToggleButton1.setPreferredSize(new Dimension(100, 29));
		jToggleButton1.setVerticalTextPosition(SwingConstants.BOTTOM);
		jToggleButton1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent evt) {
				jToggleButton1ActionPerformed(evt);
			}
		});
		jToolBar1.add(jToggleButton1);

		add(jToolBar1);
	}// </editor-fold>//GEN-END:initComponents

	private void jButton1ActionPerformed(ActionEvent evt)// GEN-FIRST:event_jButton1ActionPerformed
	{
		// Returns null when the dialog is cancelled; an empty title is not rejected here.
		String titulo = JOptionPane.showInputDialog("Titulo de la Nota?", "");
		if (titulo != null) {
			try {
				// The note is stored before its tab is added, so when storing throws, no tab
				// appears. Any exception is reported to the user as a duplicate title.
				Constantes.db.nuevaNota(titulo, usuario, "", new Color(230, 226, 28)
						.getRGB(), Color.black.getRGB(), null, 0, "1", "");
				// The tab's row is built here from the same values just stored, in the same order
				// as the arguments, instead of reading it back from the database.
				Object[] datos = new Object[] { titulo, usuario, "",
						new Color(230, 226, 28).getRGB(), Color.black.getRGB(), null, 0, "1",
						"" };
				jTabbedPane1.add(titulo, new NotaConfig(datos, jToggleButton1
						.isSelected(), editarNotas));
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						"Existe una nota con el mismo titulo");
			}
		}
	}// GEN-LAST:event_jButton1ActionPerformed

	private void jButton2ActionPerformed(ActionEvent evt)// GEN-FIRST:event_jButton2ActionPerformed
	{
		// -1 when there are no tabs, and then nothing happens.
		int idx = jTabbedPane1.getSelectedIndex();
		if (idx < 0)
			return;
		// The tab title is the note's title and, together with usuario, identifies the note to
		// delete.
		String titulo = jTabbedPane1.getTitleAt(idx);
		if (JOptionPane.showConfirmDialog(this, "Desea eliminar la nota: "
				+ titulo + "?", "Eliminar Nota", JOptionPane.YES_NO_OPTION) == JOptionPane.YES_OPTION) {
			try {
				Constantes.db.eliminarNota(titulo, usuario);
				// The tab is removed only after the database delete returned without an exception.
				jTabbedPane1.remove(idx);
			} catch (Exception e) {
				JOptionPane.showMessageDialog(this,
						"Error al eliminar nota");
			}
		}
	}// GEN-LAST:event_jButton2ActionPerformed

	private void jToggleButton1ActionPerformed(ActionEvent evt)// GEN-FIRST:event_jToggleButton1ActionPerformed
	{
		int size = jTabbedPane1.getComponentCount();
		boolean selected = jToggleButton1.isSelected();
		for (int i = 0; i < size; i++) {
			// The cast holds for the tabs this panel adds, which are all NotaConfig instances.
			NotaConfig nt = (NotaConfig) jTabbedPane1.getComponent(i);
			nt.setConfigVisible(selected);
		}
	}// GEN-LAST:event_jToggleButton1ActionPerformed

	// Variables declaration//GEN-BEGIN:variables
	private JButton jButton1;
	private JButton jButton2;
	private JPanel jPanel1;
	private JTabbedPane jTabbedPane1;
	private JToggleButton jToggleButton1;
	private JToolBar jToolBar1;

	// End of variables declaration//GEN-END:variables

	public Component[][] getFocus() {
		return null;
	}

}
