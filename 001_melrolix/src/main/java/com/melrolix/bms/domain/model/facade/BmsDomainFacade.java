/*
 * Forwards domain operations to an injected BmsDomainBPO and declares the AppException the BPO
 * layer may throw. It is also a startup job: doJob asks the BPO for every domain in map form and
 * publishes it in the servlet context for application-wide reads. The BPO must be set through its
 * setter before any method is called.
 */
package com.melrolix.bms.domain.model.facade;

import com.melrolix.bms.BmsConsts;
import com.melrolix.bms.domain.model.bpo.BmsDomainBPO;
import com.melrolix.bms.domain.model.dto.TBmsDomainDTO;
import com.melrolix.common.exception.AppException;
import com.melrolix.common.web.init.IAppInitJob;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.List;
import java.util.Map;

import javax.servlet.ServletContext;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class BmsDomainFacade implements IAppInitJob {
	private static Log log = LogFactory
			.getLog(BmsDomainFacade.class);
	
	/**
	 * Injected through setMyBmsDomainBPO; every method, doJob included, dereferences it.
	 */
	private BmsDomainBPO myBmsDomainBPO;

	public void save(TBmsDomainDTO doDTO) throws AppException {
		myBmsDomainBPO.saveTX(doDTO);
	}

	public void update(TBmsDomainDTO doDTO) throws AppException {
		myBmsDomainBPO.updateTX(doDTO);
	}

	public void saveOrUpdate(TBmsDomainDTO doDTO) throws AppException {
		myBmsDomainBPO.saveOrUpdateTX(doDTO);
	}

	/**
	 * Takes the id string as given; how it is split and which rows go is left to the BPO's
	 * deleteTX.
	 */
	public void delete(String ids) throws AppException {
		myBmsDomainBPO.deleteTX(ids);
	}

	public TBmsDomainDTO get(String id) throws AppException {
		return myBmsDomainBPO.get(id);
	}

	public List list(LimitInfo limit) throws AppException {
		return myBmsDomainBPO.list(limit);
	}

	public List listByIds(String ids) throws AppException {
		return myBmsDomainBPO.listByIds(ids);
	}
	 /**
	  * Lists the values that belong to the domain identified by the given foreign key, delegating
	  * to the BPO.
	  */
	 public List listTBmsDomainvalueDTObyFK(String  tbTBmsDomainDTOforeignKey)throws AppException{
	        return myBmsDomainBPO.listTBmsDomainvalueDTObyFK(tbTBmsDomainDTOforeignKey);
	    }

	/**
	 * The domainvalue strings of the domain named dfCode (a user's data rights); userId is not used
	 * for the lookup.
	 */
	public String[] getDomainFuncData(String dfCode, String userId) throws AppException {
		return myBmsDomainBPO.getDomainFuncData(dfCode, userId);
	}

	/**
	 * Stores the BPO's domain map under BmsConsts.APPLICATION_DOMAIN_CACHE so pages can read it
	 * without a query.
	 */
	public void doJob(ServletContext servletContext){
		try{
			log.info("Start Init domain cache ..............................");
			Map mapNameValue = myBmsDomainBPO.listDomainsWithMapFormat();
			servletContext.setAttribute(BmsConsts.APPLICATION_DOMAIN_CACHE, mapNameValue);
			log.info("Domain cache init success!!!!!!!!!!!!!!!!!!!!!!!!!!!!!!");
		} catch(Exception e){
            e.printStackTrace();
			log.error("Init Domains cache exception.",e);
		}
	}
	
	public BmsDomainBPO getMyBmsDomainBPO() {
		return myBmsDomainBPO;
	}

	public void setMyBmsDomainBPO(BmsDomainBPO myBmsDomainBPO) {
		this.myBmsDomainBPO = myBmsDomainBPO;
	}
}
