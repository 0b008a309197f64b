package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** Service web.
 * extension de la classe binding component qui represente les services web.
 */
public class ServiceWeb
	extends BindingComponentModel
{


	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = -7441876240933138357L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myWebService";
	/** nom de la proprieter serveur adresse => libelle field Location URI.
	 */
	public static final String LOCATIONURI = "serveurName";
	/** Nom de la proprieter du service destinataire.
	 */
	private static final String NAMEDEST = "destination service";
	/** nom de la proprieter soapRequests => libelle field select type soap request.
	 */
	private static final String SOAPREQUEST = "soapRequets";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "WebService";


	/** constructeur de la classe avec le parametrage des proprietes
	 * par défaut => forme standard.
	 */
	public ServiceWeb()
	{
		// The superclass constructor already chose output mode. Repeating it leaves the state
		// unchanged and notifies listeners again.
		super(ServiceWeb.DEFAULTNAME);
		if(this.setInput(false)) {
			this.setOutput(true);
		}

		// Only this constructor stores the default name as a property; the named constructor
		// leaves "name" to the superclass.
		this.setProperty(NAME, ServiceWeb.DEFAULTNAME);
		this.setProperty(ServiceWeb.NAMEDEST, "");
		// This is stored as a combo index. 0 stands for "TRUE", which isSoapRequest reads as a
		// SOAP request.
		this.setProperty(ServiceWeb.SOAPREQUEST, 0);
		this.setProperty(ServiceWeb.LOCATIONURI, "");
		// This stored value is not what the property sheet shows: getPropertyValue derives the MEP
		// index from isInput.
		this.setProperty(BindingComponentModel.INOUT, "");
		this.setStandard(true);
	}

	/** constructeur de la classe avec le parametrage des proprietes
	 * par défaut avec un nom.
	 * @param name nom du service web
	 */
	public ServiceWeb(final String name)
	{
		super(name);
		if(this.setInput(false)) {
			this.setOutput(true);
		}

		this.setProperty(ServiceWeb.NAMEDEST, "");
		this.setProperty(ServiceWeb.SOAPREQUEST, 0);
		this.setProperty(ServiceWeb.LOCATIONURI, "");
		this.setProperty(BindingComponentModel.INOUT, "");
		this.setStandard(true);
	}

	/** verifier si l'element est coherant et complet. */
	public final boolean isValide(final boolean showLog)
	{
		String msg = "";
		boolean returnResult = true;

		if(this.getName().compareTo("") == 0) {
			msg += "\n- Name => the element name cannot be null";
			returnResult = false;
		}
		if(this.getHostNameAdress().compareTo("") == 0) {
			msg += "\n- HostName => the server adress is required !";
			returnResult = false;
		}
		// A destination is required only in output mode.
		if(this.isOutput() && (this.getNameFirstDestination().compareTo("") == 0)) {
			msg += "\n- destination => the destination service cannot be null";
			returnResult = false;
		}
		if(!returnResult) {
			// This drops the leading newline of the first message, e.g. "\n- Name => ..." becomes
			// "- Name => ...".
			msg = msg.substring(1);
			msg = "ELEMENT NAME : " + this.getName() + "\n" + msg;
			if(showLog) CimeroLog.warningLog(msg);
		}
		return(returnResult);
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addTextDescriptor(ServiceWeb.LOCATIONURI, (indice++) + " - Location URI : ");
		this.addComboBoxDescriptor(
			ServiceWeb.SOAPREQUEST, (indice++) + " - soap message",
			new String[] { "TRUE", "FALSE" });
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, (indice++) + " - mode",
				new String[] { "IN", "OUT" });
		// The destination combo exists only when the binding is not in input mode.
		if(!this.isInput()) {
			// The order of this list fixes the indices that getPropertyValue returns and
			// setPropertyValue expects for the destination.
			final String[] lst = this.getLstObjectDrawWithInputConnection();
			this.addComboBoxDescriptor(
				ServiceWeb.NAMEDEST, (indice++) + " - destination name :", lst);
		}
	}


	/** definit la valeur d'une propriete.
	 * le mode MEP est inverse, le service destinataire est choisi par son indice.
	 *
	 * @param id identifiant de la propriete
	 * @param value nouvelle valeur
	 */
	public final void setPropertyValue(final Object id, final Object value)
	{
		// Ids are compared by reference, so only the constant itself matches. The value is ignored
		// and each call toggles the mode. The current mode is left first, so a refusal keeps the
		// old mode.
		if(id == BindingComponentModel.INOUT) {
			if(this.isInput()) {
				if(this.setInput(false))
					this.setOutput(true);
			}
			else {
				if(this.setOutput(false))
					this.setInput(true);
			}
		}
		else {
			if(id == ServiceWeb.NAMEDEST) {
				// The value is an index into the same list. It must parse as an int and lie within
				// the list.
				final int selecNum = Integer.parseInt(value.toString());
				final String[] lstStr = this.getLstObjectDrawWithInputConnection();
				if(!this.refreshDestinationConnection(lstStr[selecNum]))
					CimeroLog.errorLog("problem when created connection", new Exception());
			}
		}
		// The raw value is also handed to the superclass, for every id.
		super.setPropertyValue(id, value);
	}

	/** renvoi la valeur d'une propriete.
	 *  pour le mode MEP et le service destinataire, renvoi l'indice de selection.
	 *
	 * @param id identifiant de la propriete
	 * @return valeur de la propriete
	 */
	public final Object getPropertyValue(final Object id)
	{
		if(BindingComponentModel.INOUT.equals(id)) {
			// This returns 0 when not in input mode and 1 in input mode.
			if(!this.isInput())
				return(0);
			else
				return(1);
		}
		// When no name matches, this falls through to the superclass value rather than returning
		// an index.
		if(ServiceWeb.NAMEDEST.equals(id)) {
			final String destinationName = this.getNameFirstDestination();
			final String[] lstStr = this.getLstObjectDrawWithInputConnection();
			for(int i = 0; i < lstStr.length; i++) {
				if(lstStr[i].compareTo(destinationName) == 0) {
					return(i);
				}
			}
		}
		return(super.getPropertyValue(id));
	}

	/** ne fait rien.
	 * @param id identifiant de la propriete
	 */
	public final void resetPropertyValue(final Object id)
	{
	}
	
	/** definir la methode faisant action de getters pour
	 *  l'adresse du serveur.
	 * @return la proprieter sous forme d'une chaine
	 */
	public final String getHostNameAdress()
	{
		return((String) this.getProperty(ServiceWeb.LOCATIONURI));
	}

	/** definir la methode faisant action de setters pour
	 * l'adresse du serveur.
	 * @param hostNameAdressParam adresse du serveur
	 */
	public final void setHostNameAdress(final String hostNameAdressParam)
	{
		this.setProperty(ServiceWeb.LOCATIONURI, hostNameAdressParam);
	}


	/** definir la methode faisant action de getters pour
	 * le soap message.
	 * @return vrai si soap est ok
	 */
	public final boolean isSoapRequest()
	{
		// The property must hold an Integer. 0 means SOAP; any other value means not SOAP.
		if(((Integer) this.getProperty(ServiceWeb.SOAPREQUEST)).intValue() == 0)
			return(true);
		else
			return(false);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(ServiceWeb.ID);
	}

	/** definir la methode faisant action de setters pour
	 * le soap message.
	 * @param soapRequestP vrai pour un message soap
	 */
	public final void setSoapRequest(final boolean soapRequestP)
	{
		if(soapRequestP)
			this.setProperty(ServiceWeb.SOAPREQUEST, 0);
		else
			this.setProperty(ServiceWeb.SOAPREQUEST, 1);
	}
}
