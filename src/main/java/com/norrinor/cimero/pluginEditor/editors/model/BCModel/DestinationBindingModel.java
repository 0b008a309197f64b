package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** binding component standard : le mode MEP et le service destinataire
 * (choisi par son indice) sont des proprietes.
 */
public abstract class DestinationBindingModel
	extends BindingComponentModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** Nom de la proprieter du service destinataire.
	 */
	protected static final String NAMEDEST = "destination service";

	/** constructeur de la classe avec le parametrage des proprietes communes.
	 * @param name nom par defaut du binding component
	 */
	public DestinationBindingModel(final String name)
	{
		super(name);
		this.setProperty(NAME, name);
		this.setProperty(DestinationBindingModel.NAMEDEST, "");
		this.setProperty(BindingComponentModel.INOUT, "");
		this.setStandard(true);
	}

	/** verifier si l'element est coherant et complet. */
	public final boolean isValide(final boolean showLog)
	{
		String msg = (this.getName().compareTo("") == 0) ? "\n- Name => the element name cannot be null" : "";
		msg += this.getErrors();
		if(this.isOutput() && (this.getNameFirstDestination().compareTo("") == 0)) {
			msg += "\n- destination => the destination service cannot be null";
		}
		if(msg.length() == 0) {
			return(true);
		}
		msg = "ELEMENT NAME : " + this.getName() + "\n" + msg.substring(1);
		if(showLog) CimeroLog.warningLog(msg);
		return(false);
	}

	/** renvoi les erreurs des proprietes propres au composant.
	 * @return les messages, "" si rien ne manque
	 */
	protected String getErrors()
	{
		return("");
	}

	/** renvoi le message d'une propriete obligatoire vide.
	 * @param value valeur de la propriete
	 * @param field debut du message
	 * @return le message, "" si la valeur est renseignee
	 */
	protected final String required(final String value, final String field)
	{
		return((value.compareTo("") == 0) ? "\n- " + field + " is required !" : "");
	}

	/** ajoute les descripteurs du mode MEP et, hors mode entrant, du service destinataire.
	 * @param indice numero du premier des deux descripteurs
	 */
	protected final void addModeDescriptors(final int indice)
	{
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, indice + " - mode",
				new String[] { "IN", "OUT" });
		if(!this.isInput()) {
			this.addComboBoxDescriptor(DestinationBindingModel.NAMEDEST, (indice + 1) + " - destination name :",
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
		else if(id == DestinationBindingModel.NAMEDEST) {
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
		if(DestinationBindingModel.NAMEDEST.equals(id)) {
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
}
