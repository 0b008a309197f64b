package com.norrinor.cimero.pluginEditor.editors.model;

import java.io.Serializable;

/**
 * Connexion entre deux composants cimero : la source envoie vers la cible.
 */
public class Connection implements Serializable {

    /** num de serialisation */
    static final long serialVersionUID = 1L;

    private GeneriqueCimeroModel source;

    private GeneriqueCimeroModel target;

    /**
     * @param sourceParam composant de depart
     * @param targetParam composant d'arrivee
     */
    public Connection(GeneriqueCimeroModel sourceParam, GeneriqueCimeroModel targetParam) {
        source = sourceParam;
        target = targetParam;
    }

    /** @return le composant de depart */
    public final GeneriqueCimeroModel getSource() {
        return source;
    }

    /** @return le composant d'arrivee */
    public final GeneriqueCimeroModel getTarget() {
        return target;
    }

    /** deux connexions sont egales si elles ont la meme source et la meme cible */
    public boolean equals(Object obj) {
        return obj instanceof Connection && ((Connection) obj).source == source
            && ((Connection) obj).target == target;
    }

    public int hashCode() {
        return System.identityHashCode(source) * 31 + System.identityHashCode(target);
    }
}
