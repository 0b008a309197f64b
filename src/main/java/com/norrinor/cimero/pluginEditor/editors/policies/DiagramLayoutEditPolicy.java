/*
 * Turns layout requests on the diagram into commands. A drop from the palette becomes a
 * NodeCreateCommand at the drop point, and a drag of a component becomes a NodeMoveCommand to its
 * new spot. Only the location of each constraint rectangle is kept, so sizes never change here.
 */
package com.norrinor.cimero.pluginEditor.editors.policies;

import com.norrinor.cimero.pluginEditor.editors.commands.NodeCreateCommand;
import com.norrinor.cimero.pluginEditor.editors.commands.NodeMoveCommand;
import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;

import org.eclipse.draw2d.geometry.Rectangle;
import org.eclipse.gef.EditPart;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.commands.Command;
import org.eclipse.gef.editpolicies.XYLayoutEditPolicy;
import org.eclipse.gef.requests.CreateRequest;

/**
 * Layout of the diagram: creates the components dropped from the palette and moves them.
 */
public class DiagramLayoutEditPolicy extends XYLayoutEditPolicy {

    /**
     * No drag policy: the components' NodeSelectionEditPolicy moves them.
     * @param child EditPart
     * @return null
     */
    @Override
    protected EditPolicy createChildEditPolicy(final EditPart child) {
        return null;
    }

    @Override
    protected Command createChangeConstraintCommand(final EditPart child, final Object constraint) {
        // Only the top-left point of the constraint is passed on; for example a rectangle at (40,
        // 80) sized 100 by 50 moves the node to (40, 80).
        return new NodeMoveCommand((GeneriqueCimeroModel) child.getModel(),
                ((Rectangle) constraint).getLocation());
    }

    @Override
    protected Command getCreateCommand(final CreateRequest request) {
        // The palette's new object must be a GeneriqueCimeroModel or the cast fails; the host
        // model is the Diagram that receives it.
        return new NodeCreateCommand((Diagram) getHost().getModel(),
                (GeneriqueCimeroModel) request.getNewObject(),
                ((Rectangle) getConstraintFor(request)).getLocation());
    }
}
