package com.melrolix.common.model.bpo;

import java.io.Serializable;

/**
 * Base of the business process objects; their *TX methods run in a transaction.
 */
public abstract class BpoSupport implements Serializable {

	private static final long serialVersionUID = 1L;
}
