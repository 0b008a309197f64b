package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** Mail.
 * extension de la classe binding component qui represente l'envoi de mail.
 */
public class Mail
	extends BindingComponentModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myMail";
	/** nom de la propriete du serveur de mail.
	 */
	private static final String HOST = "mail server host";
	/** nom de la propriete de l'adresse mail.
	 */
	private static final String ADDRESS = "mail address";
	/** Nom de la proprieter du service destinataire.
	 */
	private static final String NAMEDEST = "destination service";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "MAIL";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public Mail()
	{
		super(Mail.DEFAULTNAME);
		this.setProperty("name", Mail.DEFAULTNAME);
		this.setProperty(Mail.NAMEDEST, "");
		this.setProperty(Mail.HOST, "");
		this.setProperty(Mail.ADDRESS, "");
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
		if(this.getHost().compareTo("") == 0) {
			msg += "\n- Host => the mail server host is required !";
			returnResult = false;
		}
		if(this.getAddress().compareTo("") == 0) {
			msg += "\n- Address => the mail address is required !";
			returnResult = false;
		}
		if(this.isOutput() && (this.getNameFirstDestination().compareTo("") == 0)) {
			msg += "\n- destination => the destination service cannot be null";
			returnResult = false;
		}
		if(!returnResult) {
			msg = "ELEMENT NAME : " + this.getName() + "\n" + msg.substring(1);
			if(showLog) CimeroLog.warningLog(msg);
		}
		return(returnResult);
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor("name", (indice++) + " - name : ");
		this.addTextDescriptor(Mail.HOST, (indice++) + " - mail server host : ");
		this.addTextDescriptor(Mail.ADDRESS, (indice++) + " - mail address : ");
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, (indice++) + " - mode",
				new String[] { "IN", "OUT" });
		if(!this.isInput()) {
			this.addComboBoxDescriptor(Mail.NAMEDEST, (indice++) + " - destination name :",
				this.getLstObjectDrawWithInputConnection());
		}
	}

	/** definit la valeur d'une propriete.
	 * le mode MEP est inverse, le service destinataire est choisi par son indice.
	 * @param id identifiant de la propriete
	 * @param value nouvelle valeur
	 */
	public final void setPropertyValue(final Object id, final Object value)
	{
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
		else if(id == Mail.NAMEDEST) {
			final String[] lstStr = this.getLstObjectDrawWithInputConnection();
			if(!this.refreshDestinationConnection(lstStr[Integer.parseInt(value.toString())]))
				CimeroLog.errorLog("problem when created connection", new Exception());
		}
		super.setPropertyValue(id, value);
	}

	/** renvoi la valeur d'une propriete.
	 *  pour le mode MEP et le service destinataire, renvoi l'indice de selection.
	 * @param id identifiant de la propriete
	 * @return valeur de la propriete
	 */
	public final Object getPropertyValue(final Object id)
	{
		if(BindingComponentModel.INOUT.equals(id)) {
			return(this.isInput() ? 1 : 0);
		}
		if(Mail.NAMEDEST.equals(id)) {
			final String[] lstStr = this.getLstObjectDrawWithInputConnection();
			for(int i = 0; i < lstStr.length; i++) {
				if(lstStr[i].compareTo(this.getNameFirstDestination()) == 0) {
					return(i);
				}
			}
			return(0);
		}
		return(super.getPropertyValue(id));
	}

	/** ne fait rien.
	 * @param id identifiant de la propriete
	 */
	public final void resetPropertyValue(final Object id)
	{
	}

	/** @return le serveur de mail */
	public final String getHost()
	{
		return((String) this.getProperty(Mail.HOST));
	}

	/** @param host le serveur de mail */
	public final void setHost(final String host)
	{
		this.setProperty(Mail.HOST, host);
	}

	/** @return l'adresse mail */
	public final String getAddress()
	{
		return((String) this.getProperty(Mail.ADDRESS));
	}

	/** @param address l'adresse mail */
	public final void setAddress(final String address)
	{
		this.setProperty(Mail.ADDRESS, address);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(Mail.ID);
	}
}
