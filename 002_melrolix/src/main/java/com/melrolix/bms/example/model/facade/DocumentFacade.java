/*
 * Keeps demo documents in memory, in one synchronized list behind a singleton. list hands out that
 * live list. The other methods find entries with indexOf on a probe DTO built from the id, so
 * whether an entry matches depends on DocumentDTO's equals.
 */
package com.melrolix.bms.example.model.facade;

import com.melrolix.bms.example.model.dto.DocumentDTO;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 业务模块-示例流程(facade门面)
 */
public class DocumentFacade {
	private static final DocumentFacade facade=new DocumentFacade();
	
	private DocumentFacade(){
		
	}
	public static DocumentFacade getInstance(){
		return facade;
	}
	private static final List documents=Collections.synchronizedList(new ArrayList());
	private static long lastId;
	public synchronized void saveTX(DocumentDTO doc){
		// Ids always grow: with lastId at 1000 and a clock of 900, the next id is 1001; with a
		// clock of 5000, it is 5000.
		lastId=Math.max(lastId+1, System.currentTimeMillis());
		doc.setId(lastId+"");
		documents.add(doc);
	}
	public synchronized void updateTX(DocumentDTO doc){
		int i=documents.indexOf(doc);
		if(i>=0){
			documents.set(i, doc);
		}
	}
	public synchronized void deleteTX(String id){
		int i=documents.indexOf(new DocumentDTO(id));
		if(i>=0){
			documents.remove(i);
		}
	}
	public synchronized DocumentDTO get(String id){
		int i=documents.indexOf(new DocumentDTO(id));
		if(i>=0){
			return (DocumentDTO)documents.get(i);
		}
		return null;
	}
	public List list(){
		return documents;
	}
}
