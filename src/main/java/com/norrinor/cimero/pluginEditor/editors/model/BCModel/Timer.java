package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

/** Timer.
 * extension de la classe binding component qui represente un declencheur periodique.
 */
public class Timer
	extends DestinationBindingModel
{
	/** attribut "serialVersionUID".
	*/
	private static final long serialVersionUID = 1L;
	/** nom du binding component par defaut.
	 */
	private static final String DEFAULTNAME = "myTimer";
	/** nom de la propriete de la periode en millisecondes.
	 */
	private static final String PERIOD = "period";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "TIMER";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public Timer()
	{
		super(Timer.DEFAULTNAME);
		this.setProperty(Timer.PERIOD, "");
	}

	/** @return les messages des proprietes obligatoires vides */
	protected final String getErrors()
	{
		return(this.required(this.getPeriod(), "Period => the period (ms)"));
	}

	/** cree les descripteurs. */
	protected final void createDescriptor()
	{
		int indice = 1;

		this.addTextDescriptor(NAME, (indice++) + " - name : ");
		this.addTextDescriptor(Timer.PERIOD, (indice++) + " - period (ms) : ");
		this.addModeDescriptors(indice);
	}

	/** @return la periode en millisecondes */
	public final String getPeriod()
	{
		return((String) this.getProperty(Timer.PERIOD));
	}

	/** @param period la periode en millisecondes */
	public final void setPeriod(final String period)
	{
		this.setProperty(Timer.PERIOD, period);
	}

	/** definir l'id du composant .
	 * @return identifiant du composant
	 */
	public final String getComponentId()
	{
		return(Timer.ID);
	}
}
