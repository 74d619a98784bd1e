/*
 * Stand-in of the JSF framework's MessagesController, which no registry serves:
 * it writes the message to standard error instead of the page.
 */
package ec.com.smx.framework.jsf.messages;

public final class MessagesController {

	/** Agrega un mensaje de error. */
	public static void addError(String idComponente, String mensaje) {
		System.err.println("ERROR: " + mensaje);
	}

}
