package com.melrolix.rmi;

import com.melrolix.bms.adm.model.dto.TBmsUserDTO;
import com.melrolix.common.web.limit.LimitInfo;

import java.util.Iterator;

import org.springframework.remoting.rmi.RmiProxyFactoryBean;

/**
 * Another system's view of the remote services (README): prints the users of the running
 * application through IUser. Argument: the service URL, rmi://localhost:1099/IUser unless given.
 */
public class RmiClientExample {

	public static void main(String[] args) throws Exception {
		RmiProxyFactoryBean factory = new RmiProxyFactoryBean();
		factory.setServiceUrl(args.length > 0 ? args[0] : "rmi://localhost:1099/IUser");
		factory.setServiceInterface(IUser.class);
		factory.afterPropertiesSet();
		IUser users = (IUser) factory.getObject();

		for (Iterator it = users.list(new LimitInfo()).iterator(); it.hasNext();) {
			TBmsUserDTO user = (TBmsUserDTO) it.next();
			System.out.println(user.getUserLoginName() + "\t" + user.getUserRealName());
		}
	}
}
