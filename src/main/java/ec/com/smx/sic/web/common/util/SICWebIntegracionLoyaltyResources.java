package ec.com.smx.sic.web.common.util;

import java.text.MessageFormat;
import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * <b> Clase encargada de obtener los valores obtenidos desde los archivos .properties*.</b>
 */
public class SICWebIntegracionLoyaltyResources {
	
	/**
	 * The bundle is loaded once, when the class is first used. If the properties file is missing
	 * from the classpath, that first use fails rather than each lookup.
	 */
	private static final ResourceBundle RESOURCE_BUNDLE_INT_LOY = ResourceBundle.getBundle("ec.com.smx.sic.web.integracion.loyalty.common.util.resources.SICWebIntegracionLoyalty");


	/**
	 * Obtiene el valor de tipo int del properties de mensajes.error de integracion loyalty.
	 *
	 * @param key the key
	 * @return the integer integracion loyalty
	 * @throws MissingResourceException the missing resource exception
	 */
	public static Integer getIntegerIntegracionLoyalty(String key) throws MissingResourceException {
		// Throws NumberFormatException when the stored text is not a plain integer. A missing key
		// throws MissingResourceException.
		return Integer.valueOf(RESOURCE_BUNDLE_INT_LOY.getString(key));
	}
	
	/**
	 * Obtiene el valor de tipo String del properties de mensajes.error de integracion loyalty.
	 *
	 * @param key the key
	 * @return the string integracion loyalty
	 * @throws MissingResourceException the missing resource exception
	 */
	public static String getStringIntegracionLoyalty(String key) throws MissingResourceException {
		return RESOURCE_BUNDLE_INT_LOY.getString(key);
	}
	
	/**
	 * Obtiene el valor de tipo String del properties de mensajes.error de integracion loyalty.
	 *
	 * @param key the key
	 * @param parameters the parameters
	 * @return the string integracion loyalty
	 * @throws MissingResourceException the missing resource exception
	 */
	public static String getStringIntegracionLoyalty(String key, Object[] parameters) throws MissingResourceException {
		// The stored text is a MessageFormat pattern, so {0}, {1} take the parameters in order and
		// a literal apostrophe must be written as two.
		return MessageFormat.format(RESOURCE_BUNDLE_INT_LOY.getString(key),parameters);
	}
	
}
