/*
 * Checks that SerializableObject.objToStr and strToObj carry a User through text and back, keeping
 * the id, login name, department and an extra value stored with set and read with getStr.
 */
package com.melrolix.bms.client.utils;

import static org.junit.Assert.assertEquals;

import com.melrolix.bms.client.bean.User;

import org.junit.Test;

public class SerializableObjectTest {

	@Test
	public void userWithExtraValueSurvivesTheTripThroughText() {
		User user = new User();
		user.setUserId("0001");
		user.setUserLoginName("张三");
		user.setUserDept("dept");
		user.set("mobile", "13800000000");

		String text = SerializableObject.objToStr(user);
		User back = (User) SerializableObject.strToObj(text);

		assertEquals("0001", back.getUserId());
		assertEquals("张三", back.getUserLoginName());
		assertEquals("dept", back.getUserDept());
		assertEquals("13800000000", back.getStr("mobile"));
	}
}
