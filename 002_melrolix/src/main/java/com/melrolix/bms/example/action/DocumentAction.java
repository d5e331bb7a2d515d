/*
 * Struts dispatch actions for a demo document module that links records kept in DocumentFacade to
 * a workflow service. startWorkflow registers a document with the service under a binding.
 * workflowNotice writes a flow state received in the request back onto the document. list shows
 * only documents whose state the current user holds a data-function right for. The other methods
 * are plain create, read, update and delete steps; each reads request parameters, calls the shared
 * facade, then forwards by mapping name or redirects to the list path.
 */
package com.melrolix.bms.example.action;

import com.melrolix.bms.client.auth.IBmsService;
import com.melrolix.bms.client.bean.User;
import com.melrolix.bms.client.bean.WorkflowBinding;
import com.melrolix.bms.client.loader.AbstractComponentLoader;
import com.melrolix.bms.client.loader.ComponentLoaderFactory;
import com.melrolix.bms.client.sso.SSOLoginAction;
import com.melrolix.bms.example.model.dto.DocumentDTO;
import com.melrolix.bms.example.model.facade.DocumentFacade;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.actions.MappingDispatchAction;

/**
 * 业务模块-示例流程(action)
 */
public class DocumentAction extends MappingDispatchAction {
	/**
	 * Bean name sent with every workflow binding from this class; together with the document id it
	 * identifies the record inside the workflow service.
	 */
	static final String BEAN_NAME = "DEMO_DECUMENT";
	public ActionForward startWorkflow(ActionMapping mapping, ActionForm form, HttpServletRequest request
			, HttpServletResponse response) throws Exception {
		
		AbstractComponentLoader loader =ComponentLoaderFactory.getCurrentComponentLoader();
		IBmsService bmsService=loader.getBmsService();  
		SSOLoginAction loginAction=loader.getSSOLoginAction();
		
		User user=loginAction.getCurrentUser(request);
		String id = request.getParameter("id");
		DocumentDTO doc=DocumentFacade.getInstance().get(id);
		// The edit, view and notice paths are handed to the workflow service. The notice path
		// matches the name of workflowNotice below, where a document's state is updated.
		WorkflowBinding binding=new WorkflowBinding();
		binding.setBeanName(BEAN_NAME);
		binding.setBeanId(doc.getId());
		binding.setEditUrl("/example/document/beforeEdit.do");
		binding.setViewUrl("/example/document/detail.do");
		binding.setNoticeUrl("/example/document/workflowNotice.do");
		binding.setTitle("文档标题为: "+doc.getTitle());	
		binding.setUserId(user.getUserId());
		binding.setUserName(user.getUserLoginName());
		binding.setWfName("document");
		
		int entryId=bmsService.startWorkflow(binding);
		// The returned entry id is stored as a String, built by concatenation.
		request.setAttribute("entryId", entryId+"");
		request.setAttribute("binding", binding);
		return mapping.findForward("initialized");
	}
	public ActionForward save(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		
		String title = request.getParameter("title");
		String content = request.getParameter("content");
		DocumentDTO doc=new DocumentDTO(title, content);
		DocumentFacade.getInstance().saveTX(doc);
		request.setAttribute("doc", doc);
		
		// Setting the module to the root makes the list path resolve from the application root
		// rather than from the current Struts module.
		ActionForward actionForward = new ActionForward("/example/document/list.do");
		actionForward.setModule("/");
		return actionForward;
	}
	public ActionForward update(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		
		String id = request.getParameter("id");
		String title = request.getParameter("title");
		String content = request.getParameter("content");
		DocumentDTO doc=new DocumentDTO(id, title, content);
		DocumentDTO stored=DocumentFacade.getInstance().get(id);
		// Carries over the stored workflow state so a form post cannot reset it; in this class,
		// setState is otherwise called only by workflowNotice.
		if(stored!=null) doc.setState(stored.getState());
		DocumentFacade.getInstance().updateTX(doc);
		return mapping.findForward("list");
	}
	public ActionForward detail(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		DocumentDTO doc=DocumentFacade.getInstance().get(id);
		request.setAttribute("doc", doc);
		return mapping.findForward("detail");
	}
	public ActionForward delete(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		// The document is fetched before deletion so the request attribute still holds it
		// afterwards.
		DocumentDTO doc=DocumentFacade.getInstance().get(id);
		request.setAttribute("doc", doc);
		DocumentFacade.getInstance().deleteTX(id);
		return new ActionForward("/example/document/list.do");
	}
	public ActionForward list(ActionMapping mapping, ActionForm form,HttpServletRequest request
			  ,HttpServletResponse response) throws Exception{
		AbstractComponentLoader loader =ComponentLoaderFactory.getCurrentComponentLoader();
		
		User user=loader.getSSOLoginAction().getCurrentUser(request);
		IBmsService bms=loader.getBmsService();
		List<String> dvFunc=bms.listUserDFRight(user, "DOC_DOMAIN_FUNC");
		
		// Copies the facade's list because list returns the live shared store; removing entries
		// from it directly would delete documents.
		List list  = new ArrayList(DocumentFacade.getInstance().list());
		//只显示当前用户拥有对应状态的文档
		for(int i=list.size()-1;i>=0;i--){
			DocumentDTO doc=(DocumentDTO)list.get(i);
			if(!dvFunc.contains(doc.getState())){
				list.remove(i);
			}
		}
		request.setAttribute("list", list);
	    return mapping.findForward("list");
	}
	
	public ActionForward edit(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		String title = request.getParameter("title");
		String content = request.getParameter("content");
		
		DocumentDTO doc=DocumentFacade.getInstance().get(id);
		// get returns the very object held in the store, so these setters already change stored
		// data; updateTX then replaces it with itself.
		doc.setId(id);
		doc.setTitle(title);
		doc.setContent(content);
		DocumentFacade.getInstance().updateTX(doc);
		request.setAttribute("doc", doc);
		return new ActionForward("/example/document/list.do");
	}
	public ActionForward beforeEdit(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		String id = request.getParameter("id");
		DocumentDTO doc=DocumentFacade.getInstance().get(id);
		request.setAttribute("doc", doc);
		return mapping.findForward("edit");
	}
	
	public ActionForward workflowNotice(ActionMapping mapping,ActionForm form,HttpServletRequest request
			,HttpServletResponse response)throws Exception{
		String beanId = request.getParameter("beanId");
		String state= request.getParameter("flowState");
		DocumentDTO doc=DocumentFacade.getInstance().get(beanId);
		doc.setState(state);
		DocumentFacade.getInstance().updateTX(doc);
		// Returning null tells Struts not to forward, so no page is rendered for this notice.
		return null;
	}
}
