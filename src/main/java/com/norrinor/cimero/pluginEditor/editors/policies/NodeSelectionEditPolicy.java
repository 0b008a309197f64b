package com.norrinor.cimero.pluginEditor.editors.policies;

import org.eclipse.gef.EditPartViewer;
import org.eclipse.gef.editpolicies.NonResizableEditPolicy;

/**
 * Selection feedback and move of a component; its size comes from its figure, so no resize.
 */
public class NodeSelectionEditPolicy extends NonResizableEditPolicy {

    /**
     * @param viewer EditPartViewer of the host (not needed: the host knows it)
     */
    public NodeSelectionEditPolicy(final EditPartViewer viewer) {
    }
}
