package com.melrolix.common.model.dto;

import org.apache.struts.action.ActionForm;

/**
 * Base of the entities: each is also the form bean of its Struts module.
 */
public abstract class DtoSupport extends ActionForm {

	private static final long serialVersionUID = 1L;
}
