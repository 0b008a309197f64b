package com.norrinor.cimero.pluginEditor.editors;

import org.eclipse.gef.ui.actions.ActionBarContributor;
import org.eclipse.ui.actions.ActionFactory;

/**
 * Hands the active diagram editor's delete, undo and redo actions to the workbench's Edit menu
 * and keys.
 */
public class DiagramActionBarContributor extends ActionBarContributor {

    @Override
    protected void buildActions() {
    }

    @Override
    protected void declareGlobalActionKeys() {
        addGlobalActionKey(ActionFactory.DELETE.getId());
        addGlobalActionKey(ActionFactory.UNDO.getId());
        addGlobalActionKey(ActionFactory.REDO.getId());
    }
}
