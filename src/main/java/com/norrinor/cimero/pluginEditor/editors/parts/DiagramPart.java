/*
 * Shows the Diagram model as a freeform layer whose children are its components at absolute
 * positions, and rebuilds those children when the diagram fires a NODES property change. The part
 * listens to the diagram only while active, so activate and deactivate must stay paired.
 */
package com.norrinor.cimero.pluginEditor.editors.parts;

import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.policies.DiagramLayoutEditPolicy;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.List;

import org.eclipse.draw2d.FreeformLayer;
import org.eclipse.draw2d.FreeformLayout;
import org.eclipse.draw2d.IFigure;
import org.eclipse.gef.EditPolicy;
import org.eclipse.gef.editparts.AbstractGraphicalEditPart;

/**
 * Edit part of the diagram: a freeform layer holding the components at their location.
 */
public class DiagramPart extends AbstractGraphicalEditPart implements PropertyChangeListener {

    @Override
    protected IFigure createFigure() {
        FreeformLayer layer = new FreeformLayer();
        layer.setLayoutManager(new FreeformLayout());
        return layer;
    }

    @Override
    protected void createEditPolicies() {
        installEditPolicy(EditPolicy.LAYOUT_ROLE, new DiagramLayoutEditPolicy());
    }

    @Override
    protected List getModelChildren() {
        // Child edit parts are made from this list by the viewer's edit part factory; a change to
        // the list only shows after refreshChildren.
        return ((Diagram) getModel()).getLstCimeroObject();
    }

    /**
     * @param evt PropertyChangeEvent
     */
    public void propertyChange(final PropertyChangeEvent evt) {
        // Other property names are ignored, so a component added or removed without a NODES event
        // stays unseen until the next refresh.
        if (Diagram.NODES.equals(evt.getPropertyName())) {
            refreshChildren();
        }
    }

    @Override
    public void activate() {
        // The isActive guard keeps the listener from being added twice when activate is called
        // again.
        if (!isActive()) {
            super.activate();
            ((Diagram) getModel()).addPropertyChangeListener(this);
        }
    }

    @Override
    public void deactivate() {
        // Removing the listener stops a deactivated part from refreshing on later diagram changes.
        if (isActive()) {
            super.deactivate();
            ((Diagram) getModel()).removePropertyChangeListener(this);
        }
    }
}
