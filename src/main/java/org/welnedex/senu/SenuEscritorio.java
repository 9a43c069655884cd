/*
 * Desktop window of the application, built on Escritorio, that holds the logged-in user name and
 * one flag for each permission. main builds the window and then, on the Swing event thread, shows
 * it using its stored settings, creates the configuration view, runs the login, and installs
 * SenuMenu and the skin. login shows the Login dialog and then refreshes every flag from
 * Constantes.db with tienePermiso. Closing the window asks for confirmation and exits through
 * exitAndSave only when the user answers yes.
 */
package org.welnedex.senu;

import java.awt.event.WindowEvent;

import javax.swing.SwingUtilities;

import org.welnedex.senu.base.DBSenu;
import org.welnedex.senu.vista.Configuracion;
import org.welnedex.senu.vista.Escritorio;
import org.welnedex.senu.vista.QueryPanel;

public class SenuEscritorio extends Escritorio{
	/**
	 * Read by updatePermisos to look up permissions; it is null until assigned.
	 */
	public String usuario = null;
	/**
	 * Every permission flag starts false and changes only through updatePermisos.
	 */
	public boolean permisoFacturar = false;
	public boolean permisoAnular = false;
	public boolean permisoAbonar = false;
	public boolean permisoVerFacturas = false;
	public boolean permisoVerContabilidad = false;
	public boolean permisoEditarPrecios = false;
	public boolean permisoEditarEgresos = false;
	public boolean permisoEditarNotas = false;
	public boolean permisoEditarUsuarios = false;
	public boolean permisoEditarConfiguracionGrafica = false;
	public boolean permisoEditarConfiguracionImpr = false;
	public boolean permisoEditarClientes = false;
	
	public SenuEscritorio(){
		super("Senu",Constantes.IMG_SENU);
	}
	
	public void login(){
		Login login = new Login(this);
		login.limpiar();
		// Permissions are read again as soon as showDialog returns.
		this.showDialog(login, "Ingrese su usuario y clave",Constantes.ICON_LOGIN, false, false);
		updatePermisos();
	}
	
	public void updatePermisos(){
		// The flags are read one by one. If a lookup throws, the flags read before it keep their
		// new values, the rest keep their old values, and only a stack trace is printed.
		try {
			permisoFacturar = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoFacturar);
			permisoAnular = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoAnular);
			permisoAbonar = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoAbonar);
			System.out.println(permisoAbonar);
			permisoVerFacturas = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoVerFacturas);
			permisoVerContabilidad = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoVerContabilidad);
			permisoEditarPrecios = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarPrecios);
			permisoEditarEgresos = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarEgresos);
			permisoEditarNotas = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarNotas);
			permisoEditarUsuarios = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarUsuarios);
			permisoEditarConfiguracionGrafica = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarConfiguracionGrafica);
			permisoEditarConfiguracionImpr = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarConfiguracionImpr);
			permisoEditarClientes = Constantes.db.tienePermiso(usuario, DBSenu.Permiso.permisoEditarClientes);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
    public static void main(String[] args) {
    	
    	final SenuEscritorio escritorio = new SenuEscritorio();
    	// All window setup runs on the Swing event thread.
    	SwingUtilities.invokeLater(new Runnable(){
    		public void run() {
    	    	escritorio.showInJFrame(escritorio.config.fullscreen,escritorio.config.siempreVisible);
    	    	Configuracion configuracion = new Configuracion(escritorio);
    	    	// login is called before SenuMenu is built, so the menu is created after
    	    	// updatePermisos has run.
    	    	escritorio.login();
    			SenuMenu menu = new SenuMenu(escritorio, configuracion);
    			escritorio.setVisibleTime(escritorio.config.showDateTime);
    	    	escritorio.setVisibleMem(escritorio.config.showMem);
    	    	escritorio.setMenu(menu);
    	    	escritorio.setSkin(escritorio.config.laf);
    		}
    	});
    }
    
	@Override
	public void windowClossing(WindowEvent e) {
		QueryPanel exitPanel = new QueryPanel(280, 100, "¿Realemente desea salir?", "Si", "No") {
			@Override
			public void buttonPressed(int idxButton) {
				// Index 0 is the "Si" button; any other button leaves the application running.
				if (idxButton == 0) {
					SenuEscritorio.this.exitAndSave(0);
				}
			}
		};
		showDialog(exitPanel, "Salir", null, false, false);
	}
}
