/*
 * Tests ListaPromocionArticulo against a ServidorLoyalty on port 18089, reached through the
 * loyalty.url system property. The tests cover grouping promotions into campaigns, toggling a
 * campaign's fold flag, the error message written for each kind of bad URL, and date formatting.
 */
package ec.com.smx.sic.web.integracion.loyalty.cambioprecios.componentes.promociones;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import ec.com.smx.sic.loyalty.ServidorLoyalty;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.TreeMap;

import org.junit.After;
import org.junit.Test;

public class ListaPromocionArticuloTest {

	/**
	 * Clearing loyalty.url after each test keeps one test's URL from leaking into the next.
	 */
	@After
	public void limpiar() {
		System.clearProperty("loyalty.url");
	}

	@Test
	public void consultaLasCampaniasDelArticuloYLasDespliega() throws Exception {
		ServidorLoyalty servidor = new ServidorLoyalty(18089);
		System.setProperty("loyalty.url", "http://localhost:18089/loyalty");
		try {
			servidor.agregarPromocion("111", "P1", "C1");
			servidor.agregarPromocion("111", "P2", "C2");
			// P3 shares C1 with P1, so the detail query yields C1 once and the list holds two
			// campaigns.
			servidor.agregarPromocion("111", "P3", "C1");
			ListaPromocionArticulo lista = new ListaPromocionArticulo(1);
			lista.consultarPromocionesPorArticulo("111");
			assertEquals(2, lista.getCampanias().size());
			// Copying into a TreeMap sorts the keys, so the expected string does not depend on
			// hash order.
			assertEquals("{C1=false, C2=false}", new TreeMap<>(lista.getPlegarCampania()).toString());
			lista.desplegarPromociones(lista.getCampanias().get(1));
			assertEquals("{C1=false, C2=true}", new TreeMap<>(lista.getPlegarCampania()).toString());
			lista.plegarPromociones(lista.getCampanias().get(1));
			assertEquals("{C1=false, C2=false}", new TreeMap<>(lista.getPlegarCampania()).toString());
			// Barcode "333" was never registered, so the listing comes back empty and getCampanias
			// is null rather than an empty list.
			lista.consultarPromocionesPorArticulo("333");
			assertNull(lista.getCampanias());
		} finally {
			servidor.detener();
		}
	}

	@Test
	public void muestraElMensajeDeCadaError() {
		// Port 1 should refuse the connection, "localhost:8089" parses as an unknown protocol, and
		// the ftp URL is well formed but falls to the general error.
		assertTrue(erroresAlConsultar("http://localhost:1/loyalty").contains("ERROR: No se pudo conectar"));
		assertTrue(erroresAlConsultar("localhost:8089").contains("ERROR: La URL del webservice"));
		assertTrue(erroresAlConsultar("ftp://localhost/loyalty").contains("ERROR: Error al obtener las promociones"));
	}

	private String erroresAlConsultar(String url) {
		System.setProperty("loyalty.url", url);
		PrintStream err = System.err;
		ByteArrayOutputStream salida = new ByteArrayOutputStream();
		// Error messages are printed to standard error, so it is captured here and restored in
		// finally even if the query throws.
		System.setErr(new PrintStream(salida, true));
		try {
			new ListaPromocionArticulo(1).consultarPromocionesPorArticulo("111");
		} finally {
			System.setErr(err);
		}
		return salida.toString();
	}

	@Test
	public void devuelveLaFechaDeLaCampania() {
		ListaPromocionArticulo lista = new ListaPromocionArticulo(1);
		// "20261211" becomes "2026-12-11", while empty, six-character and non-numeric inputs all
		// give "--".
		assertEquals("2026-12-11", lista.devolverFechaCampania("20261211"));
		assertEquals("--", lista.devolverFechaCampania(""));
		assertEquals("--", lista.devolverFechaCampania("202612"));
		assertEquals("--", lista.devolverFechaCampania("2026AB11"));
	}

}
