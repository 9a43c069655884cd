package org.welnedex.senu.vista;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.FlowLayout;
import java.awt.Image;
import java.awt.Window;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JMenuBar;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;
import javax.swing.Timer;
import javax.swing.UIManager;

/**
 * Panel base del escritorio: la imagen del programa, un reloj y la memoria en uso. Su
 * configuración se lee de ~/.titulo/config.properties al crearlo y se escribe al salir.
 */
public class Escritorio extends JPanel {

	/** Sus valores por defecto son los que el constructor usa cuando falta el archivo. */
	public static class Config {
		public boolean fullscreen;
		public boolean siempreVisible;
		public boolean showDateTime;
		public boolean showMem;
		/** Clase del look and feel; vacío deja el de Java. */
		public String laf;
	}

	public final Config config = new Config();
	private final String titulo;
	private final Image imagen;
	private final File archivoConfig;
	private final JLabel fechaHora = new JLabel();
	private final JLabel memoria = new JLabel();
	private JFrame frame;

	public Escritorio(String titulo, Image imagen) {
		super(new BorderLayout());
		this.titulo = titulo;
		this.imagen = imagen;
		archivoConfig = new File(System.getProperty("user.home"), "." + titulo.toLowerCase()
				+ File.separator + "config.properties");
		add(new JLabel(new ImageIcon(imagen)));
		JPanel estado = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		estado.add(memoria);
		estado.add(fechaHora);
		add(estado, BorderLayout.SOUTH);

		Properties p = new Properties();
		try (Reader r = new FileReader(archivoConfig)) {
			p.load(r);
		} catch (IOException e) {
			// Sin archivo quedan los valores por defecto.
		}
		config.fullscreen = Boolean.parseBoolean(p.getProperty("fullscreen", "false"));
		config.siempreVisible = Boolean.parseBoolean(p.getProperty("siempreVisible", "false"));
		config.showDateTime = Boolean.parseBoolean(p.getProperty("showDateTime", "true"));
		config.showMem = Boolean.parseBoolean(p.getProperty("showMem", "false"));
		config.laf = p.getProperty("laf", "");
	}

	void guardarConfig() throws IOException {
		Properties p = new Properties();
		p.setProperty("fullscreen", String.valueOf(config.fullscreen));
		p.setProperty("siempreVisible", String.valueOf(config.siempreVisible));
		p.setProperty("showDateTime", String.valueOf(config.showDateTime));
		p.setProperty("showMem", String.valueOf(config.showMem));
		p.setProperty("laf", config.laf);
		archivoConfig.getParentFile().mkdirs();
		try (Writer w = new FileWriter(archivoConfig)) {
			p.store(w, titulo);
		}
	}

	public void exitAndSave(int status) {
		try {
			guardarConfig();
		} catch (IOException e) {
			e.printStackTrace();
		}
		System.exit(status);
	}

	public void showInJFrame(boolean fullscreen, boolean alwaysOnTop) {
		frame = new JFrame(titulo);
		frame.setIconImage(imagen);
		frame.setDefaultCloseOperation(JFrame.DO_NOTHING_ON_CLOSE);
		frame.addWindowListener(new WindowAdapter() {
			@Override
			public void windowClosing(WindowEvent e) {
				windowClossing(e);
			}
		});
		frame.setContentPane(this);
		frame.setAlwaysOnTop(alwaysOnTop);
		frame.setSize(800, 600);
		if (fullscreen)
			frame.setExtendedState(JFrame.MAXIMIZED_BOTH);
		frame.setLocationRelativeTo(null);
		Timer reloj = new Timer(1000, e -> {
			fechaHora.setText(new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date()));
			Runtime rt = Runtime.getRuntime();
			memoria.setText("Memoria: " + (rt.totalMemory() - rt.freeMemory()) / 1048576 + " MB");
		});
		reloj.setInitialDelay(0);
		reloj.start();
		frame.setVisible(true);
	}

	/** Lo llama el botón de cerrar de la ventana. */
	public void windowClossing(WindowEvent e) {
		exitAndSave(0);
	}

	/**
	 * Muestra el panel en un diálogo modal sobre la ventana y vuelve cuando el diálogo se
	 * cierra.
	 */
	public void showDialog(Component panel, String titulo, Icon icono, boolean resizable,
			boolean closable) {
		JDialog dialogo = new JDialog(frame, titulo, true);
		if (icono instanceof ImageIcon)
			dialogo.setIconImage(((ImageIcon) icono).getImage());
		dialogo.setResizable(resizable);
		dialogo.setDefaultCloseOperation(closable ? JDialog.DISPOSE_ON_CLOSE
				: JDialog.DO_NOTHING_ON_CLOSE);
		dialogo.add(panel);
		dialogo.pack();
		dialogo.setLocationRelativeTo(frame);
		dialogo.setVisible(true);
	}

	/** Cierra el diálogo en que está el componente, si lo hay. */
	public static void cerrarDialogo(Component c) {
		Window w = SwingUtilities.getWindowAncestor(c);
		if (w != null)
			w.dispose();
	}

	public void setMenu(JMenuBar menu) {
		frame.setJMenuBar(menu);
		frame.revalidate();
	}

	public void setVisibleTime(boolean visible) {
		fechaHora.setVisible(visible);
	}

	public void setVisibleMem(boolean visible) {
		memoria.setVisible(visible);
	}

	/** Aplica el look and feel de esa clase a todas las ventanas; vacío no cambia nada. */
	public void setSkin(String laf) {
		if (laf.isEmpty())
			return;
		try {
			UIManager.setLookAndFeel(laf);
			for (Window w : Window.getWindows())
				SwingUtilities.updateComponentTreeUI(w);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
