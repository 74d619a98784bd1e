/*
 * Looks up a barcode's loyalty promotions through two web-service calls and keeps the resulting
 * campaigns, plus an expanded/collapsed flag for each, as state for a view. The constructor reads
 * a company parameter into ipWebService. consultarPromocionesPorArticulo first asks the
 * article-promotion service for the barcode, reduces the answer to a list of promotion ids, then
 * sends those ids to the promotion-detail service and stores the campaigns it returns.
 * desplegarPromociones and plegarPromociones flip a campaign's flag, so they rely on
 * plegarCampania having been built by a query that found articles. Failures become error messages
 * read from the loyalty resource bundle, and devolverFechaCampania turns compact dates into
 * display text.
 */
package ec.com.smx.sic.web.integracion.loyalty.cambioprecios.componentes.promociones;

import ec.com.smx.framework.jsf.messages.MessagesController;
import ec.com.smx.sic.cliente.common.Logeable;
import ec.com.smx.sic.cliente.common.factory.SICFactory;
import ec.com.smx.sic.cliente.common.gestionprecios.constantes.GestionPrecioConstantes;
import ec.com.smx.sic.cliente.loyalty.common.factory.ClienteLoyaltyWSFactory;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ArticuloRpta;
import ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.ListadoArticulos;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Campania;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Campanias;
import ec.com.smx.sic.cliente.loyalty.soap.informacionpromocion.Promocion;
import ec.com.smx.sic.cliente.mdl.dto.ParametroDTO;
import ec.com.smx.sic.web.common.util.SICWebIntegracionLoyaltyResources;

import java.io.Serializable;
import java.net.MalformedURLException;
import java.rmi.RemoteException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.commons.collections.CollectionUtils;
import org.apache.commons.lang3.StringUtils;
import org.springframework.ws.client.WebServiceIOException;

/**
 * <b> Clase encargada de obtener las promociones aplicables del articulo por medio de Webservice. </b>
 */
public class ListaPromocionArticulo implements Serializable {

	private String descripcionArticulo;
	private String ipWebService;
	/**
	 * Campaigns from the latest query; null when the query found no articles, the detail service
	 * answered null, or any call failed.
	 */
	private List<Campania> campanias;
	/**
	 * Keyed by campaign id: FALSE means the campaign's promotions are collapsed, TRUE means they
	 * are shown.
	 */
	private Map<String,Boolean> plegarCampania;
	

	/**
	 * Obtiene la IP del webservice de loyalty desde los parametros de la compania.
	 */
	public ListaPromocionArticulo(Integer codigoCompania) {
		
		// The parameter is chosen by company code and the loyalty web-service IP constant, and its
		// value is kept in ipWebService.
		ParametroDTO parametroIpWebService=
				SICFactory.getInstancia().administracion.getParametroService().obtenerParametroSIC(codigoCompania, GestionPrecioConstantes.getInstancia().IP_WEBSERVICE_LOYALTY);
		ipWebService=	parametroIpWebService.getValorParametro();	
		
	}
	
	/**
	 * Consultar webservice de promociones del articulo.
	 *
	 * @param codigoBarras the codigo barras
	 */
	public void consultarPromocionesPorArticulo(String codigoBarras) {	
		
		// Cleared first so that a failed or empty query leaves no campaigns from the previous
		// barcode on screen.
		campanias=null;
		try {
			ListadoArticulos promocionesArticulo=
					ClienteLoyaltyWSFactory.getInstancia().getConsultaPromocionArticuloWSClienteServicio().consultarPromocionesArticulos(codigoBarras);
			
			if(promocionesArticulo!=null && CollectionUtils.isNotEmpty(promocionesArticulo.getArticulo())){
				List<Promocion> promociones=new ArrayList<Promocion>();				
	            // A new map for each query that finds articles, so flags for earlier campaigns are
	            // dropped.
	            plegarCampania=new HashMap<String, Boolean>();
				generarPromocionesArticulo(promocionesArticulo,promociones);				
								
			// This call is made even when no article carried promotions, in which case it receives
			// an empty id list.
			Campanias campaniasEncontradas=ClienteLoyaltyWSFactory.getInstancia().getConsultarDetallePromocionesWSClienteServicio().
					consultarDetallePromociones(promociones);	

			   if(campaniasEncontradas!=null){
				  campanias=campaniasEncontradas.getCampania();	
				  if(CollectionUtils.isNotEmpty(campanias)){
					  for(Campania campania:campanias){
						  // Every returned campaign starts collapsed.
						  plegarCampania.put(campania.getId(),Boolean.FALSE);
					  }
				  }
			   }
				Logeable.LOG_SICV2.info("Respuesta webService ArticuloPromociones");
			}		
		
		}catch (Exception e) {
			// RemoteException and WebServiceIOException both give the connection message,
			// MalformedURLException gives the bad-URL message, and every other exception gives the
			// generic message.
			if(e instanceof RemoteException){
				Logeable.LOG_SICV2.error("Error al momento de conectarse con los webService, {0}",e);
				MessagesController.addError(null, 
						SICWebIntegracionLoyaltyResources.getStringIntegracionLoyalty("mensaje.error.promocion.conexion"));				
				
			}else if(e instanceof MalformedURLException){
				Logeable.LOG_SICV2.error("Error la URL no esta correcta {0}",e);
				MessagesController.addError(null, 
						SICWebIntegracionLoyaltyResources.getStringIntegracionLoyalty("mensaje.error.promocion.url.erronea"));		
			}else if(e instanceof WebServiceIOException){
				Logeable.LOG_SICV2.error("Error al momento de conectarse con los webService, {0}",e);	
				MessagesController.addError(null, 
						SICWebIntegracionLoyaltyResources.getStringIntegracionLoyalty("mensaje.error.promocion.conexion"));		
				
			}else{
			    Logeable.LOG_SICV2.error("Error al consultar las promociones , {0} ",e);		    
			    MessagesController.addError(null, 
			    		SICWebIntegracionLoyaltyResources.getStringIntegracionLoyalty("mensaje.error.obtener.promociones"));		
			}
		}
	
	}

	
	/**
	 * Generar promociones articulo.
	 *
	 * @param promocionesArticulo the promociones articulo
	 * @param promociones the promociones
	 */
	private void generarPromocionesArticulo(
			ListadoArticulos promocionesArticulo,
			List<Promocion> promociones) {	
		
		// Articles whose promociones is null are skipped, and duplicates are kept: two articles
		// sharing promotion id 7 add two entries with id 7.
		for (ArticuloRpta articulo:promocionesArticulo.getArticulo()) {
			if(articulo.getPromociones()!=null){
				// The fully qualified name separates the article-service Promocion from the
				// imported detail-service Promocion, which is built here with only its id copied.
				for(ec.com.smx.sic.cliente.loyalty.soap.consultapromocionarticulo.Promocion promocionEncontrada:articulo.getPromociones().getPromocion()) {						
					Promocion promocion=new Promocion();
					promocion.setId(promocionEncontrada.getId());
					promociones.add(promocion);
				}
			}
					
		}		
		
	}

	
	/**
	 * Mostrar promociones de la campania.
	 *
	 * @param campania the campania
	 */
	
	public void desplegarPromociones(Campania campania){
		
	  Logeable.LOG_SICV2.info("Mostrar promociones");
	  
	  // Whatever the earlier state, the entry ends as TRUE, and it is added if the id was absent.
	  if(plegarCampania.containsKey(campania.getId())){
		 plegarCampania.remove(campania.getId());
	  }
	  
	  plegarCampania.put(campania.getId(), Boolean.TRUE);
	
	}
	/**
	 * Ocultar promociones.
	 *
	 * @param campania the campania
	 */
	public void plegarPromociones(Campania campania){
		 Logeable.LOG_SICV2.info("Ocultar promociones");
	     // Mirrors desplegarPromociones; the entry always ends as FALSE.
	     if(plegarCampania.containsKey(campania.getId())){
			 plegarCampania.remove(campania.getId());
		 }
		 plegarCampania.put(campania.getId(), Boolean.FALSE);	
	}
	
	
	/**
	 * Devolver fecha campania.
	 *
	 * @param fecha the fecha
	 * @return the string
	 */
	
	
	public String devolverFechaCampania(String fecha){

			// A new formatter is built on each call, and it is lenient by default, so an
			// out-of-range month rolls over: "20241301" gives "2025-01-01".
			SimpleDateFormat formatoFecha=new SimpleDateFormat("yyyy-MM-dd",new Locale("es", "EC"));
			
   try{
	   if(StringUtils.isNotEmpty(fecha)){
			// Only the first eight characters are read as yyyyMMdd: "20240315" and
			// "20240315123000" both give "2024-03-15".
			if(fecha.length()<8){
				return "--";
			}
				String anio=fecha.substring(0,4);
				String mes=fecha.substring(4,6);
			    String dia=fecha.substring(6,8);
			    
			  Date fechaCampania=formatoFecha.parse(anio.concat("-").concat(mes).concat("-").concat(dia));
			  return formatoFecha.format(fechaCampania);
	   }else {
		  
		   return "--";
	   }
	   
   }catch(Exception e){
	  // A non-numeric part such as "2024AB15" makes parse throw; it is logged at info level and
	  // "--" is returned, the same text used for empty or short input.
	  Logeable.LOG_SICV2.info("Error al obtener la fecha de la campania, {0}",e);
	  return "--";
   }
   
	}

	
	/**
	 * Gets the descripcionArticulo.
	 *
	 * @return the descripcionArticulo
	 */
	public String getDescripcionArticulo() {
		return descripcionArticulo;
	}

	/**
	 * Sets the descripcionArticulo.
	 *
	 * @param descripcionArticulo the descripcionArticulo to set
	 */
	public void setDescripcionArticulo(String descripcionArticulo) {
		this.descripcionArticulo = descripcionArticulo;
	}


	/**
	 * Gets the campanias.
	 *
	 * @return the campanias
	 */
	public List<Campania> getCampanias() {
		return campanias;
	}

	/**
	 * Sets the campanias.
	 *
	 * @param campanias the campanias to set
	 */
	public void setCampanias(List<Campania> campanias) {
		this.campanias = campanias;
	}


	/**
	 * Gets the plegarCampania.
	 *
	 * @return the plegarCampania
	 */
	public Map<String, Boolean> getPlegarCampania() {
		// Returns the map instance itself, so changes a caller makes to it change this object's
		// flags.
		return plegarCampania;
	}


	/**
	 * Sets the plegarCampania.
	 *
	 * @param plegarCampania the plegarCampania to set
	 */
	public void setPlegarCampania(Map<String, Boolean> plegarCampania) {
		this.plegarCampania = plegarCampania;
	}
	

}
