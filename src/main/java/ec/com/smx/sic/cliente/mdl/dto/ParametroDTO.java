package ec.com.smx.sic.cliente.mdl.dto;

/**
 * <b> Parametro de una compania del SIC. </b>
 */
public class ParametroDTO {

	/**
	 * The string exactly as read from the bundle; it never changes after construction.
	 */
	private final String valorParametro;

	public ParametroDTO(String valorParametro) {
		this.valorParametro = valorParametro;
	}

	public String getValorParametro() {
		return valorParametro;
	}

}
