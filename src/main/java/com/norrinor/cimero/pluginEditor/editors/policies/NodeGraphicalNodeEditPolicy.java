/*
 * Builds one ConnectionCreateCommand per connection gesture. The click on the first component sets
 * it as source and stores the command in the request. The click on the second component takes that
 * same command back and sets the target. Moving either end of an existing connection is refused.
 */
package com.norrinor.cimero.pluginEditor.editors.policies;

import com.norrinor.cimero.pluginEditor.editors.commands.ConnectionCreateCommand;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;

import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.GraphicalNodeEditPolicy;
import org.eclipse.gef.requests.CreateConnectionRequest;
import org.eclipse.gef.requests.ReconnectRequest;

/**
 * Connection tool on a component: the first click gives the source, the second the target.
 */
public class NodeGraphicalNodeEditPolicy extends GraphicalNodeEditPolicy {

    @Override
    protected Command getConnectionCreateCommand(final CreateConnectionRequest request) {
        ConnectionCreateCommand command = new ConnectionCreateCommand();
        command.setSource((GeneriqueCimeroModel) getHost().getModel());
        // Storing the command as start command is what lets the second click find it; without it
        // the complete step would get null.
        request.setStartCommand(command);
        return command;
    }

    @Override
    protected Command getConnectionCompleteCommand(final CreateConnectionRequest request) {
        // This cast assumes the start command was made by this policy on the source component.
        ConnectionCreateCommand command = (ConnectionCreateCommand) request.getStartCommand();
        command.setTarget((GeneriqueCimeroModel) getHost().getModel());
        return command;
    }

    /** Reconnection is not supported. */
    @Override
    protected Command getReconnectSourceCommand(final ReconnectRequest request) {
        // Returning null means no command is found, so dragging a connection end does nothing.
        return null;
    }

    /** Reconnection is not supported. */
    @Override
    protected Command getReconnectTargetCommand(final ReconnectRequest request) {
        return null;
    }
}
