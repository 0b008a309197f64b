package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

/** JMS.
 * extension de la classe binding component qui represente une destination JMS.
 */
public class JMS
	extends DestinationBindingModel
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
		this.setProperty(JMS.DESTNAME, "");
		this.setProperty(JMS.FACTORY, "");
		this.setProperty(JMS.STYLE, 0);
	}

	/** @return les messages des proprietes obligatoires vides */
	protected final String getErrors()
	{
		return(this.required(this.getDestinationName(), "JMS destination => the JMS destination name")
			+ this.required(this.getConnectionFactoryName(), "connection factory => the JNDI name of the connection factory"));
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addTextDescriptor(JMS.DESTNAME, (indice++) + " - JMS destination name : ");
		this.addTextDescriptor(JMS.FACTORY, (indice++) + " - JNDI connection factory name : ");
		this.addComboBoxDescriptor(JMS.STYLE, (indice++) + " - destination style", JMS.STYLES);
		this.addModeDescriptors(indice);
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
