package org.welnedex.senu.vista;

public class AutoCompleter {

	/** Mientras esté en true, TextFormater no formatea al perder el foco. */
	private static boolean blockOthers = false;

	public static boolean isBlockOthers() {
		return blockOthers;
	}

	public static void blockOther(boolean block) {
		blockOthers = block;
	}
}
