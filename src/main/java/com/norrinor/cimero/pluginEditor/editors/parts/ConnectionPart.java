/*
 * Draws a model connection as a polyline ending in an arrowhead, and lets the user select its
 * endpoints or delete it. Deleting goes through a ConnectionDeleteCommand built on this part's
 * model.
 */
package com.norrinor.cimero.pluginEditor.editors.parts;

import com.norrinor.cimero.pluginEditor.editors.commands.ConnectionDeleteCommand;
import com.norrinor.cimero.pluginEditor.editors.model.Connection;

import org.eclipse.draw2d.IFigure;
import org.eclipse.draw2d.PolygonDecoration;
import org.eclipse.draw2d.PolylineConnection;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editparts.AbstractConnectionEditPart;
import org.eclipse.gef.editpolicies.ConnectionEditPolicy;
import org.eclipse.gef.editpolicies.ConnectionEndpointEditPolicy;
import org.eclipse.gef.requests.GroupRequest;

/**
 * Edit part of a connection: a line with an arrow to its target.
 */
public class ConnectionPart extends AbstractConnectionEditPart {

    @Override
    protected IFigure createFigure() {
        PolylineConnection line = new PolylineConnection();
        // The PolygonDecoration sits on the target end, so the arrow shows the direction from
        // source to target.
        line.setTargetDecoration(new PolygonDecoration());
        return line;
    }

    @Override
    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.CONNECTION_ENDPOINTS_ROLE, new ConnectionEndpointEditPolicy());
        installEditPolicy(EditPolicy.CONNECTION_ROLE, new ConnectionEditPolicy() {
            protected Command getDeleteCommand(final GroupRequest request) {
                // The model is cast to Connection, so this part must only be made for Connection
                // models, which is how CimeroPartFactory chooses it.
                return new ConnectionDeleteCommand((Connection) getHost().getModel());
            }
        });
    }
}
