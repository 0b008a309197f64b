package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** RSS.
 * extension de la classe binding component qui represente un flux RSS.
 */
public class RSS
	extends BindingComponentModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myRSS";
	/** nom de la propriete de l'URL du flux.
	 */
	private static final String URL = "feed URL";
	/** Nom de la proprieter du service destinataire.
	 */
	private static final String NAMEDEST = "destination service";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "RSS";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public RSS()
	{
		super(RSS.DEFAULTNAME);
		this.setProperty("name", RSS.DEFAULTNAME);
		this.setProperty(RSS.NAMEDEST, "");
		this.setProperty(RSS.URL, "");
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
		if(this.getUrl().compareTo("") == 0) {
			msg += "\n- URL => the feed URL is required !";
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
		this.addTextDescriptor(RSS.URL, (indice++) + " - feed URL : ");
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, (indice++) + " - mode",
				new String[] { "IN", "OUT" });
		if(!this.isInput()) {
			this.addComboBoxDescriptor(RSS.NAMEDEST, (indice++) + " - destination name :",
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
		else if(id == RSS.NAMEDEST) {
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
		if(RSS.NAMEDEST.equals(id)) {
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

	/** @return l'URL du flux */
	public final String getUrl()
	{
		return((String) this.getProperty(RSS.URL));
	}

	/** @param url l'URL du flux */
	public final void setUrl(final String url)
	{
		this.setProperty(RSS.URL, url);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(RSS.ID);
	}
}
