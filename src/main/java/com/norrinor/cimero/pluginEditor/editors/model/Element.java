package com.norrinor.cimero.pluginEditor.editors.model;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.io.Serializable;

/**
 * Base des elements du diagramme : gestion des listeners de changement de propriete.
 * Les listeners ne sont pas serialises, ils sont recrees a la demande apres lecture.
 */
public abstract class Element implements Serializable {

    /** num de serialisation */
    static final long serialVersionUID = 1L;

    /** les listeners, crees a la premiere demande */
    private transient PropertyChangeSupport listeners;

    /** @return les listeners, crees si besoin (apres deserialisation par exemple) */
    private PropertyChangeSupport getListeners() {
        if (listeners == null) {
            listeners = new PropertyChangeSupport(this);
        }
        return listeners;
    }

    /** @param l listener a ajouter */
    public void addPropertyChangeListener(PropertyChangeListener l) {
        getListeners().addPropertyChangeListener(l);
    }

    /** @param l listener a retirer */
    public void removePropertyChangeListener(PropertyChangeListener l) {
        getListeners().removePropertyChangeListener(l);
    }

    /** signale le changement d'une propriete */
    protected void firePropertyChange(String prop, Object old, Object newValue) {
        getListeners().firePropertyChange(prop, old, newValue);
    }

    /** signale un changement de structure (ajout ou retrait d'un fils) */
    protected void fireStructureChange(String prop, Object child) {
        getListeners().firePropertyChange(prop, null, child);
    }
}
