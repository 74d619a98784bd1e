package ec.com.smx.sic.cliente.common;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * <b> Log compartido del SIC. </b>
 */
public interface Logeable {

	/**
	 * An interface field is implicitly public static final, so every implementer shares the one
	 * log named SICV2.
	 */
	Log LOG_SICV2 = LogFactory.getLog("SICV2");

}
