/*
 * Turns a delete request on a component into a NodeDeleteCommand that removes the host's model
 * from the diagram of its parent part.
 */
package com.norrinor.cimero.pluginEditor.editors.policies;

import com.norrinor.cimero.pluginEditor.editors.commands.NodeDeleteCommand;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.ComponentEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Deletes a component from its diagram.
 */
public class NodeRemoveEditPolicy extends ComponentEditPolicy {

    @Override
    protected Command createDeleteCommand(final GroupRequest request) {
        // The parent part's model must be the Diagram; a component under any other part would fail
        // this cast.
        return new NodeDeleteCommand((Diagram) getHost().getParent().getModel(),
                (GeneriqueCimeroModel) getHost().getModel());
    }
}
