package com.norrinor.cimero.pluginEditor.editors.model.BCModel;

import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/** Timer.
 * extension de la classe binding component qui represente un declencheur periodique.
 */
public class Timer
	extends BindingComponentModel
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
	/** Nom de la proprieter du service destinataire.
	 */
	private static final String NAMEDEST = "destination service";
	/** constante identifiant la famille de composant.
	 */
	private static final String ID = "TIMER";

	/** constructeur de la classe avec le parametrage des proprietes par défaut.
	 */
	public Timer()
	{
		super(Timer.DEFAULTNAME);
		this.setProperty("name", Timer.DEFAULTNAME);
		this.setProperty(Timer.NAMEDEST, "");
		this.setProperty(Timer.PERIOD, "");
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
		if(this.getPeriod().compareTo("") == 0) {
			msg += "\n- Period => the period (ms) is required !";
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
		this.addTextDescriptor(Timer.PERIOD, (indice++) + " - period (ms) : ");
		this.addComboBoxDescriptor(
				BindingComponentModel.INOUT, (indice++) + " - mode",
				new String[] { "IN", "OUT" });
		if(!this.isInput()) {
			this.addComboBoxDescriptor(Timer.NAMEDEST, (indice++) + " - destination name :",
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
		else if(id == Timer.NAMEDEST) {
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
		if(Timer.NAMEDEST.equals(id)) {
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
