package com.melrolix.common.util;

/**
 * Makes the script of one tree node for ListTreeUtils.
 */
public interface ITreeNodeMake {
	public String makeNode(Object o, boolean hasChilds);
}
