package ec.com.smx.sic.cliente.common.factory;

import ec.com.smx.sic.cliente.mdl.dto.ParametroDTO;

import java.util.ResourceBundle;

/**
 * <b> Fabrica de los servicios del SIC. </b>
 */
public final class SICFactory {

	private static final SICFactory INSTANCIA = new SICFactory();

	public final Administracion administracion = new Administracion();

	public static SICFactory getInstancia() {
		return INSTANCIA;
	}

	/** Servicios de administracion. */
	public static class Administracion {

		private final ParametroService parametroService = new ParametroService();

		public ParametroService getParametroService() {
			return parametroService;
		}
	}

	/** Parametros de las companias, leidos de parametrosSIC.properties. */
	public static class ParametroService {

		/**
		 * Loaded when the static factory instance is built; a missing parametrosSIC bundle makes
		 * SICFactory fail to initialize.
		 */
		private final ResourceBundle parametros = ResourceBundle.getBundle("parametrosSIC");

		/** Obtiene el parametro codigoParametro de la compania. */
		public ParametroDTO obtenerParametroSIC(Integer codigoCompania, String codigoParametro) {
			// The key is company code, dot, parameter code: 1 and IP_WEBSERVICE_LOYALTY read
			// "1.IP_WEBSERVICE_LOYALTY". A missing key throws MissingResourceException.
			return new ParametroDTO(parametros.getString(codigoCompania + "." + codigoParametro));
		}
	}

}
