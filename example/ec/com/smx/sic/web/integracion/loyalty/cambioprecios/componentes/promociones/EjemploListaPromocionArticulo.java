/*
 * Runs ListaPromocionArticulo against a loyalty test server on port 8089 that holds four
 * registered promotions. It queries the barcode in args[0], unfolds the first campaign returned,
 * and prints each campaign with its flag from getPlegarCampania. When args[1] is given it also
 * prints that value formatted as a date. The server is stopped even if the query throws.
 */
package ec.com.smx.sic.web.integracion.loyalty.cambioprecios.componentes.promociones;

import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Campania;
import ec.com.smx.sic.loyalty.ServidorLoyalty;

/**
 * <b> Ejemplo: promociones del articulo args[0] y fecha args[1], con el servidor de loyalty de prueba. </b>
 */
public class EjemploListaPromocionArticulo {

	public static void main(String[] args) throws Exception {
		ServidorLoyalty servidor = new ServidorLoyalty(8089);
		servidor.agregarPromocion("7861001", "PRM-1", "NAVIDAD");
		servidor.agregarPromocion("7861001", "PRM-2", "FIN-ANIO");
		// PRM-3 reuses NAVIDAD, so barcode 7861001 should list two campaigns, not three, as in the
		// test's three-promotion case.
		servidor.agregarPromocion("7861001", "PRM-3", "NAVIDAD");
		servidor.agregarPromocion("7861002", "PRM-4", "ESCOLAR");
		try {
			ListaPromocionArticulo lista = new ListaPromocionArticulo(1);
			lista.consultarPromocionesPorArticulo(args[0]);
			System.out.println("Campanias del articulo " + args[0] + ":");
			// An unregistered barcode leaves getCampanias null, not empty, so both checks are
			// needed before get(0).
			if (lista.getCampanias() != null && !lista.getCampanias().isEmpty()) {
				lista.desplegarPromociones(lista.getCampanias().get(0));
				for (Campania campania : lista.getCampanias()) {
					System.out.println("  " + campania.getId() + " desplegada=" + lista.getPlegarCampania().get(campania.getId()));
				}
			}
			if (args.length > 1) {
				System.out.println("Fecha: " + lista.devolverFechaCampania(args[1]));
			}
		} finally {
			servidor.detener();
		}
	}

}
