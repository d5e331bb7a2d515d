/*
 * Exposes a node's own id and its parent's id, linking nodes into a tree.
 */
package com.melrolix.bms.tld.tree;

public interface ITreeNode
{
    Object getNodeId();
    Object getParentNodeId();

}
