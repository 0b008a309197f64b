package com.norrinor.cimero.pluginEditor.editors.model.SEModel;

import com.norrinor.cimero.pluginEditor.editors.commands.ConnectionCreateCommand;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

/**
 * le modele defini un service engine : il recoit et il envoie toujours.
 */
public abstract class ServiceEngineModel
    extends GeneriqueCimeroModel
{
    /**
     * attribut "serialVersionUID".
     */
    private static final long serialVersionUID = 1L;
    /**
     * nom de la propriete du service destinataire.
     */
    protected static final String NAMEDEST = "destination service";

    /**
     * constructeur.
     * @param name nom par defaut
     * @param nbOutputs nombre de connexions sortantes
     * @param nbInputs nombre de connexions entrantes
     */
    public ServiceEngineModel(final String name, final int nbOutputs, final int nbInputs)
    {
        super(name, nbOutputs, nbInputs);
    }

    /** @return toujours vrai */
    public final boolean isInput()
    {
        return(true);
    }

    /** @return toujours vrai */
    public final boolean isOutput()
    {
        return(true);
    }

    /**
     * renvoi le nom de la cible de la connexion sortante d'indice index.
     * @param index indice de la connexion
     * @return le nom, une chaine vide s'il n'y en a pas
     */
    protected final String getOutputName(final int index)
    {
        if (this.getOutgoingConnections().size() > index) {
            return(this.getOutgoingConnections().get(index).getTarget().getName());
        }
        return("");
    }

    /**
     * renvoi l'indice d'un nom dans la liste des services destinataires possibles.
     * @param name nom cherche
     * @return son indice, 0 s'il n'y est pas
     */
    protected final int getSelectedIndex(final String name)
    {
        String[] lstStr = this.getLstObjectDrawWithInputConnection();
        for (int i = 0; i < lstStr.length; i++) {
            if (lstStr[i].compareTo(name) == 0) {
                return(i);
            }
        }
        return(0);
    }

    /**
     * renvoi le nom choisi dans la liste des services destinataires possibles.
     * @param value indice de selection
     * @return le nom
     */
    protected final String getSelectedName(final Object value)
    {
        return(this.getLstObjectDrawWithInputConnection()[Integer.parseInt(value.toString())]);
    }

    /**
     * change la cible de la connexion sortante 0 ou 1 en gardant l'ordre des deux sorties.
     * La sortie 1 demande une sortie 0 et une autre cible ; vider la sortie 0 fait passer la sortie 1 en 0.
     * @param index indice de la connexion (0 ou 1)
     * @param name nom de la nouvelle cible, "" pour aucune
     */
    protected final void refreshOutputConnection(final int index, final String name)
    {
        final String[] names = { this.getOutputName(0), this.getOutputName(1) };
        if (names[index].equals(name)) {
            return;
        }
        if ((index == 1 && names[0].length() == 0)
            || (name.length() != 0 && names[1 - index].equals(name))) {
            CimeroLog.warningLog("ELEMENT NAME : " + this.getName()
                + "\n- " + name + " => select first a destination service, other than this one");
            return;
        }
        names[index] = name;
        this.removeAllOutput();
        for (int i = 0; i < names.length; i++) {
            final GeneriqueCimeroModel target = this.getDiagram().getGeneriqueModel(names[i]);
            if (target != null) {
                final ConnectionCreateCommand newConnect = new ConnectionCreateCommand();
                newConnect.setSource(this);
                newConnect.setTarget(target);
                newConnect.execute();
            }
        }
    }
}
