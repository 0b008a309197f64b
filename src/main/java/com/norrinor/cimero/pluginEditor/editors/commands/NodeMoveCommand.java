package com.norrinor.cimero.pluginEditor.editors.commands;

import com.norrinor.cimero.pluginEditor.editors.model.GeneriqueCimeroModel;

import org.eclipse.draw2d.geometry.Point;
import org.eclipse.gef.commands.Command;

/**
 * Moves a component.
 */
public class NodeMoveCommand extends Command {

    /** the component */
    private final GeneriqueCimeroModel node;
    /** its new location */
    private final Point newLocation;
    /** its location before the move */
    private Point oldLocation;

    /**
     * @param nodeParam the component
     * @param location its new location
     */
    public NodeMoveCommand(final GeneriqueCimeroModel nodeParam, final Point location) {
        super("Move");
        node = nodeParam;
        newLocation = location;
    }

    @Override
    public void execute() {
        oldLocation = node.getLocation();
        node.setLocation(newLocation);
    }

    @Override
    public void undo() {
        node.setLocation(oldLocation);
    }
}
