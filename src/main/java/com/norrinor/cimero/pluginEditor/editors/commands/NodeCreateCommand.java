package com.norrinor.cimero.pluginEditor.editors.commands;

import com.norrinor.cimero.pluginEditor.editors.model.Diagram;
import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;
import com.norrinor.cimero.pluginEditor.utils.log.CimeroLog;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Adds a new component to a diagram at a location.
 */
public class NodeCreateCommand extends Command {

    /** the diagram */
    private final Diagram diagram;
    /** the new component */
    private final GeneriqueCimeroModel node;
    /** its location */
    private final Point location;

    /**
     * @param diagramParam the diagram
     * @param nodeParam the new component
     * @param locationParam its location
     */
    public NodeCreateCommand(final Diagram diagramParam, final GeneriqueCimeroModel nodeParam,
            final Point locationParam) {
        super("Create");
        diagram = diagramParam;
        node = nodeParam;
        location = locationParam;
    }

    @Override
    public void execute() {
        node.setLocation(location);
        try {
            diagram.addNode(node);
        } catch (Exception e) {
            CimeroLog.errorLog("The component cannot be added to the diagram", e);
        }
    }

    @Override
    public void undo() {
        diagram.removeNode(node);
    }
}
