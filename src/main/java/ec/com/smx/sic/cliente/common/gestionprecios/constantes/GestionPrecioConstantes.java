package ec.com.smx.sic.cliente.common.gestionprecios.constantes;

/**
 * <b> Constantes de la gestion de precios. </b>
 */
public final class GestionPrecioConstantes {

	private static final GestionPrecioConstantes INSTANCIA = new GestionPrecioConstantes();

	/**
	 * An instance field, read through getInstancia(); its value is the parameter code itself.
	 */
	public final String IP_WEBSERVICE_LOYALTY = "IP_WEBSERVICE_LOYALTY";

	public static GestionPrecioConstantes getInstancia() {
		return INSTANCIA;
	}

}
