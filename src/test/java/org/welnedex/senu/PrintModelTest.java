/*
 * Tests PrintModel by pointing its output paths at temporary files and comparing the file contents
 * with the expected text.
 */
package org.welnedex.senu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PrintModelTest {

	@Rule
	public TemporaryFolder carpeta = new TemporaryFolder();

	private static String leer(String url) throws Exception {
		return new String(Files.readAllBytes(Paths.get(url)));
	}

	/** Un modelo con esa plantilla que imprime en un archivo temporal. */
	private PrintModel plantilla(String code) throws Exception {
		PrintModel modelo = new PrintModel();
		// Each call gets a new empty temporary file, which the rule deletes after the test.
		modelo.url = carpeta.newFile().getPath();
		modelo.code = code;
		return modelo;
	}

	private static String imprimir(PrintModel modelo) throws Exception {
		modelo.print();
		return leer(modelo.url);
	}

	@Test
	public void imprimeLaPlantillaConSusValores() throws Exception {
		// The expected text traces this template. nombre(8) gives JOSE plus four blanks, and
		// -total(6) right-aligns 12,5 in six. chr(65) gives A, desc(2;5) gives CDE from abcdefg,
		// and nada(3) gives three blanks. Each line ends in \n\r.
		PrintModel modelo = plantilla("nombre(8),-total(6)\nchr(65),desc(2;5),nada(3)");
		modelo.setValue("nombre", "José");
		modelo.setValue("total", "12,5");
		modelo.setValue("desc", "abcdefg");
		assertEquals("JOSE      12,5\n\rACDE   \n\r", imprimir(modelo));
	}

	@Test
	public void imprimeBlancosPorLoQueFaltaOQuedaCorto() throws Exception {
		PrintModel modelo = plantilla("nombre(3),desc(2;5)");
		assertEquals("   \n\r", imprimir(modelo));
		modelo.setValue("nombre", "ß");
		modelo.setValue("desc", "abc");
		assertEquals("SS  C\n\r", imprimir(modelo));
	}

	@Test
	public void imprimeElReporte() throws Exception {
		PrintModel modelo = new PrintModel();
		modelo.url2 = carpeta.newFile().getPath();
		modelo.printReport("Total: 10");
		assertEquals("Total: 10", leer(modelo.url2));
	}

	@Test
	public void unCodigoIlegibleNombraSuLinea() {
		PrintModel modelo = new PrintModel();
		modelo.setValue("nombre", "Ana");
		// The message counts lines from 1 and repeats the unreadable line as written.
		modelo.code = "nombre(8)\nnombre 8";
		try {
			modelo.print();
			fail();
		} catch (Exception e) {
			assertEquals("Error en linea:2 codigo:nombre 8", e.getMessage());
		}
	}
}
