/*
 * Stand-in of the loyalty system's SOAP server: answers both consultations at
 * http://localhost:<puerto>/loyalty from the promotions registered in it.
 */
package ec.com.smx.sic.loyalty;

import ec.com.smx.sic.cliente.loyalty.common.factory.ClienteLoyaltyWSFactory;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ArticuloRpta;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ConsultaPromocionArticulo;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ListadoArticulos;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.Promocion;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.Promociones;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Campania;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Campanias;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.ConsultaDetallePromociones;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.ws.WebServiceMessage;
import org.springframework.ws.client.core.WebServiceTemplate;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

public class ServidorLoyalty {

	private final WebServiceTemplate plantilla = ClienteLoyaltyWSFactory.getInstancia().getPlantilla();
	private final Map<String, Promociones> promocionesPorArticulo = new HashMap<String, Promociones>();
	private final Map<String, Campania> campaniaPorPromocion = new HashMap<String, Campania>();
	private final HttpServer servidor;

	/** Inicia el servidor en localhost, en el puerto dado. */
	public ServidorLoyalty(int puerto) throws IOException {
		servidor = HttpServer.create(new InetSocketAddress("localhost", puerto), 0);
		servidor.createContext("/loyalty", this::atender);
		servidor.start();
	}

	/** Registra una promocion del articulo en una campania. */
	public void agregarPromocion(String codigoBarras, String idPromocion, String idCampania) {
		Promocion promocion = new Promocion();
		promocion.setId(idPromocion);
		promocionesPorArticulo.computeIfAbsent(codigoBarras, k -> new Promociones()).getPromocion().add(promocion);
		Campania campania = new Campania();
		campania.setId(idCampania);
		campaniaPorPromocion.put(idPromocion, campania);
	}

	public void detener() {
		servidor.stop(0);
	}

	private void atender(HttpExchange intercambio) throws IOException {
		WebServiceMessage solicitud = plantilla.getMessageFactory().createWebServiceMessage(intercambio.getRequestBody());
		WebServiceMessage respuesta = plantilla.getMessageFactory().createWebServiceMessage();
		plantilla.getMarshaller().marshal(responder(plantilla.getUnmarshaller().unmarshal(solicitud.getPayloadSource())),
				respuesta.getPayloadResult());
		intercambio.sendResponseHeaders(200, 0);
		respuesta.writeTo(intercambio.getResponseBody());
		intercambio.close();
	}

	private Object responder(Object consulta) {
		if (consulta instanceof ConsultaPromocionArticulo) {
			ListadoArticulos listado = new ListadoArticulos();
			Promociones promociones = promocionesPorArticulo.get(((ConsultaPromocionArticulo) consulta).getCodigoBarras());
			if (promociones != null) {
				ArticuloRpta articulo = new ArticuloRpta();
				articulo.setPromociones(promociones);
				listado.getArticulo().add(articulo);
			}
			return listado;
		}
		Map<String, Campania> campaniasPorId = new LinkedHashMap<String, Campania>();
		((ConsultaDetallePromociones) consulta).getPromocion().forEach(promocion -> {
			Campania campania = campaniaPorPromocion.get(promocion.getId());
			campaniasPorId.putIfAbsent(campania.getId(), campania);
		});
		Campanias campanias = new Campanias();
		campanias.getCampania().addAll(campaniasPorId.values());
		return campanias;
	}

}
