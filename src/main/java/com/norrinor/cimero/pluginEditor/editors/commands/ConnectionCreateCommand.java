package com.norrinor.cimero.pluginEditor.editors.commands;

import com.norrinor.cimero.pluginEditor.editors.model.Connection;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;

import org.eclipse.gef.commands.Command;

/**
 * Commande de creation d'une connexion entre deux composants cimero.
 */
public class ConnectionCreateCommand extends Command {

    private GeneriqueCimeroModel source;

    private GeneriqueCimeroModel target;

    /** la connexion creee, null si aucune */
    private Connection connection;

    public ConnectionCreateCommand() {
        super("create connection");
    }

    /** @param sourceParam composant de depart */
    public void setSource(GeneriqueCimeroModel sourceParam) {
        source = sourceParam;
    }

    /** @param targetParam composant d'arrivee */
    public void setTarget(GeneriqueCimeroModel targetParam) {
        target = targetParam;
    }

    /** refuse une extremite absente, une connexion sur soi-meme, une connexion deja existante
     * et un sens que le mode des composants interdit */
    public boolean canExecute() {
        return source != null && target != null && source != target
            && source.isOutput() && target.isInput()
            && !source.isConnectionExistInOut(new Connection(source, target));
    }

    /** cree la connexion ; si la source ou la cible la refuse, il n'en reste rien */
    public void execute() {
        connection = new Connection(source, target);
        if (!source.addOutput(connection)) {
            connection = null;
        } else if (!target.addInput(connection)) {
            source.removeOutput(connection);
            connection = null;
        }
    }

    /** une connexion refusee n'a rien change : l'annuler ne fait rien */
    public void undo() {
        if (connection != null) {
            source.removeOutput(connection);
            target.removeInput(connection);
        }
    }
}
