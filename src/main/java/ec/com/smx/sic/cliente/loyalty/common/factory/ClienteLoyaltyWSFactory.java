package ec.com.smx.sic.cliente.loyalty.common.factory;

import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ConsultaPromocionArticulo;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ListadoArticulos;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Campanias;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.ConsultaDetallePromociones;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Promocion;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.List;

import org.springframework.oxm.jaxb.Jaxb2Marshaller;
import org.springframework.ws.client.core.WebServiceTemplate;

/**
 * <b> Fabrica de los clientes de los webservices SOAP de loyalty. </b>
 */
public final class ClienteLoyaltyWSFactory {

	private static final ClienteLoyaltyWSFactory INSTANCIA = new ClienteLoyaltyWSFactory();

	private final WebServiceTemplate plantilla;

	/**
	 * Private, so the template below is built once for the whole program.
	 */
	private ClienteLoyaltyWSFactory() {
		Jaxb2Marshaller marshaller = new Jaxb2Marshaller();
		// Binds every JAXB class under the soap packages, so requests and responses of both
		// consultations share this one template.
		marshaller.setPackagesToScan("ec.com.smx.sic.cliente.loyalty.soap");
		plantilla = new WebServiceTemplate(marshaller);
	}

	public static ClienteLoyaltyWSFactory getInstancia() {
		return INSTANCIA;
	}

	/** Plantilla Spring WS de los clientes, con el marshaller JAXB de los paquetes soap. */
	public WebServiceTemplate getPlantilla() {
		return plantilla;
	}

	/**
	 * Each call returns a new client; all of them send through the same template.
	 */
	public ConsultaPromocionArticuloWSClienteServicio getConsultaPromocionArticuloWSClienteServicio() {
		return new ConsultaPromocionArticuloWSClienteServicio();
	}

	public ConsultarDetallePromocionesWSClienteServicio getConsultarDetallePromocionesWSClienteServicio() {
		return new ConsultarDetallePromocionesWSClienteServicio();
	}

	/** Envia la solicitud al webservice de loyalty de la propiedad loyalty.url. */
	private Object enviar(Object solicitud) throws MalformedURLException {
		// The property is read on every send, so changing loyalty.url affects the next call. A
		// string without a known protocol, such as localhost:8089, throws MalformedURLException.
		return plantilla.marshalSendAndReceive(new URL(System.getProperty("loyalty.url", "http://localhost:8089/loyalty")).toString(), solicitud);
	}

	/** Cliente del webservice que consulta las promociones de un articulo. */
	public class ConsultaPromocionArticuloWSClienteServicio {

		public ListadoArticulos consultarPromocionesArticulos(String codigoBarras) throws MalformedURLException {
			ConsultaPromocionArticulo consulta = new ConsultaPromocionArticulo();
			consulta.setCodigoBarras(codigoBarras);
			// Assumes the service answers with a ListadoArticulos; any other payload throws
			// ClassCastException.
			return (ListadoArticulos) enviar(consulta);
		}
	}

	/** Cliente del webservice que consulta las campanias de las promociones. */
	public class ConsultarDetallePromocionesWSClienteServicio {

		public Campanias consultarDetallePromociones(List<Promocion> promociones) throws MalformedURLException {
			ConsultaDetallePromociones consulta = new ConsultaDetallePromociones();
			consulta.getPromocion().addAll(promociones);
			// Assumes the answer is a Campanias; any other payload throws ClassCastException.
			return (Campanias) enviar(consulta);
		}
	}

}
