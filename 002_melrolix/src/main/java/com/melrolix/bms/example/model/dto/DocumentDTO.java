package com.melrolix.bms.example.model.dto;

import java.io.Serializable;

import org.apache.commons.lang.builder.EqualsBuilder;
import org.apache.commons.lang.builder.HashCodeBuilder;

/**
 * 业务模块-示例流程(文档)。Kept in memory by DocumentFacade, not in the database.
 */
public class DocumentDTO implements Serializable {

	private static final long serialVersionUID = 1L;

	private String id;

	private String title;

	private String content;

	/**
	 * The workflow state; the list shows a document only to users whose data rights hold it.
	 */
	private String state;

	public DocumentDTO() {
	}

	public DocumentDTO(String id) {
		this.id = id;
	}

	public DocumentDTO(String title, String content) {
		this.title = title;
		this.content = content;
	}

	public DocumentDTO(String id, String title, String content) {
		this.id = id;
		this.title = title;
		this.content = content;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Identity is the id alone, so DocumentFacade finds a document with indexOf(new
	 * DocumentDTO(id)); two documents with null ids are equal.
	 */
	public boolean equals(Object other) {
		if (!(other instanceof DocumentDTO))
			return false;
		DocumentDTO castOther = (DocumentDTO) other;
		return new EqualsBuilder().append(this.getId(), castOther.getId())
				.isEquals();
	}

	public int hashCode() {
		return new HashCodeBuilder().append(this.getId()).toHashCode();
	}

}
