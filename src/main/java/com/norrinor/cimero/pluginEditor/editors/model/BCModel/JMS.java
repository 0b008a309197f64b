package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** JMS.
 * extension de la classe binding component qui represente une destination JMS.
 */
public class JMS
	extends BindingComponentModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myJMS";
	/** nom de la propriete du nom de la destination JMS.
	 */
	private static final String DESTNAME = "JMS destination name";
	/** nom de la propriete du nom JNDI de la connection factory.
	 */
	private static final String FACTORY = "connection factory";
	/** nom de la propriete du style de destination (indice : 0 queue, 1 topic).
	 */
	private static final String STYLE = "destination style";
	/** Nom de la proprieter du service destinataire.
	 */
	private static final String NAMEDEST = "destination service";
	/** styles de destination, dans l'ordre du combo.
	 */
	private static final String[] STYLES = new String[] { "queue", "topic" };
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "JMS";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public JMS()
	{
		super(JMS.DEFAULTNAME);
		this.setProperty("name", JMS.DEFAULTNAME);
		this.setProperty(JMS.NAMEDEST, "");
		this.setProperty(JMS.DESTNAME, "");
		this.setProperty(JMS.FACTORY, "");
		this.setProperty(JMS.STYLE, 0);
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
		if(this.getDestinationName().compareTo("") == 0) {
			msg += "\n- JMS destination => the JMS destination name is required !";
			returnResult = false;
		}
		if(this.getConnectionFactoryName().compareTo("") == 0) {
			msg += "\n- connection factory => the JNDI name of the connection factory is required !";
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
		this.addTextDescriptor(JMS.DESTNAME, (indice++) + " - JMS destination name : ");
		this.addTextDescriptor(JMS.FACTORY, (indice++) + " - JNDI connection factory name : ");
		this.addComboBoxDescriptor(JMS.STYLE, (indice++) + " - destination style", JMS.STYLES);
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, (indice++) + " - mode",
				new String[] { "IN", "OUT" });
		if(!this.isInput()) {
			this.addComboBoxDescriptor(JMS.NAMEDEST, (indice++) + " - destination name :",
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
		else if(id == JMS.NAMEDEST) {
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
		if(JMS.NAMEDEST.equals(id)) {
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

	/** @return le nom de la destination JMS */
	public final String getDestinationName()
	{
		return((String) this.getProperty(JMS.DESTNAME));
	}

	/** @param destinationName le nom de la destination JMS */
	public final void setDestinationName(final String destinationName)
	{
		this.setProperty(JMS.DESTNAME, destinationName);
	}

	/** @return le nom JNDI de la connection factory */
	public final String getConnectionFactoryName()
	{
		return((String) this.getProperty(JMS.FACTORY));
	}

	/** @param factoryName le nom JNDI de la connection factory */
	public final void setConnectionFactoryName(final String factoryName)
	{
		this.setProperty(JMS.FACTORY, factoryName);
	}

	/** @return "queue" ou "topic" */
	public final String getDestinationStyle()
	{
		return(JMS.STYLES[((Integer) this.getProperty(JMS.STYLE)).intValue()]);
	}

	/** @param style "queue" ou "topic" */
	public final void setDestinationStyle(final String style)
	{
		this.setProperty(JMS.STYLE, "topic".equals(style) ? 1 : 0);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(JMS.ID);
	}
}
